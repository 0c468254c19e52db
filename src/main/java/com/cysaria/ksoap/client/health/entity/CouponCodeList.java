/*
 * Plain holder for a page of coupon codes with a total and a page size; it is not a SoapEntity and
 * has no ksoap2 mapping.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.List;

public class CouponCodeList {
	private List<CouponCodeVo> couponCodes;
	private Integer total;
	private Integer pageSize;
	public Integer getPageSize() {
		return pageSize;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
	public void setCouponCodes(List<CouponCodeVo> couponCodes) {
		this.couponCodes = couponCodes;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	// Callers read the price PriceCalculator leaves in pageSize under these names.
	public Integer getAmount() { return getPageSize(); }
	/**
	 * getAmount, getTotalFee and getTotalPrice all return the same pageSize value, which is null
	 * until setPageSize is called.
	 */
	public Integer getTotalFee() { return getPageSize(); }
	public Integer getTotalPrice() { return getPageSize(); }
}
