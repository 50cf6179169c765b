/*
 * Holds one order as a mutable bean: its identity, booking time and passenger count, start and end
 * coordinates and addresses, driver assignment, and fare parts stored next to payable and paid
 * totals. Each field is a wrapper type or String, so it reads as null until a setter or the
 * constructor assigns it, and callers must check for null before unboxing. The single constructor
 * fills two addresses, the paid amount and a status label, and leaves the rest to setters. No
 * accessor computes or validates anything, so totals are never reconciled with their parts here.
 */
package com.quavator.driver.model;

import java.util.Date;

public class Order {
    /**
     * Null until setId is called; the constructor does not assign it, so an Order built from the
     * four strings has no identifier yet.
     */
    private Integer id;
    private Integer ordersType;//订单类别
    private Date goDate;//用车时间
    private Integer empNumber;//乘车人数
    private String startPoint;
    private String endPoint;
    private Integer driverId;
    private Integer payType;//支付方式
    /**
     * The only money field the constructor sets, parsed from text; the fee parts below are stored
     * independently, and nothing in this class sums them into this value or into payableMoney.
     */
    private Double payMoney;//实付金额
    private Integer rated;//是否已点评
    private Date ordersDate;
    /**
     * Numeric status; the constructor's state argument goes to stateStr instead, so this stays
     * null unless setState is called, and the two can disagree.
     */
    private Integer state;
    private String registerUserId;
    /**
     * Holds a single driver id, so setting it for a second refusing driver overwrites the first.
     */
    private Integer lastDriverId;//被谁拒绝过
    private Double timeMoney;//时间费
    private String linkPhone;
    private String linkName;
    /**
     * Integer, so distances are whole units and a fractional reading must be rounded before it is
     * set; driveMile below is kept separately and neither updates the other.
     */
    private Integer mile;//公里数
    private Double nightMoney;//夜间费用
    /**
     * Set independently of robOrdersPool; nothing here requires the date to be present when the
     * flag is set, or cleared when it is unset.
     */
    private Date robOrdersPoolDate;//转入抢单池时间
    private Integer isExpress;//是否是快速用车订单
    private String requirement;
    private String mobilePhone;
    private Double speedMoney;//附加费
    private Double payableMoney;//应付金额
    /**
     * Coordinates are kept as strings rather than numbers, so any distance or map calculation must
     * parse them first and handle null or malformed text.
     */
    private String startLat;
    private String startLng;
    private String startAddress;
    private String endLat;
    private String endLng;
    private String endAddress;
    private Double cpayableMoney;//企业用户应付
    private Integer  driveMile;//行驶总公里数
    private String registerUserName;
    private String token;
    private Double otherMoney;//其他费用
    private Double longMoney;//长乘费
    private Integer lineId;
    private Integer  carTypeId;
    /**
     * Separate from goDate; setting one leaves the other unchanged, so a caller that changes the
     * time must update both to keep them consistent.
     */
    private String  goDateStr;//用车时间字符串
    private Integer terminal;
    private Integer minute;
    private String carTypeStr;
    private Integer isRecharge;
    private String stateStr;
    private Integer driveTime;//行驶分钟数
    private String driverPhone;
    private Double cpayMoney;//企业用户付款
    private Integer addDriverId;
    private String driverName;
    private Integer ordersSource;
    private Double stopMoney;//等待费用
    private Double roadMoney;//路桥费
    private Double couponMoney;//优惠券折扣
    private Integer couponId;
    private Integer robOrdersPool;//发布到抢单池


    /**
     * Builds a display-oriented order from text: start becomes startAddress, hui becomes
     * endAddress, strmony is parsed with Double.valueOf, and state becomes stateStr. For example
     * ("A", "B", "12.5", "paid") yields payMoney 12.5 and a null state. Double.valueOf throws
     * NumberFormatException for text such as "12,5" or an empty string, and NullPointerException
     * for null, so no object is created in those cases; surrounding spaces are trimmed and "1e2"
     * parses to 100.0.
     */
    public Order(String start,String hui,String strmony,String state){
        this.startAddress=start;
        this.endAddress=hui;
        this.payMoney=Double.valueOf(strmony);
        this.stateStr=state;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrdersType() {
        return ordersType;
    }

    public void setOrdersType(Integer ordersType) {
        this.ordersType = ordersType;
    }

    public Date getGoDate() {
        return goDate;
    }

    public void setGoDate(Date goDate) {
        this.goDate = goDate;
    }

    public Integer getEmpNumber() {
        return empNumber;
    }

    public void setEmpNumber(Integer empNumber) {
        this.empNumber = empNumber;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    /**
     * Not null right after construction, because the constructor always stores a parsed value;
     * only setPayMoney(null) can make it null.
     */
    public Double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }

    public Integer getRated() {
        return rated;
    }

    public void setRated(Integer rated) {
        this.rated = rated;
    }

    public Date getOrdersDate() {
        return ordersDate;
    }

    public void setOrdersDate(Date ordersDate) {
        this.ordersDate = ordersDate;
    }

    /**
     * Returns a boxed Integer; unboxing it into an int throws NullPointerException while state is
     * unset, which holds for any instance that has only been through the constructor.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    /**
     * Stored apart from cpayableMoney and couponMoney; no discount or company share is applied
     * when reading it.
     */
    public Double getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(Double payableMoney) {
        this.payableMoney = payableMoney;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public Integer getIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(Integer isRecharge) {
        this.isRecharge = isRecharge;
    }

    public Integer getRobOrdersPool() {
        return robOrdersPool;
    }

    public void setRobOrdersPool(Integer robOrdersPool) {
        this.robOrdersPool = robOrdersPool;
    }

    /**
     * Returns the stored Date reference itself, so changing the returned object changes this
     * order's value too.
     */
    public Date getRobOrdersPoolDate() {
        return robOrdersPoolDate;
    }

    public void setRobOrdersPoolDate(Date robOrdersPoolDate) {
        this.robOrdersPoolDate = robOrdersPoolDate;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public Integer getAddDriverId() {
        return addDriverId;
    }

    public void setAddDriverId(Integer addDriverId) {
        this.addDriverId = addDriverId;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public Integer getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(Integer carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public Integer getIsExpress() {
        return isExpress;
    }

    public void setIsExpress(Integer isExpress) {
        this.isExpress = isExpress;
    }

    public Integer getLastDriverId() {
        return lastDriverId;
    }

    public void setLastDriverId(Integer lastDriverId) {
        this.lastDriverId = lastDriverId;
    }

    public Double getStopMoney() {
        return stopMoney;
    }

    public void setStopMoney(Double stopMoney) {
        this.stopMoney = stopMoney;
    }

    public Double getSpeedMoney() {
        return speedMoney;
    }

    public void setSpeedMoney(Double speedMoney) {
        this.speedMoney = speedMoney;
    }

    public Double getRoadMoney() {
        return roadMoney;
    }

    public void setRoadMoney(Double roadMoney) {
        this.roadMoney = roadMoney;
    }

    public Double getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(Double otherMoney) {
        this.otherMoney = otherMoney;
    }

    public Double getCpayableMoney() {
        return cpayableMoney;
    }

    public void setCpayableMoney(Double cpayableMoney) {
        this.cpayableMoney = cpayableMoney;
    }

    public Double getCpayMoney() {
        return cpayMoney;
    }

    public void setCpayMoney(Double cpayMoney) {
        this.cpayMoney = cpayMoney;
    }

    public Integer getDriveMile() {
        return driveMile;
    }

    public void setDriveMile(Integer driveMile) {
        this.driveMile = driveMile;
    }

    public Integer getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(Integer driveTime) {
        this.driveTime = driveTime;
    }

    public Double getTimeMoney() {
        return timeMoney;
    }

    public void setTimeMoney(Double timeMoney) {
        this.timeMoney = timeMoney;
    }

    public Double getNightMoney() {
        return nightMoney;
    }

    public void setNightMoney(Double nightMoney) {
        this.nightMoney = nightMoney;
    }

    public Double getLongMoney() {
        return longMoney;
    }

    public void setLongMoney(Double longMoney) {
        this.longMoney = longMoney;
    }

    public String getRegisterUserId() {
        return registerUserId;
    }

    public void setRegisterUserId(String registerUserId) {
        this.registerUserId = registerUserId;
    }

    public Integer getOrdersSource() {
        return ordersSource;
    }

    public void setOrdersSource(Integer ordersSource) {
        this.ordersSource = ordersSource;
    }

    public Integer getLineId() {
        return lineId;
    }

    public void setLineId(Integer lineId) {
        this.lineId = lineId;
    }

    public String getGoDateStr() {
        return goDateStr;
    }

    public void setGoDateStr(String goDateStr) {
        this.goDateStr = goDateStr;
    }

    public Integer getTerminal() {
        return terminal;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }

    public Integer getMile() {
        return mile;
    }

    public void setMile(Integer mile) {
        this.mile = mile;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public String getCarTypeStr() {
        return carTypeStr;
    }

    public void setCarTypeStr(String carTypeStr) {
        this.carTypeStr = carTypeStr;
    }

    /**
     * Set by the constructor, so it holds the caller's label even while getState still returns
     * null.
     */
    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getRegisterUserName() {
        return registerUserName;
    }

    public void setRegisterUserName(String registerUserName) {
        this.registerUserName = registerUserName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getToken() {
        return token;
    }

    /**
     * Stores the string as given with no check; no other method in this class reads it.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
