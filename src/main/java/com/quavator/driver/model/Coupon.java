/*
 * A mutable coupon record with boxed fields, so every value, including the amount, may be null.
 */
package com.quavator.driver.model;

import java.util.Date;

public class Coupon  {

	// Fields

	private Integer id;
	/**
	 * The field name begins with a capital letter, but the accessors are still getCouponMoney and
	 * setCouponMoney.
	 */
	private Double CouponMoney;
	private Integer grantMode;
	private Integer useDays;
	private Integer state;
	private Integer lineId;
	/**
	 * A separate field from lineId. Setting one never changes the other.
	 */
	private Integer onlyLineId;
	/**
	 * The Date is kept by reference rather than copied.
	 */
	private Date beginDate;

	// Constructors

	/** default constructor */
	public Coupon() {
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Double getCouponMoney() {
		return this.CouponMoney;
	}

	public void setCouponMoney(Double CouponMoney) {
		this.CouponMoney = CouponMoney;
	}

	public Integer getGrantMode() {
		return this.grantMode;
	}

	public void setGrantMode(Integer grantMode) {
		this.grantMode = grantMode;
	}

	public Integer getUseDays() {
		return this.useDays;
	}

	public void setUseDays(Integer useDays) {
		this.useDays = useDays;
	}

	public Integer getState() {
		return this.state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getLineId() {
		return lineId;
	}

	public void setLineId(Integer lineId) {
		this.lineId = lineId;
	}

	public Integer getOnlyLineId() {
		return onlyLineId;
	}

	public void setOnlyLineId(Integer onlyLineId) {
		this.onlyLineId = onlyLineId;
	}

	/**
	 * Returns the same Date object that is stored, so changing it alters this coupon's value too.
	 */
	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

}
