/*
 * Binds a paged list of drug orders. Each order row shows the consignee, the first drug in the
 * order, the order date, quantity and price totals, and a status text derived from three status
 * codes. The base LoadMoreAdapter supplies the footer state flags, the last-item check, the
 * inflation helper and the entry animation. getItemViewType turns those flags into one of three
 * footer view types for the last position, and onCreateViewHolder maps each type to a layout.
 * Tapping an order row passes the order and its position to the PickerEvents listener when one is
 * set.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.common.widget.recycler.LoadMoreAdapter;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

import java.util.Date;
import java.util.List;

/**
 * 订单列表适配器
 */
public class DrugOrderAdapter extends LoadMoreAdapter<DrugOrderDetail> {

    /**
     * Same list that is passed to the base class; binding and click handling index into it by
     * adapter position.
     */
    private List<DrugOrderDetail> details;
    private PickerEvents pickerListener;
    private Context context;
    private Resources resources;

    public DrugOrderAdapter(Context context, List<DrugOrderDetail> details) {
        super(context, details);
        this.context = context;
        this.details = details;
        this.resources = context.getResources();
    }

    /**
     * 绑定药品信息
     */
    private void bindDrug(OrderViewHolder holder, Drug drug) {
        if (drug != null) {
            holder.drugName.setText(drug.getGoods_name());
            holder.drugQuantity.setText(String.valueOf(drug.getGoods_num()));
            ImageSaver.getInstance().displayImageWithSize(context,
                    holder.picture, drug.getOriginal_img(), R.drawable.img_default_square);
        }
    }

    /**
     * 绑定订单信息
     */
    private void bindDetail(OrderViewHolder holder, DrugOrderDetail detail) {
        List<Drug> goods = detail.getGoods();
        // Only the first drug of an order is shown. An empty goods list gives null, and bindDrug
        // then leaves the drug views as they were. getGoods must not return null here.
        Drug drug = goods.isEmpty() ? null : goods.get(0);
        // 联系人
        holder.personName.setText(detail.getConsignee());
        // 药品信息
        bindDrug(holder, drug);
        // 下单时间
        bindAddTime(holder, detail);
        // 药品件数金额信息
        bindTotals(holder, detail);
        // 订单状态
        bindOrderStatus(holder, detail);
    }

    /**
     * 绑定下单时间
     */
    private void bindAddTime(OrderViewHolder holder, DrugOrderDetail detail) {
        long add_time = detail.getAdd_time();
        // A zero timestamp shows the error string instead of a formatted date.
        if (add_time == 0) {
            holder.time.setText(resources.getString(R.string.error));
        } else {
            // add_time is in seconds while Date takes milliseconds, so it is scaled by 1000; for
            // example 1500 becomes 1,500,000 ms. The multiplication is done in long, so large
            // second values do not overflow int.
            Date date = new Date(add_time * 1000);
            String time = DateUtils.format(date, "yyyy-MM-dd");
            holder.time.setText(time);
        }
    }

    /**
     * 绑定订单状态
     */
    private void bindOrderStatus(OrderViewHolder holder, DrugOrderDetail detail) {
        int order_status = detail.getOrder_status();
        int shipping_status = detail.getShipping_status();
        int pay_status = detail.getPay_status();
        // The text depends on three fields together. Order 0 means waiting for payment (pay 0) or
        // not yet shipped (pay 1, shipping 0). Order 1 needs shipping 1 to count as delivered.
        // Order 2 is received, and 3 and 5 are both invalid. Any other combination shows no text.
        holder.orderStatus.setText("");
        switch (order_status) {
            case DrugOrderDetail.ORDER_STATUS_WAITING_CONFIRM:
                // 待付款
                if (pay_status == DrugOrderDetail.PAY_STATUS_WAITING_PAY) {
                    holder.orderStatus.setText(resources.getString(R.string.order_status_waiting_pay));
                }
                // 待发货
                else if (pay_status == DrugOrderDetail.PAY_STATUS_COMPLETED) {
                    if (shipping_status == DrugOrderDetail.SHIPPING_STATUS_UN_SHIPPED) {
                        holder.orderStatus.setText(resources.getString(R.string.order_status_un_shipped));
                    }
                }
                break;
            case DrugOrderDetail.ORDER_STATUS_CONFIRMED:
                // 待收货
                if (shipping_status == DrugOrderDetail.SHIPPING_STATUS_DELIVERED) {
                    holder.orderStatus.setText(resources.getString(R.string.order_status_delivered));
                }
                break;
            case DrugOrderDetail.ORDER_STATUS_RECEIVED_DRUG:
                // 已收货
                holder.orderStatus.setText(resources.getString(R.string.order_status_received));
                break;
            case DrugOrderDetail.ORDER_STATUS_CANCELED:
            case DrugOrderDetail.ORDER_STATUS_INVALID:
                // 已失效
                holder.orderStatus.setText(resources.getString(R.string.order_status_invalid));
                break;
        }
    }

    /**
     * 绑定药品数量金额信息
     */
    @SuppressLint("SetTextI18n")
    private void bindTotals(OrderViewHolder holder, DrugOrderDetail detail) {
        int totalQuantity = 0;
        List<Drug> drugs = detail.getGoods();
        // Sums goods_num over every drug in the order, so drugs with 2 and 3 units give a total of
        // 5; an empty list gives 0.
        for (Drug drug : drugs) {
            totalQuantity += drug.getGoods_num();
        }
        holder.totalQuantity.setText(String.valueOf(totalQuantity));
        // Both amounts are prefixed with the ¥ sign and printed by string concatenation, with no
        // extra formatting.
        holder.totalPrice.setText("\u00A5" + detail.getOrder_amount());
        holder.transportPrice.setText("\u00A5" + detail.getShipping_price());
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项根据加载状态显示不同的底部视图
        if (this.isLastItem(position)) {
            if (loadFailed) {
                // onCreateViewHolder inflates 45 as view_footer_loading, 46 as the no-more-data
                // footer and 44 as the pull-to-load-more footer.
                return 45;
            } else if (noMore) {
                return 46;
            } else if (footerVisible) {
                return 44;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no data; only order rows read from details, and every holder, footer
        // or not, gets the entry animation.
        if (holder instanceof OrderViewHolder) {
            DrugOrderDetail detail = details.get(position);
            bindDetail((OrderViewHolder) holder, detail);
        }
        startItemAnimation(holder, position, R.anim.anim_bottom_in);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any view type other than 0, 44, 45 or 46 leaves viewHolder null.
        switch (viewType) {
            case 0:
                int layoutId = R.layout.row_drug_order;
                View itemView = this.inflateItemView(parent, layoutId);
                viewHolder = new OrderViewHolder(itemView);
                break;
            case 44:
                layoutId = R.layout.view_footer_pull_to_load_more;
                itemView = inflateItemView(parent, layoutId);
                viewHolder = new LoadMoreAdapter.FooterViewHolder(itemView);
                break;
            case 45:
                layoutId = R.layout.view_footer_loading;
                itemView = inflateItemView(parent, layoutId);
                viewHolder = new LoadMoreAdapter.FooterViewHolder(itemView);
                break;
            case 46:
                layoutId = R.layout.view_footer_has_no_more_data;
                itemView = inflateItemView(parent, layoutId);
                viewHolder = new LoadMoreAdapter.FooterViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    /**
     * Stores the listener that receives order taps; with none set, taps are ignored.
     */
    public void setItemPickerListener(PickerEvents listener) {
        this.pickerListener = listener;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView personName;
        private TextView time;
        private TextView orderStatus;

        private ImageView picture;
        private TextView drugName;
        private TextView drugQuantity;

        private TextView totalQuantity;
        private TextView totalPrice;
        private TextView transportPrice;

        public OrderViewHolder(final View view) {
            super(view);

            personName = (TextView) view.findViewById(R.id.tv_person_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            orderStatus = (TextView) view.findViewById(R.id.tv_order_status);

            picture = (ImageView) view.findViewById(R.id.img_pic);
            drugName = (TextView) view.findViewById(R.id.tv_drug_name);
            drugQuantity = (TextView) view.findViewById(R.id.tv_drug_quantity);

            totalQuantity = (TextView) view.findViewById(R.id.tv_total_quantity);
            totalPrice = (TextView) view.findViewById(R.id.tv_total_price);
            transportPrice = (TextView) view.findViewById(R.id.tv_transport_price);

            // The whole row is the tap target. The position is read at tap time so the callback
            // gets the order currently shown, and taps at NO_POSITION are dropped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pickerListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        DrugOrderDetail detail = details.get(position);
                        pickerListener.onPicker(detail, position);
                    }
                }
            });
        }
    }
}
