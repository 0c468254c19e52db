/*
 * Shows a list of areas as rows of names and colours the row whose code matches the selected code.
 * A tapped row hands its area to the registered picker listener. The owner either swaps in a new
 * list with reset or only moves the highlight with update, and both redraw every row.
 */
package com.cysaria.health.common.widget.pickerview.area;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.common.R;
import com.cysaria.health.common.listener.PickerEvents;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.Holder> {
    private LayoutInflater mInflater;
    private List<Area> mAreaList;
    private PickerEvents mItemPickerListener;
    /**
     * Code of the highlighted area; -1 means no row is highlighted.
     */
    private int mSelectAreaCode = -1;
    private Context mContext;
    private Resources mResources;

    public AreaAdapter(Context mContext, List<Area> areaList) {
        this.mContext = mContext;
        mAreaList = areaList;
        mInflater = LayoutInflater.from(mContext);
        mResources=mContext.getResources();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return mAreaList != null ? mAreaList.size() : 0;
    }

    @Override
    public void onBindViewHolder(Holder baseHolder, int pos) {

        final Area area = mAreaList.get(pos);
        baseHolder.nameTv.setText(area.getName());

        // Both colours are set explicitly because a recycled row keeps the colour from its
        // previous binding.
        if(mSelectAreaCode != -1 && mSelectAreaCode == area.getCode())
            baseHolder.nameTv.setTextColor(mResources.getColor(android.R.color.holo_blue_light));
        else
            baseHolder.nameTv.setTextColor(mResources.getColor(android.R.color.black));

        // The listener is rebound on every bind so that a tap reports the area now at this
        // position, not the one the recycled row showed before. With no listener set, the tap is
        // ignored.
        baseHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemPickerListener != null)
                    mItemPickerListener.onPicker(area);
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(mInflater.inflate(R.layout.row_area, viewGroup, false));
    }

    /**
     * Replaces the list and the highlight together, for example when switching from provinces to
     * one province's cities. The list is held by reference, not copied.
     */
    public void reset(List<Area> areaList, int selectAreaCode) {
        mAreaList = areaList;
        mSelectAreaCode=selectAreaCode;
        notifyDataSetChanged();
    }

    public void setItemPickerListen(PickerEvents pickerListener) {
        mItemPickerListener = pickerListener;
    }

    /**
     * Keeps the same list and only moves the highlight.
     */
    public void update(int selectAreaCode) {
        mSelectAreaCode=selectAreaCode;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private View rootLayout;
        private TextView nameTv;

        public Holder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
