/*
 * Shows delivery addresses in a RecyclerView, in one of two row layouts picked by the mode fixed
 * at construction. Rows are created in inflateHolder and filled in bindViewHolder, which styles
 * the row that matches selectedId; setSelectedId changes that id and rebinds every row. Each
 * holder wires its click listeners once, when it is created. At click time a listener reads the
 * address from the shared list and passes it to the OnAddressActionListener set on the adapter.
 */
package com.cysaria.health.drug.common.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.DeliveryAddress;

import java.util.List;

public class DeliveryAddressAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes the caller makes to this list show on screen only after a
     * notify call such as the one in setSelectedId.
     */
    private List<DeliveryAddress> addresses;
    // 0: plain address list, 1: manager list with check box and delete button
    private int mode;
    /**
     * Id of the highlighted address; it stays null until setSelectedId is called, so at first no
     * row matches and none is selected.
     */
    private String selectedId;
    private Resources resources;

    private OnAddressActionListener listener;

    public DeliveryAddressAdapter(Context context, List<DeliveryAddress> addresses, int mode) {
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.mode = mode;
    }

    /**
     * A row counts as selected when its id equals selectedId, which gives orange label text; every
     * other row gets gray. In mode 0 the default label is shown only on the selected row; in mode
     * 1 the check box mirrors the selection instead.
     */
    private void updateSelection(DeliveryAddressAdapter.AddressViewHolder holder, DeliveryAddress address) {
        final boolean isSelected = address.getId().equals(selectedId);
        if (isSelected) {
            holder.defaultText.setTextColor(resources.getColor(R.color.orange_main));
        } else {
            holder.defaultText.setTextColor(resources.getColor(R.color.tv_gray_normal));
        }
        switch (mode) {
            case 0:
                holder.defaultText.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                break;
            case 1:
                holder.checkBox.setChecked(isSelected);
                break;
        }
    }

    /**
     * The layout depends only on mode and viewType is ignored, because every row in one adapter
     * uses the same layout.
     */
    public AddressViewHolder inflateHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;
        AddressViewHolder holder=null;
        switch (mode) {
            case 0:
                layoutId = R.layout.row_delivery_address;
                holder = new AddressViewHolder(inflater.inflate(layoutId, parent, false));
                break;
            case 1:
                layoutId = R.layout.row_delivery_address_manager;
                holder = new AddressViewHolder(inflater.inflate(layoutId, parent, false));
                break;
        }
        return holder;
    }

    public void setOnAddressActionListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * The address line joins area and detail with one space, e.g. "North" and "No. 5" give "North
     * No. 5"; selection styling is applied on every bind because holders are reused.
     */
    public void bindViewHolder(AddressViewHolder holder, int position) {
        DeliveryAddress address = addresses.get(position);
        String addressText = address.getAreaAddress() + " " + address.getDeliveryAddressDetail();
        holder.addressText.setText(addressText);
        holder.nameText.setText(address.getName());
        holder.phoneText.setText(address.getPhone());
        updateSelection(holder, address);
    }

    /**
     * notifyDataSetChanged rebinds every row, which both clears the mark on the previously
     * selected row and draws the new one.
     */
    public void setSelectedId(String id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return addresses == null ? 0 : addresses.size();
    }

    /**
     * Views that the inflated layout lacks stay null; the mode checks decide which of them are
     * used.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView phoneText;
        private TextView addressText;
        private TextView defaultText;
        private SmoothCheckBox checkBox;
        private View checkBoxLayout;
        private ImageView deleteButton;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.tv_delivery_address);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            defaultText = (TextView) itemView.findViewById(R.id.tv_default_delivery_address);
            checkBoxLayout = itemView.findViewById(R.id.layout_checkBox);
            checkBox = (SmoothCheckBox) itemView.findViewById(R.id.checkBox);
            deleteButton = (ImageView) itemView.findViewById(R.id.btn_delete);
            // The box is not clickable itself, so it never toggles on a tap; its checked state
            // changes only through updateSelection when the row is rebound.
            if (checkBox != null) {
                checkBox.setClickable(false);
            }
            bindListeners(checkBoxLayout, deleteButton);
        }

        private void bindItemClick() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the row is no longer tied to an item, e.g. it was
                        // removed while a layout is pending, so there is nothing to report.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        DeliveryAddress address = addresses.get(position);
                        listener.onItemClick(address, position);
                    }
                }
            });
        }

        private void bindListeners(View checkBoxLayout, ImageView deleteButton) {
            bindItemClick();
            // Every mode gets the item click; only mode 1 also gets the select and delete
            // listeners.
            switch (mode) {
                case 1:
                    bindModeListeners(checkBoxLayout, deleteButton);
                    break;
            }
        }

        private void bindModeListeners(View checkBoxLayout, ImageView deleteButton) {
            checkBoxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is already checked does nothing, so onSelect fires
                    // only when the selection would change.
                    if (listener != null && !checkBox.isChecked()) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        DeliveryAddress address = addresses.get(position);
                        listener.onSelect(address, position);
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        DeliveryAddress address = addresses.get(position);
                        listener.onDelete(address, position);
                    }
                }
            });
        }
    }

    /**
     * Callbacks receive the address and its adapter position at click time; the adapter itself
     * changes neither its list nor its selection in response.
     */
    public interface OnAddressActionListener {
        void onSelect(DeliveryAddress address, int position);

        void onDelete(DeliveryAddress address, int position);

        void onItemClick(DeliveryAddress address, int position);
    }

    /**
     * Every holder comes from inflateHolder as an AddressViewHolder, so this cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AddressViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
