/*
 * Serializable driver record holding identity, status, a location, a channel and per-car-type
 * order-taking switches. A driver can be copied whole or have every field except id overwritten
 * from another driver. It can also take just the switches and appointment setting from a
 * DriverSettingConfig. Copies share the same Location and ChannelModel objects rather than
 * duplicating them.
 */
package com.quavator.driver.custom.model;

import com.quavator.driver.custom.model.location.Location;

import java.io.Serializable;

public class DriverModel implements Serializable {
  /**
   * Values 1 and 2 sit beside balanceType, but setBalanceType accepts any int and nothing here
   * checks it against them.
   */
  public static final int BALANCE_CORE = 1;
  public static final int BALANCE_PERIPHERAL = 2;
  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  private Integer id;
  private String name;
  private String telephone;
  private String checkCode;
  private int carState;
  private int state;  //司机当前状态，5--下班
  private String code;
  private String note;
  private String stateStr;
  /**
   * Java serialization of a driver also writes location and channel, so their classes must be
   * serializable when set, or writing throws NotSerializableException.
   */
  private Location location;
  private String eqCode;
  private int balanceType;
  //各车型的接单开关
  private int fastOn;
  private int businessOn;
  private int comfortableOn;
  //渠道信息
  private ChannelModel channel;
  private int taxiOn;
  private int limoOn;
  private int appointmentNotice;

  public DriverModel() {}

  /**
   * Sets id first, then update() copies the other 18 fields, giving an exact field-for-field copy.
   * A null argument throws NullPointerException.
   */
  public DriverModel(DriverModel driver) {
    setId(driver.getId());
    update(driver);
  }

  /**
   * Overwrites every field except id, so one record can be refreshed from another without changing
   * its identity. Location and channel are taken by reference, so both drivers then share those
   * objects and a change to one shows in the other.
   */
  public void update(DriverModel driver) {
    setName(driver.getName());
    setTelephone(driver.getTelephone());
    setCheckCode(driver.getCheckCode());
    setCarState(driver.getCarState());
    setState(driver.getState());
    setCode(driver.getCode());
    setNote(driver.getNote());
    setStateStr(driver.getStateStr());
    setLocation(driver.getLocation());
    setBalanceType(driver.getBalanceType());
    setEqCode(driver.getEqCode());
    setFastOn(driver.getFastOn());
    setBusinessOn(driver.getBusinessOn());
    setComfortableOn(driver.getComfortableOn());
    setChannel(driver.getChannel());
    setTaxiOn(driver.getTaxiOn());
    setLimoOn(driver.getLimoOn());
    setAppointmentNotice(driver.getAppointmentNotice());
  }

  /**
   * @param cfg 设置司机配置变更 不影响其它
   */
  public void updateConfig(DriverSettingConfig cfg) {
    setFastOn(cfg.getFastOn());
    setBusinessOn(cfg.getBusinessOn());
    setComfortableOn(cfg.getComfortableOn());
    setTaxiOn(cfg.getTaxiOn());
    setLimoOn(cfg.getLimoOn());
    setAppointmentNotice(cfg.getAppointmentNotice());
  }

  /**
   * A shallow copy through the copy constructor, with the same sharing of location and channel as
   * update().
   */
  public DriverModel copyNew() {
    return new DriverModel(this);
  }

  /**
   * All other fields keep Java defaults: ints are 0 and references are null. A driver built here
   * is therefore neither off line nor an inner driver.
   */
  public DriverModel(Integer id, String name, String telephone) {
    this.id = id;
    this.name = name;
    this.telephone = telephone;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTelephone() {
    return telephone;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  public String getCheckCode() {
    return checkCode;
  }

  public void setCheckCode(String checkCode) {
    this.checkCode = checkCode;
  }

  public int getCarState() {
    return carState;
  }

  public void setCarState(int carState) {
    this.carState = carState;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  /**
   * Uses the literal 5 from the state field's note. Any other state, including the default 0,
   * returns false.
   */
  public boolean isOffLine() {
    return this.state == 5;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getEqCode() {
    return eqCode;
  }

  public void setEqCode(String eqCode) {
    this.eqCode = eqCode;
  }

  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public String getStateStr() {
    return stateStr;
  }

  public void setStateStr(String stateStr) {
    this.stateStr = stateStr;
  }

  public int getBalanceType() {
    return balanceType;
  }

  public void setBalanceType(int balanceType) {
    this.balanceType = balanceType;
  }

  public int getFastOn() {
    return fastOn;
  }

  public void setFastOn(int fastOn) {
    this.fastOn = fastOn;
  }

  public int getBusinessOn() {
    return businessOn;
  }

  public void setBusinessOn(int businessOn) {
    this.businessOn = businessOn;
  }

  public int getComfortableOn() {
    return comfortableOn;
  }

  public void setComfortableOn(int comfortableOn) {
    this.comfortableOn = comfortableOn;
  }

  public ChannelModel getChannel() {
    return channel;
  }

  public void setChannel(ChannelModel channel) {
    this.channel = channel;
  }

  public int getTaxiOn() {
    return taxiOn;
  }

  public void setTaxiOn(int taxiOn) {
    this.taxiOn = taxiOn;
  }

  public int getLimoOn() {
    return limoOn;
  }

  public void setLimoOn(int limoOn) {
    this.limoOn = limoOn;
  }

  public int getAppointmentNotice() {
    return appointmentNotice;
  }

  public void setAppointmentNotice(int appointmentNotice) {
    this.appointmentNotice = appointmentNotice;
  }

  /**
   *  判断是否为城内司机
   * @return  true：code 含有"城内"  false: 其它
   */
  public boolean isInnerDriver() {
    // A null code gives false, with no exception. The match is a substring anywhere in code, so
    // "A城内1" counts.
    return code != null && code.contains("城内");
  }

  @Override
  public String toString() {
    return "DriverModel{" +
        "id=" + id +
        ", name='" + name + '\'' +
        ", telephone='" + telephone + '\'' +
        ", checkCode='" + checkCode + '\'' +
        ", carState=" + carState +
        ", state=" + state +
        ", code='" + code + '\'' +
        ", note='" + note + '\'' +
        ", stateStr='" + stateStr + '\'' +
        ", location=" + location +
        ", eqCode='" + eqCode + '\'' +
        ", balanceType=" + balanceType +
        ", fastOn=" + fastOn +
        ", businessOn=" + businessOn +
        ", comfortableOn=" + comfortableOn +
        ", channel=" + channel +
        ", taxiOn=" + taxiOn +
        ", limoOn=" + limoOn +
        ", appointmentNotice=" + appointmentNotice +
        '}';
  }
}
