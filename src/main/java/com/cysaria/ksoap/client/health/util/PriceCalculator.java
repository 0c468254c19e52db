/*
 * Checks a list of coupons against an order's total fee. It returns either the payable amount or
 * the coupons that were refused. The coupons are first sorted in place (discount coupons, then
 * threshold coupons by larger threshold, then plain face-value coupons) and are then applied in
 * that order to a running price. The CouponCodeList serves as a carrier: total 0 means refusal,
 * with the refused coupons in couponCodes. Total 1 means success, with the final price, floored at
 * zero, in pageSize.
 */
package com.cysaria.ksoap.client.health.util;

import com.cysaria.ksoap.client.health.entity.CouponCodeList;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PriceCalculator {

    public static CouponCodeList calculate(final GoodsOrderDetail order, final List<CouponCodeVo> coupons) {
        CouponCodeList list = new CouponCodeList();

        List<CouponCodeVo> enables = new ArrayList<CouponCodeVo>();

        // The caller's list is reordered in place, so discounts multiply the price before any face
        // values are subtracted.
        sortItems(coupons);
        int discountCount = 0;
        // totalFee is compared with enoughMoney * 100 and reduced by faceValue * 100, so it counts
        // in hundredths of the coupon fields' unit.
        Integer initPrice = order.getOrderInfo().getTotalFee();
        Integer price = initPrice;
        for (int i = 0; i < coupons.size(); i++) {
            CouponCodeVo item = coupons.get(i);
            // A discount that is null or exactly 1.0 does not count as a discount coupon and falls
            // through to the threshold checks.
            if (item.getDiscount() != null && item.getDiscount() != 1.0F) {
                // The cast truncates, so a price of 999 with discount 0.85 gives 849.15, which
                // becomes 849.
                price = (int) (price * item.getDiscount());
                discountCount++;
                // The returned list holds this coupon plus any coupon already refused.
                if (discountCount > 1) { // 使用了多张优惠券
                    list.setTotal(0);
                    enables.add(item);
                    list.setCouponCodes(enables);
                    return list;
                }
            } else {
                // FULL
                if (item.getEnoughMoney() != null && item.getEnoughMoney() != 0) {
                    // The threshold is checked against the original total, not the running price.
                    // With total 12000, a 0.5 discount and threshold 100, the check is 10000 <=
                    // 12000, so the coupon still applies.
                    if (item.getEnoughMoney() * 100 <= initPrice) {
                        price -= Math.round(Float.parseFloat(item.getFaceValue()) * 100);
                        // continue skips the face-value step below, so the value is not subtracted
                        // twice.
                        continue;
                    }
                    // A refused threshold coupon still falls into the face-value step. The price
                    // change there does not matter, because a non-empty refused list ends in
                    // rejection.
                    enables.add(item);
                }
                if (item.getFaceValue() != null && Float.parseFloat(item.getFaceValue()) != 0){
                    // A face value of "5.5" subtracts 550. A non-numeric face value throws
                    // NumberFormatException to the caller.
                    price -= Math.round(Float.parseFloat(item.getFaceValue()) * 100);
                }else {
                    // A coupon with a null or zero face value counts as refused.
                    enables.add(item);
                }
            }
        }

        if (enables.size() > 0) {
            list.setTotal(0);
            list.setCouponCodes(enables);
        }else {
            list.setTotal(1);
            // Coupons worth more than the total give 0, not a negative price.
            list.setPageSize(price < 0 ? 0 : price);
        }
        return list;
    }

    private static void sortItems(List<CouponCodeVo> items) {
        Collections.sort(items, new Comparator<CouponCodeVo>() {
            @Override
            public int compare(CouponCodeVo o1, CouponCodeVo o2) {
                // Pairs that no branch below covers, such as two discount coupons, compare as
                // equal. Collections.sort is stable, so they keep their input order.
                int state = 0;
                if (o1.getDiscount() != null && o1.getDiscount() != 1.0f) {
                    // 如果第二个不是折扣券，第一个折扣卷就排在最前面
                    if (o2.getDiscount() == null || o2.getDiscount() == 1.0f) {
                        state = -1;
                    }
                } else {
                    // FULL
                    if (o1.getEnoughMoney() != null && o1.getEnoughMoney() != 0) {
                        // o2如果是折扣券，o1无条件往后移动
                        if (o2.getDiscount() != null && o2.getDiscount() != 1.0f) {
                            state = 1;
                        } else {
                            // o2如果也是FULL，则FULL大的在前
                            if (o2.getEnoughMoney() != null && o2.getEnoughMoney() != 0) {
                                // A threshold of 200 sorts before a threshold of 100.
                                state = o1.getEnoughMoney() >= o2.getEnoughMoney() ? -1 : 1;
                            } else {
                                state = -1;
                            }
                        }
                    } else {
                        // A plain coupon sorts after both discount coupons and threshold coupons.
                        if (o2.getDiscount() != null && o2.getDiscount() != 1.0f) {
                            state = 1;
                        } else {
                            if (o2.getEnoughMoney() != null && o2.getEnoughMoney() != 0) {
                                state = 1;
                            }
                        }
                    }
                }

                return state;
            }
        });
    }
}
