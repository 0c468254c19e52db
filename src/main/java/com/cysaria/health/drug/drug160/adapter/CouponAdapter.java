/*
 * Lists coupon codes in a RecyclerView, one CouponView row per CouponCodeVo. Binding a row fills
 * two parts. The face picks a discount or voucher style from the coupon's discount value. The
 * expiry splits the end time into a date and a clock time. A row click hands the coupon at that
 * adapter position to the picker listener, if one is set.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.widget.CouponView;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;

import java.util.Date;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Read by position at bind and click time, so the owner must notify the adapter after changing
     * it before the change shows.
     */
    private List<CouponCodeVo> coupons;

    private PickerEvents pickerListener;


    public CouponAdapter(Context context, List<CouponCodeVo> coupons) {
        this.context = context;
        this.coupons = coupons;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置券面信息，代金券，折扣券
     */
    private void bindCouponFace(CouponViewHolder holder, CouponCodeVo couponCodeVo) {
        String couponType;
        String couponFaceValue;
        // A discount of exactly 1 means no discount, so the coupon is shown as a cash voucher. Any
        // other value, such as 0.85, makes it a discount coupon.
        float discount = NullSafe.floatOrZero(couponCodeVo.getDiscount());
        if (discount!=1) {
            couponType = "折扣券";
            // The stored fraction is scaled by ten for display, so 0.8 becomes 8.0 and is shown as
            // "8.0折".
            couponFaceValue = String.valueOf(discount * 10) + "折";
            holder.couponView.
                    setLeftBgColor(ContextCompat.getColor(context, R.color.coupon_discount));
        } else {
            holder.couponView.
                    setLeftBgColor(ContextCompat.getColor(context, R.color.coupon_voucher));

            couponType = "代金券";
            // Shows the face value after a yuan sign, so a face value of 20 gives "¥20".
            couponFaceValue = "¥" + couponCodeVo.getFaceValue();
        }
        holder.couponTypeText.setText(couponType);
        holder.faceValueText.setText(couponFaceValue);
    }

    /**
     * 设置券面时间
     */
    private void bindCouponTime(CouponViewHolder holder, CouponCodeVo couponCodeVo) {
        Date end = couponCodeVo.getEndTime();
        // With no end time, both time fields are left as they were.
        if (end != null) {
            // One instant yields two strings, the calendar day in yyyy-MM-dd and the time of day
            // in HH:mm:ss, shown in separate text views.
            String coupYearTime = DateUtils.format(end, "yyyy-MM-dd");
            String coupHourTime = DateUtils.format(end, "HH:mm:ss");
            holder.yearTimeText.setText(coupYearTime);
            holder.hourTimeText.setText(coupHourTime);
        }
    }

    public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_drug_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    public void bindViewHolder(CouponViewHolder holder, int position) {
        CouponCodeVo couponCodeVo = coupons.get(position);
        // The order of the two helpers does not matter, because the face and the time fill
        // separate views.
        bindCouponFace(holder, couponCodeVo);
        bindCouponTime(holder, couponCodeVo);
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CouponViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setOnItemPickerListener(PickerEvents pickerListener) {
        this.pickerListener = pickerListener;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        private TextView faceValueText;
        private CouponView couponView;
        private TextView couponTypeText;
        private TextView yearTimeText;
        private TextView hourTimeText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponView = (CouponView) itemView.findViewById(R.id.couponView);
            faceValueText = (TextView) itemView.findViewById(R.id.tv_face_value);
            couponTypeText = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            yearTimeText = (TextView) itemView.findViewById(R.id.tv_year_time);
            hourTimeText = (TextView) itemView.findViewById(R.id.tv_hour_time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, so after insertions or removals the
                    // listener gets the coupon now shown in that row.
                    if (pickerListener != null)
                        pickerListener.onPicker(coupons.get(getAdapterPosition()));
                }
            });

        }
    }
}
