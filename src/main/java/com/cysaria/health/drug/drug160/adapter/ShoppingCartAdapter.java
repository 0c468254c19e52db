/*
 * Shows the shopping cart, one row per Medication, with a check box, picture, name, unit price,
 * quantity stepper, line amount and a notice line for price changes or unavailability. Rows write
 * user changes back into the Medication objects in the shared list (checked state, quantity,
 * cleared price-change flag). They call PickerEvents.onInternalChanged when such a change touches
 * a checked item or the checked state itself. Deletion goes through one lazily created
 * confirmation dialog that removes the row recorded in pendingDeletePosition. Unavailable items
 * get greyed text, a sold-out overlay and disabled controls.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.utils.DecimalMath;
import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.common.widget.dialog.NotifyDialog;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.common.widget.buttons.QuantityBtn;

import java.util.List;

/**
 * 购物车列表适配器
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Created on the first delete tap and reused for every row afterwards; its callback reads
     * pendingDeletePosition when the user confirms, not when the dialog was opened.
     */
    private NotifyDialog deleteDialog;

    private PickerEvents pickerListener;
    private List<Medication> medications;
    private LayoutInflater inflater;

    /**
     * Shared by all rows and overwritten by every row click in onClick, not only delete taps. It
     * starts at 0, and -1 is treated as no row.
     */
    private int pendingDeletePosition;

    /**
     * The list is held by reference, so quantity, checked-state and removal edits made here also
     * appear in the caller's list.
     */
    public ShoppingCartAdapter(Context context, List<Medication> medications) {
        this.context = context;
        this.medications = medications;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return medications == null ? 0 : medications.size();
    }

    private void bindAvailability(CartViewHolder holder, Medication medication) {
        // Sets colours and the notice line for both states so a recycled row never keeps the other
        // state's look; for an unavailable item the notice reads the not-available text.
        boolean isAvailable = medication.isAvailable();
        if (isAvailable) {
            // 药品没有失效
            holder.updateNotify.setVisibility(View.GONE);
            holder.amount.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
            holder.drugName.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_normal));
            holder.drugPrice.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
            holder.quantityNotify.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_normal));
            holder.quantity.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_normal));
        } else {
            holder.updateNotify.setVisibility(View.VISIBLE);
            holder.updateNotify.setText(context.getString(R.string.this_drug_is_not_available));
            // 药品已经失效
            holder.amount.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_light));
            holder.drugName.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_light));
            holder.drugPrice.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_light));
            holder.quantity.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_light));
            holder.quantityNotify.setTextColor(ContextCompat.getColor(context, R.color.tv_gray_light));
        }
    }

    /**
     * 药品价格有更新时提示用户
     */
    private void bindPrice(CartViewHolder holder, Medication medication) {
        // Runs after bindAvailability, so for an available item this decides the notice line: a
        // positive new price shows the price-updated text, otherwise the notice is hidden. For an
        // unavailable item the not-available notice set earlier is kept.
        boolean isAvailable = medication.isAvailable();
        if (isAvailable) {
            double newPrice = medication.getNewDrugPrice();
            if (newPrice > 0) {
                holder.updateNotify.setVisibility(View.VISIBLE);
                holder.updateNotify.setText(context.getString(R.string.this_drug_price_is_update));
            } else {
                holder.updateNotify.setVisibility(View.GONE);
            }
        }
        // The displayed price is always getDrugPrice; the new price only drives the notice.
        holder.drugPrice.setText(String.valueOf(medication.getDrugPrice()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartViewHolder viewHolder = (CartViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = createCartViewHolder(parent, viewType);
        return viewHolder;
    }

    public CartViewHolder createCartViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.row_shopping_cart_drug;
        View itemView = inflater.inflate(layoutId, parent, false);
        return new CartViewHolder(itemView);
    }

    public void bindViewHolder(CartViewHolder holder, int position) {
        Medication medication = medications.get(position);
        boolean isAvailable = medication.isAvailable();
        // Unavailable items cannot be checked or have their quantity changed, and the sold-out
        // overlay covers the row.
        if (isAvailable) {
            holder.checkBox.setEnabled(true);
            holder.quantityButton.setEnabled(true);
            holder.soldOutView.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setEnabled(false);
            holder.quantityButton.setEnabled(false);
            holder.soldOutView.setVisibility(View.VISIBLE);
        }
        boolean checked = medication.isChecked();
        holder.checkBox.setChecked(checked);
        holder.drugName.setText(medication.getDrugName());
        ImageSaver.getInstance().displayImageWithSize(context,
                holder.picture, medication.getDrugPicture(), R.drawable.img_default_square);
        int quantity = medication.getQuantity();
        holder.quantity.setText(String.valueOf(quantity));
        holder.quantityButton.setCurrentQuantity(quantity);
        double drugPrice = medication.getDrugPrice();
        // The line amount is price and quantity passed to DecimalMath.multiplyScaled with a scale
        // argument of 2; the quantity callback recomputes it the same way.
        double amount = DecimalMath.multiplyScaled(drugPrice, quantity, 2);
        holder.amount.setText(String.valueOf(amount));
        // Both calls write the notice line, so bindAvailability must run first and bindPrice wins
        // for available items.
        bindAvailability(holder, medication);
        bindPrice(holder, medication);
    }

    /**
     * Must be set before the user can change a quantity, toggle a box or confirm a delete, because
     * those callbacks use the listener without checking for null.
     */
    public void setOnItemPickerListener(PickerEvents listener) {
        this.pickerListener = listener;
    }

    /**
     * The holder itself is the click listener for the root, item area, checkbox area and delete
     * button, and onClick tells them apart by view id.
     */
    class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View rootLayout;
        private View soldOutView;

        private View itemLayout;
        private View checkBoxLayout;
        private SmoothCheckBox checkBox;
        private TextView drugName;
        private TextView drugPrice;
        private ImageView picture;
        private TextView updateNotify;

        private View deleteButton;
        private QuantityBtn quantityButton;
        private TextView quantityNotify;
        private TextView quantity;
        private TextView amount;

        public CartViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.layout_root);
            // The post below runs after the row has been laid out, when rootLayout has a measured
            // height; the overlay's minimum height is taken from it once per holder.
            soldOutView = itemView.findViewById(R.id.rl_sell_out);
            // 售罄遮罩的高度与整行保持一致
            soldOutView.post(new Runnable() {
                @Override
                public void run() {
                    int height = rootLayout.getMeasuredHeight();
                    soldOutView.setMinimumHeight(height);
                }
            });
            itemLayout = itemView.findViewById(R.id.rl_drug_item);

            checkBoxLayout = itemView.findViewById(R.id.layout_checkBox);
            checkBox = (SmoothCheckBox) itemView.findViewById(R.id.checkBox);
            drugName = (TextView) itemView.findViewById(R.id.tv_drug_name);
            drugPrice = (TextView) itemView.findViewById(R.id.tv_drug_price);

            picture = (ImageView) itemView.findViewById(R.id.img_pic);
            updateNotify = (TextView) itemView.findViewById(R.id.tv_drug_update_notify);

            deleteButton = itemView.findViewById(R.id.btn_delete);
            quantityButton = (QuantityBtn) itemView.findViewById(R.id.btn_quantity);
            quantityNotify = (TextView) itemView.findViewById(R.id.tv_drug_quantity_notify);
            quantity = (TextView) itemView.findViewById(R.id.tv_drug_quantity);
            amount = (TextView) itemView.findViewById(R.id.tv_drug_amount);
            bindListeners();
        }

        private void bindListeners() {
            rootLayout.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
            checkBoxLayout.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            // Changes are applied directly to the Medication and to the row's text instead of
            // rebinding the row.
            quantityButton.setCallback(new QuantityBtn.Callback() {
                @Override
                public void onQuantityChanged(int quantity) {
                    // 选中药品的数量变化会影响结算金额
                    int position = getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION; the change is ignored when the holder no
                    // longer maps to a row.
                    if (position == -1) {
                        return;
                    }
                    Medication medication = medications.get(position);
                    medication.setQuantity(quantity);
                    CartViewHolder.this.quantity.setText(String.valueOf(quantity));
                    double amount = DecimalMath.multiplyScaled(medication.getDrugPrice(), quantity, 2);
                    CartViewHolder.this.amount.setText(String.valueOf(amount));
                    boolean checked = medication.isChecked();
                    if (checked) {
                        pickerListener.onInternalChanged();
                    }
                }
            });
            checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    // 添加或移除订单
                    int position = getAdapterPosition();
                    if (position == -1) {
                        return;
                    }
                    Medication medication = medications.get(position);
                    // 1. 为药品选中状态赋新值
                    medication.setChecked(isChecked);
                    // 2. 如果用户确认了新的药品价格，
                    // 清除该标志
                    double newPrice = medication.getNewDrugPrice();
                    // Resetting to 0.0 and rebinding the row makes bindPrice hide the
                    // price-updated notice; unchecking leaves the flag unchanged.
                    if (isChecked && newPrice > 0) {
                        medication.setNewDrugPrice(0.0);
                        notifyItemChanged(position);
                    }
                    // Sent on every check change, in either direction.
                    pickerListener.onInternalChanged();
                }
            });
        }

        private void showDeleteDialog() {
            if (deleteDialog == null) {
                boolean hasSure = true;
                String message = "确定删除？";
                deleteDialog = new NotifyDialog(context, hasSure, message);
                deleteDialog.setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        if (pendingDeletePosition != -1) {
                            // Removes by object with List.remove(Object), so the first element
                            // equal to the one at pendingDeletePosition is taken out. Only that
                            // position is then animated away instead of redrawing the list, and
                            // the listener hears of it only if the item was checked.
                            Medication medication = medications.get(pendingDeletePosition);
                            medications.remove(medication);
                            notifyItemRemoved(pendingDeletePosition);
                            boolean checked = medication.isChecked();
                            if (checked) {
                                pickerListener.onInternalChanged();
                            }
                        }
                    }
                });
            }
            deleteDialog.show();
        }

        @Override
        public void onClick(View v) {
            // With no listener set, every click in the row is ignored, including delete and
            // checkbox-area taps.
            if (pickerListener != null) {
                // Recorded for every click target; the delete dialog later reads this value when
                // confirmed.
                pendingDeletePosition = getAdapterPosition();
                if (pendingDeletePosition == -1) {
                    return;
                }
                Medication medication = medications.get(pendingDeletePosition);
                int viewId = v.getId();
                if (viewId == R.id.btn_delete) {
                    showDeleteDialog();
                } else if (viewId == R.id.layout_checkBox) {
                    // 仅在有货时切换选中状态
                    boolean isAvailable = medication.isAvailable();
                    if (isAvailable) {
                        boolean isChecked = checkBox.isChecked();
                        checkBox.setChecked(!isChecked);
                    }
                } else if (viewId == R.id.layout_root) {
                    // 根布局的点击不做处理
                } else if (viewId == R.id.rl_drug_item) {
                    // 点击药品区域时通知监听器
                    pickerListener.onPicker(medication);
                }
            }
        }
    }
}
