/*
 * Shows departments as a grid of grid_detail cells. Each cell holds a Laboratory name and the icon
 * at the same index in Dictionary.departmentIcons. A tap on a cell passes its position to an
 * optional ItemClickListener set through setItemClickListener.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.health.data.Dictionary;

import java.util.List;

public class LaboratoryGridAdapter extends RecyclerView.Adapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Laboratory> laboratories;

    private ItemClickListener listener;

	public LaboratoryGridAdapter(Context context,List<Laboratory> laboratories) {
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.laboratories = laboratories;
	}


	public void setItemClickListener(ItemClickListener listener){
		this.listener = listener;
	}
	
	public GridHolder createHolder(ViewGroup parent, int viewType) {
		
		// A null root leaves the cell layout's root params unresolved against the RecyclerView
		// parent.
		return new GridHolder(inflater.inflate(R.layout.grid_detail, null));
	}

	public void bindHolder(GridHolder holder, int position) {

		// 科室名称
		holder.name.setText(laboratories.get(position).getName());
		// 根据position取得图片的Id
		holder.icon.setImageDrawable(context.getResources().getDrawable(Dictionary.departmentIcons[position]));
	}

	@Override
	public int getItemCount() {
		
		return laboratories.size();
		
	}

    /**
     * Receives the position of the tapped department cell.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }

	public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private TextView name;
		private ImageView icon;

		public GridHolder(View itemView) {
			super(itemView);

			name = (TextView) itemView.findViewById(R.id.tv_detail);
			icon = (ImageView) itemView.findViewById(R.id.iv_detail);

            // The whole cell is the click target, not just the icon or the text.
            itemView.setOnClickListener(this);
		}

        @Override
        public void onClick(View v) {
            // Nothing is reported while no listener is set.
            if(listener != null){
                listener.onItemClick(getPosition());
            }
        }
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindHolder((GridHolder)holder, position);
		
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		return createHolder(parent, viewType);
	}

}
