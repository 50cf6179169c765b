/*
 * A mutable record of per-car-type price settings attached to an OnPoint, linked by onPointId and
 * carTypeId and optionally by a CarType object. It does no arithmetic; every value goes in and
 * comes out through plain getters and setters.
 */
package com.quavator.driver.model;

/**
 * All numeric fields are boxed, so each starts as null; unboxing any of them before it is set
 * throws NullPointerException.
 */
public class OnPointCarType {
	private Integer carTypeId;
	private Integer id;
	private Integer onPointId;
	private Integer keyFlag;
	private Double milePrice;
	private Double minutePrice;
	/**
	 * Held separately from carTypeId; setCarType does not update the id, and setCarTypeId does not
	 * change this reference.
	 */
	private CarType carType;
	private Double startingPrice;
	/**
	 * nightStart and nightEnd are stored without any check of their order or range, so a start
	 * value larger than the end value is kept as given.
	 */
	private Integer nightStart;
	private Integer nightEnd;
	private Double nightStartPrice;
	private Double nightPrice;
	private Integer longMile;
	private Double longPrice;

	public Integer getCarTypeId() {
		return carTypeId;
	}

	public void setCarTypeId(Integer carTypeId) {
		this.carTypeId = carTypeId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOnPointId() {
		return onPointId;
	}

	public void setOnPointId(Integer onPointId) {
		this.onPointId = onPointId;
	}

	public Integer getKeyFlag() {
		return keyFlag;
	}

	public void setKeyFlag(Integer keyFlag) {
		this.keyFlag = keyFlag;
	}

	public Double getMilePrice() {
		return milePrice;
	}

	public void setMilePrice(Double milePrice) {
		this.milePrice = milePrice;
	}

	public Double getMinutePrice() {
		return minutePrice;
	}

	public void setMinutePrice(Double minutePrice) {
		this.minutePrice = minutePrice;
	}

	public CarType getCarType() {
		return carType;
	}

	/**
	 * Stores the caller's CarType reference itself; changes made to that object later show through
	 * getCarType.
	 */
	public void setCarType(CarType carType) {
		this.carType = carType;
	}

	public Double getStartingPrice() {
		return startingPrice;
	}

	public void setStartingPrice(Double startingPrice) {
		this.startingPrice = startingPrice;
	}

	public Integer getNightStart() {
		return nightStart;
	}

	public void setNightStart(Integer nightStart) {
		this.nightStart = nightStart;
	}

	public Integer getNightEnd() {
		return nightEnd;
	}

	public void setNightEnd(Integer nightEnd) {
		this.nightEnd = nightEnd;
	}

	public Double getNightStartPrice() {
		return nightStartPrice;
	}

	public void setNightStartPrice(Double nightStartPrice) {
		this.nightStartPrice = nightStartPrice;
	}

	public Double getNightPrice() {
		return nightPrice;
	}

	public void setNightPrice(Double nightPrice) {
		this.nightPrice = nightPrice;
	}

	public Integer getLongMile() {
		return longMile;
	}

	public void setLongMile(Integer longMile) {
		this.longMile = longMile;
	}

	public Double getLongPrice() {
		return longPrice;
	}

	public void setLongPrice(Double longPrice) {
		this.longPrice = longPrice;
	}
}
