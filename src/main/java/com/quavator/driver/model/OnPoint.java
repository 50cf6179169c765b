/*
 * A mutable record for a starting point with city, district, contact, SMS text, commission and
 * ordering values, plus a list of OnPointCarType entries. Its values arrive either through setters
 * after the no-argument constructor, or partly from an AddressComponent. toString prints the
 * scalar fields only.
 */
package com.quavator.driver.model;

import java.util.List;

public class OnPoint {
	private Integer id;
	private String code;
	private String startCity;
	private String startCityCode;
	private String startDistrict;
	private String note;
	private String adminMobilePhone;
	private String daySms;
	private String nightSms;
	/**
	 * Boxed Double, so it is null when unset; unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double commission;
	private Integer sequence;

	/**
	 * Stays null until setOnPointCarType runs; the getter and setter share the caller's list
	 * rather than copying it.
	 */
	private List<OnPointCarType> onPointCarType;

	public OnPoint() {
	}

	/**
	 * Copies only the city and district from the component, leaving every other field null; a null
	 * argument throws NullPointerException on the first getter call.
	 */
	public OnPoint(AddressComponent addressComponent) {
		super();
		this.startCity = addressComponent.getCity();
		this.startDistrict = addressComponent.getDistrict();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getStartCityCode() {
		return startCityCode;
	}

	public void setStartCityCode(String startCityCode) {
		this.startCityCode = startCityCode;
	}

	public String getStartDistrict() {
		return startDistrict;
	}

	public void setStartDistrict(String startDistrict) {
		this.startDistrict = startDistrict;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAdminMobilePhone() {
		return adminMobilePhone;
	}

	public void setAdminMobilePhone(String adminMobilePhone) {
		this.adminMobilePhone = adminMobilePhone;
	}

	public String getDaySms() {
		return daySms;
	}

	public void setDaySms(String daySms) {
		this.daySms = daySms;
	}

	public String getNightSms() {
		return nightSms;
	}

	public void setNightSms(String nightSms) {
		this.nightSms = nightSms;
	}

	public Double getCommission() {
		return commission;
	}

	public void setCommission(Double commission) {
		this.commission = commission;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public List<OnPointCarType> getOnPointCarType() {
		return onPointCarType;
	}

	public void setOnPointCarType(List<OnPointCarType> onPointCarType) {
		this.onPointCarType = onPointCarType;
	}

	@Override
	public String toString() {
		// The onPointCarType list is left out, so printing an OnPoint shows none of its car type
		// entries.
		return "OnPoint [id=" + id + ", code=" + code + ", startCity=" + startCity + ", startCityCode=" + startCityCode
				+ ", startDistrict=" + startDistrict + ", note=" + note + ", adminMobilePhone=" + adminMobilePhone
				+ ", daySms=" + daySms + ", nightSms=" + nightSms + ", commission=" + commission + ", sequence="
				+ sequence + "]";
	}
}
