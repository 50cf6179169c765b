/*
 * A price entry for a line and car type, with boxed fields that may be null.
 */
package com.quavator.driver.model;

public class LinePrice {
	private Integer id;
	private Integer empNumber;
	private Integer lineId;
	private Integer carTypeId;
	private Integer lineCarTypeId;
	private Double price;	
	
	/**
	 * This is the only constructor, so each instance needs all five values, and each one may be
	 * null. The id is not set here: it stays null until setId is called.
	 */
	public LinePrice(Integer empNumber, Integer lineId, Integer carTypeId,
			Integer lineCarTypeId, Double price) {
		super();
		this.empNumber = empNumber;
		this.lineId = lineId;
		this.carTypeId = carTypeId;
		this.lineCarTypeId = lineCarTypeId;
		this.price = price;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getEmpNumber() {
		return empNumber;
	}
	public void setEmpNumber(Integer empNumber) {
		this.empNumber = empNumber;
	}
	public Integer getLineId() {
		return lineId;
	}
	public void setLineId(Integer lineId) {
		this.lineId = lineId;
	}
	public Integer getCarTypeId() {
		return carTypeId;
	}
	public void setCarTypeId(Integer carTypeId) {
		this.carTypeId = carTypeId;
	}
	public Integer getLineCarTypeId() {
		return lineCarTypeId;
	}
	public void setLineCarTypeId(Integer lineCarTypeId) {
		this.lineCarTypeId = lineCarTypeId;
	}
	/**
	 * The price comes back as a boxed Double, so unboxing it when it is null throws a
	 * NullPointerException.
	 */
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	/**
	 * Builds the text by string concatenation, so null fields print as "null". For example, before
	 * setId is called you get "LinePrice [id=null, empNumber=3, ...".
	 */
	@Override
	public String toString() {
		return "LinePrice [id=" + id + ", empNumber=" + empNumber + ", lineId="
				+ lineId + ", carTypeId=" + carTypeId + ", lineCarTypeId="
				+ lineCarTypeId + ", price=" + price + "]";
	}
}
