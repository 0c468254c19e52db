/*
 * Shows drug orders in an ExpandableListView, with one group per DrugOrderDetail and one child per
 * goods entry of that order. Group rows show the consignee and the order time. Child rows show
 * each drug, and only the last child of an order adds a summary with item count, amount and, in
 * some states, a logistics link. getGroupView expands any collapsed group it draws, so orders
 * appear fully open. Taps on group rows, child rows and the logistics link all go to the
 * PickerEvents listener; the link uses the two-argument onPicker overload.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

import java.util.List;

public class DrugOrderAdapter extends BaseExpandableListAdapter {


    private Context context;
    private LayoutInflater inflater;
    private PickerEvents itemPickListener;
    /**
     * Used only so getGroupView can expand groups itself.
     */
    private ExpandableListView listView;
    private List<DrugOrderDetail> orders;

    public DrugOrderAdapter(Context context,ExpandableListView listView,List<DrugOrderDetail> orders) {
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
        this.listView=listView;
        this.orders=orders;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
     // Indexes straight into the order's goods list, so an out-of-range position throws as
     // List.get does.
     return orders.get(groupPosition).getGoods().get(childPosition);
    }

    /**
     * Ids are plain positions; because hasStableIds returns true, the list treats a position as
     * the same item across refreshes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses convertView and its tagged holder when one is passed, and inflates and tags a new
        // one only when none is.
        ChildViewHolder holder;
        if (convertView == null) {
            convertView=inflater.inflate(R.layout.list_item_child,parent,false);
            holder=new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ChildViewHolder)convertView.getTag();
        }
        final DrugOrderDetail order=orders.get(groupPosition);
        // A goods entry of any type other than Drug throws ClassCastException here.
        final  Drug drug= order.getGoods().get(childPosition);
        //加载图片
        ImageLoader.loadImageWithPlaceholder(context,drug.getOriginal_img(),holder.imageView,0.1f, context.getResources().getDrawable(R.drawable.ic_picture_loading));
        //设置商品标题
        holder.titleView.setText(drug.getGoods_name());
        //设置订单中药品数量
        holder.drugNumView.setText("x"+drug.getGoods_num());
        // A fresh listener is set on every bind because the view may be recycled from another
        // order. A child tap reports the whole order, not the single drug.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPickListener!=null){
                    itemPickListener.onPicker(order);
                }
            }
        });

        //获取子条目集数量
        int size=orders.get(groupPosition).getGoods().size();
        //子条目中最后一条显示
        if(childPosition == size-1){
            //最后一个条目中显示总数和金额
            holder.bottomLayout.setVisibility(View.VISIBLE);
            //设置产品支付金额
            holder.priceView.setText(String.valueOf(orders.get(groupPosition).getOrder_amount())+"元");
            //设置订单产品的件数
            holder.totalCountView.setText("共"+order.getGoods().size()+"件商品"+"   金额：");

            //订单状态不为3时，按订单状态决定是否显示查看物流
            if (order.getOrder_status()!=DrugOrderDetail.ORDER_STATUS_CANCELED){
                // Because && binds tighter than ||, the link shows when the order is received, or
                // when it is paid, delivered and confirmed all at once. For example, a paid and
                // delivered but unconfirmed order hides it.
                if (order.getOrder_status()==DrugOrderDetail.ORDER_STATUS_RECEIVED_DRUG
                        || order.getPay_status()==DrugOrderDetail.PAY_STATUS_COMPLETED && order.getShipping_status()==DrugOrderDetail.SHIPPING_STATUS_DELIVERED && order.getOrder_status()==DrugOrderDetail.ORDER_STATUS_CONFIRMED ){
                    holder.transportView.setVisibility(View.VISIBLE);
                }else{
                    holder.transportView.setVisibility(View.GONE);
                }
            }else{
                holder.transportView.setVisibility(View.GONE);
            }
            // Set again on each last-child bind so the tap targets the order now shown. The call
            // passes 0 through the two-argument onPicker, which keeps it apart from the row tap's
            // one-argument call.
            holder.transportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemPickListener!=null){
                        itemPickListener.onPicker(order,0);
                    }
                }
            });
        }else{
            // Non-last children hide the summary explicitly, since a recycled view may still show
            // one from an earlier last row.
            holder.bottomLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
      // Child count equals the order's goods count, so an empty goods list gives a group with no
      // children.
      return orders.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions too, matching how getChildId works.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView=inflater.inflate(R.layout.list_item_parent, parent, false);
            holder=new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(GroupViewHolder)convertView.getTag();
        }
        // The timestamp is multiplied by 1000L, so the product is computed in long arithmetic
        // before formatting.
        final DrugOrderDetail order=orders.get(groupPosition);
        //设置收货人
        holder.nameView.setText(order.getConsignee());
        //设置下单时间
        holder.timeView.setText(DateUtils.formatDate(order.getAdd_time()*1000L));
        //展开Group
        if (!isExpanded) {
            // Expanding while drawing makes every visible group open; the isExpanded check skips
            // groups that are already open.
            listView.expandGroup(groupPosition);
        }
        //设置跳转方法
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPickListener.onPicker(order);
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds the group row's views and is stored as the view tag for reuse.
     */
    private class GroupViewHolder {

        private TextView nameView;
        private TextView timeView;
        private RelativeLayout rootLayout;

        private GroupViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_name);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        }
    }

    /**
     * Holds the child row's views; bottomLayout is the summary area shown only for an order's last
     * child.
     */
    private class ChildViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView totalCountView;
        private TextView drugNumView;
        private TextView priceView;
        private TextView transportView;
        private LinearLayout bottomLayout;
        private RelativeLayout rootLayout;

        private ChildViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.sdv_goods_img);
            bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
            rootLayout = (RelativeLayout) view.findViewById(R.id.ll_root_view);
            titleView = (TextView) view.findViewById(R.id.tv_goods_title);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            totalCountView = (TextView) view.findViewById(R.id.tv_total_count);
            drugNumView = (TextView) view.findViewById(R.id.tv_drug_num);
            transportView=(TextView)view.findViewById(R.id.tv_check_transport);
        }
    }

    /**
     * Can be set after construction; child and logistics taps do nothing until then.
     */
    public void setOnItemPickListener(PickerEvents itemPickListener){
        this.itemPickListener=itemPickListener;
    }

}
