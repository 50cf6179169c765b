/*
 * Carries an order as a loosely typed bean: a few fields are primitives or Strings, while most are
 * declared Object and keep whatever value a setter receives. Next to the raw values it keeps
 * display labels such as stateStr, payTypeStr, terminalStr and robOrdersPoolStr, plus fields Order
 * lacks, such as start and end dates, a line name, an organisation id, a note, a driver amount and
 * a car type name. With no constructor declared, the implicit no-argument one leaves primitives at
 * zero and all other fields null until setters run. Nothing here converts, validates or derives
 * one field from another.
 */
package com.quavator.driver.model;

public class Orders {
    /**
     * Primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0; Order
     * uses Integer for the same field and gives null instead.
     */
    private int id;
    private int ordersType;//订单类别
    /**
     * Declared Object, so getLineId returns whatever type the setter received; a caller expecting
     * a number must check with instanceof before casting, or a ClassCastException follows.
     */
    private Object lineId;
    /**
     * A long here while Order stores a Date under the same name, so copying between the two
     * classes needs an explicit conversion rather than a plain setter call.
     */
    private long goDate;//用车时间
    private int empNumber;//乘车人数
    private String startPoint;
    private String endPoint;
    private Object registerUserId;
    private Object driverId;
    private Object payType;//支付方式
    /**
     * Primitive double defaulting to 0.0; passing Order's Double to setPayMoney unboxes it, which
     * throws NullPointerException when that value is null.
     */
    private double payMoney;//实付金额
    private Object rated;//是否已点评
    private Object ordersDate;
    /**
     * Defaults to 0 when never set, so an unset state and a state of 0 look the same to readers.
     */
    private int state;
    /**
     * Stored independently of state; setting one does not update the other, so the label may not
     * match the number.
     */
    private String stateStr;//订单状态
    private String payTypeStr;//支付方式
    private Object startDate;//开始时间
    private Object endDate;//结束时间
    private Object lineName;
    private Object orgId;
    private Object note;//订单备注
    private String robOrdersPoolStr;
    private String terminalStr;

    private Object mobilePhone;
    private Object couponId;
    /**
     * Money kept as Object, so arithmetic needs a cast first, for example ((Number)
     * value).doubleValue(), which fails if a String was stored.
     */
    private Object couponMoney;
    private Object payableMoney;
    private String requirement;
    private Object isRecharge;
    private Object robOrdersPool;
    private Object robOrdersPoolDate;
    private Object driverName;
    private Object addDriverId;
    /**
     * Declared Object here while Order keeps coordinates as String, so the value may come back as
     * a number, text or null depending on what was set.
     */
    private Object startLng;
    private Object startLat;
    private String startAddress;
    private Object endLng;
    private Object endLat;
    private String endAddress;
    private Object carTypeId;
    private Object linkPhone;
    private Object linkName;
    private Object isExpress;
    private Object lastDriverId;
    private Object stopMoney;
    private Object speedMoney;
    private Object roadMoney;
    private Object otherMoney;
    private Object cpayableMoney;
    private Object cpayMoney;
    private Object driveMile;
    private Object driveTime;
    private Object timeMoney;
    private Object nightMoney;
    private Object longMoney;
    private Object ordersSource;
    private Object goDateStr;
    private Object terminal;
    private Object mile;
    private Object minute;
    private String carTypeStr;
    private Object driverPhone;
    private Object registerUserName;
    private Object token;
    /**
     * Has no counterpart in Order, so copying an Order into this class leaves it null unless set
     * separately.
     */
    private Object driverMoney;
    private Object carTypeName;

    /**
     * Returns 0 for an instance whose id was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrdersType() {
        return ordersType;
    }

    public void setOrdersType(int ordersType) {
        this.ordersType = ordersType;
    }

    public Object getLineId() {
        return lineId;
    }

    public void setLineId(Object lineId) {
        this.lineId = lineId;
    }

    /**
     * Returns 0 when goDate was never set; there is no null to mark an absent time.
     */
    public long getGoDate() {
        return goDate;
    }

    public void setGoDate(long goDate) {
        this.goDate = goDate;
    }

    public int getEmpNumber() {
        return empNumber;
    }

    public void setEmpNumber(int empNumber) {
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

    public Object getRegisterUserId() {
        return registerUserId;
    }

    public void setRegisterUserId(Object registerUserId) {
        this.registerUserId = registerUserId;
    }

    public Object getDriverId() {
        return driverId;
    }

    public void setDriverId(Object driverId) {
        this.driverId = driverId;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    /**
     * Returns 0.0 when unset, so a free order and an unpriced one read the same.
     */
    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public Object getRated() {
        return rated;
    }

    public void setRated(Object rated) {
        this.rated = rated;
    }

    public Object getOrdersDate() {
        return ordersDate;
    }

    public void setOrdersDate(Object ordersDate) {
        this.ordersDate = ordersDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(Object mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Object getCouponId() {
        return couponId;
    }

    public void setCouponId(Object couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns the stored reference as is, of whatever type the setter received; callers must check
     * its type before using it as a number.
     */
    public Object getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Object couponMoney) {
        this.couponMoney = couponMoney;
    }

    public Object getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(Object payableMoney) {
        this.payableMoney = payableMoney;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public Object getIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(Object isRecharge) {
        this.isRecharge = isRecharge;
    }

    public Object getRobOrdersPool() {
        return robOrdersPool;
    }

    public void setRobOrdersPool(Object robOrdersPool) {
        this.robOrdersPool = robOrdersPool;
    }

    public Object getRobOrdersPoolDate() {
        return robOrdersPoolDate;
    }

    public void setRobOrdersPoolDate(Object robOrdersPoolDate) {
        this.robOrdersPoolDate = robOrdersPoolDate;
    }

    public Object getDriverName() {
        return driverName;
    }

    public void setDriverName(Object driverName) {
        this.driverName = driverName;
    }

    public Object getAddDriverId() {
        return addDriverId;
    }

    public void setAddDriverId(Object addDriverId) {
        this.addDriverId = addDriverId;
    }

    public Object getStartLng() {
        return startLng;
    }

    public void setStartLng(Object startLng) {
        this.startLng = startLng;
    }

    public Object getStartLat() {
        return startLat;
    }

    public void setStartLat(Object startLat) {
        this.startLat = startLat;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public Object getEndLng() {
        return endLng;
    }

    public void setEndLng(Object endLng) {
        this.endLng = endLng;
    }

    public Object getEndLat() {
        return endLat;
    }

    public void setEndLat(Object endLat) {
        this.endLat = endLat;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public Object getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(Object carTypeId) {
        this.carTypeId = carTypeId;
    }

    public Object getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(Object linkPhone) {
        this.linkPhone = linkPhone;
    }

    public Object getLinkName() {
        return linkName;
    }

    public void setLinkName(Object linkName) {
        this.linkName = linkName;
    }

    public Object getIsExpress() {
        return isExpress;
    }

    public void setIsExpress(Object isExpress) {
        this.isExpress = isExpress;
    }

    public Object getLastDriverId() {
        return lastDriverId;
    }

    public void setLastDriverId(Object lastDriverId) {
        this.lastDriverId = lastDriverId;
    }

    public Object getStopMoney() {
        return stopMoney;
    }

    public void setStopMoney(Object stopMoney) {
        this.stopMoney = stopMoney;
    }

    public Object getSpeedMoney() {
        return speedMoney;
    }

    public void setSpeedMoney(Object speedMoney) {
        this.speedMoney = speedMoney;
    }

    public Object getRoadMoney() {
        return roadMoney;
    }

    public void setRoadMoney(Object roadMoney) {
        this.roadMoney = roadMoney;
    }

    public Object getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(Object otherMoney) {
        this.otherMoney = otherMoney;
    }

    public Object getCpayableMoney() {
        return cpayableMoney;
    }

    public void setCpayableMoney(Object cpayableMoney) {
        this.cpayableMoney = cpayableMoney;
    }

    public Object getCpayMoney() {
        return cpayMoney;
    }

    public void setCpayMoney(Object cpayMoney) {
        this.cpayMoney = cpayMoney;
    }

    public Object getDriveMile() {
        return driveMile;
    }

    public void setDriveMile(Object driveMile) {
        this.driveMile = driveMile;
    }

    public Object getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(Object driveTime) {
        this.driveTime = driveTime;
    }

    public Object getTimeMoney() {
        return timeMoney;
    }

    public void setTimeMoney(Object timeMoney) {
        this.timeMoney = timeMoney;
    }

    public Object getNightMoney() {
        return nightMoney;
    }

    public void setNightMoney(Object nightMoney) {
        this.nightMoney = nightMoney;
    }

    public Object getLongMoney() {
        return longMoney;
    }

    public void setLongMoney(Object longMoney) {
        this.longMoney = longMoney;
    }

    public Object getOrdersSource() {
        return ordersSource;
    }

    public void setOrdersSource(Object ordersSource) {
        this.ordersSource = ordersSource;
    }

    public Object getGoDateStr() {
        return goDateStr;
    }

    public void setGoDateStr(Object goDateStr) {
        this.goDateStr = goDateStr;
    }

    public Object getTerminal() {
        return terminal;
    }

    public void setTerminal(Object terminal) {
        this.terminal = terminal;
    }

    public Object getMile() {
        return mile;
    }

    public void setMile(Object mile) {
        this.mile = mile;
    }

    public Object getMinute() {
        return minute;
    }

    public void setMinute(Object minute) {
        this.minute = minute;
    }

    public String getCarTypeStr() {
        return carTypeStr;
    }

    public void setCarTypeStr(String carTypeStr) {
        this.carTypeStr = carTypeStr;
    }

    /**
     * Returns the label as last set; it is not derived from getState.
     */
    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public Object getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(Object driverPhone) {
        this.driverPhone = driverPhone;
    }

    public Object getRegisterUserName() {
        return registerUserName;
    }

    public void setRegisterUserName(Object registerUserName) {
        this.registerUserName = registerUserName;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * Null until setDriverMoney is called; no field in this class is used to compute it.
     */
    public Object getDriverMoney() {
        return driverMoney;
    }

    public void setDriverMoney(Object driverMoney) {
        this.driverMoney = driverMoney;
    }

    /**
     * Typed Object, so the start time may be a Date, a number or text depending on the caller that
     * set it.
     */
    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Object getLineName() {
        return lineName;
    }

    public void setLineName(Object lineName) {
        this.lineName = lineName;
    }

    public Object getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(Object carTypeName) {
        this.carTypeName = carTypeName;
    }

    public Object getOrgId() {
        return orgId;
    }

    public void setOrgId(Object orgId) {
        this.orgId = orgId;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    /**
     * Label kept apart from robOrdersPool; changing the flag does not refresh this text.
     */
    public String getRobOrdersPoolStr() {
        return robOrdersPoolStr;
    }

    public void setRobOrdersPoolStr(String robOrdersPoolStr) {
        this.robOrdersPoolStr = robOrdersPoolStr;
    }

    /**
     * Text label held beside the Object-typed payType; the two are set independently and may
     * disagree.
     */
    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    /**
     * Display text for terminal, set separately, so it stays null unless a caller fills it in.
     */
    public String getTerminalStr() {
        return terminalStr;
    }

    /**
     * Accepts any string, including null, without checking it against the terminal value.
     */
    public void setTerminalStr(String terminalStr) {
        this.terminalStr = terminalStr;
    }
}
