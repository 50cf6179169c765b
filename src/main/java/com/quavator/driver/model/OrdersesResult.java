/*
 * Holds a reply made of an int status code, a text message and a List of Orders, plus a nested
 * static ResultBean with the same flat set of order fields as the one in OrdersResult. Both
 * classes only store and return values: each setter assigns its argument as given and each getter
 * returns the stored field, with no validation, conversion or copying. Values read back are
 * exactly what was last written, or the Java default when nothing was, and nothing here serializes
 * access from several threads.
 */
package com.quavator.driver.model;

import java.util.List;

public class OrdersesResult {

    /**
     * Starts at 0, so an unset status reads the same as an explicit 0.
     */
    private int status;
    /**
     * Starts at null; any reference, including an empty string, is kept as given.
     */
    private String message;
    /**
     * Null until setResult is called, which differs from an empty list: iterating the value
     * returned by getResult in a for-each loop throws NullPointerException when it is null, but
     * simply runs zero times for an empty list.
     */
    private List<Orders> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored List itself, so adding or removing elements through it changes the list
     * held here, and if an unmodifiable list was stored, such calls throw
     * UnsupportedOperationException.
     */
    public List<Orders> getResult() {
        return result;
    }

    /**
     * Keeps the caller's List reference directly, so the caller and this object share one list;
     * later changes by either side are seen by both.
     */
    public void setResult(List<Orders> result) {
        this.result = result;
    }

    /**
     * Static nested class, usable as new OrdersesResult.ResultBean() with no outer instance. Its
     * fields match OrdersResult.ResultBean one for one, but the two are distinct types: an
     * instance of one cannot be assigned to or cast to the other. The outer result list holds
     * Orders elements, not ResultBean elements.
     */
    public static class ResultBean {

        /**
         * id, ordersType, empNumber and state are int and cannot be null; an absent value reads as
         * 0, the same as a real 0.
         */
        private int id;
        private int ordersType;
        /**
         * Object-typed fields take any value through their setters, so code reading them must test
         * the runtime type before casting, for example checking instanceof Number before calling
         * doubleValue.
         */
        private Object lineId;
        /**
         * goDate is a long, so values above 2,147,483,647 fit; goDateStr is a separate Object
         * field that is not kept in step with it.
         */
        private long goDate;
        private int empNumber;
        private String startPoint;
        private String endPoint;
        private Object registerUserId;
        private Object driverId;
        private Object payType;
        /**
         * A double with binary rounding: adding 0.1 and 0.2 and storing the sum gives
         * 0.30000000000000004.
         */
        private double payMoney;
        private Object rated;
        private Object ordersDate;
        /**
         * The int state and the String stateStr are stored independently; updating one does not
         * change the other.
         */
        private int state;
        private Object mobilePhone;
        private Object couponId;
        private Object couponMoney;
        /**
         * payableMoney, couponMoney and the other Object-typed money fields have no numeric type,
         * so summing them with payMoney needs a type check and a conversion first.
         */
        private Object payableMoney;
        private String requirement;
        private Object isRecharge;
        private Object robOrdersPool;
        private Object robOrdersPoolDate;
        private Object driverName;
        private Object addDriverId;
        /**
         * Latitude and longitude are Object fields with no numeric type and no range check.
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
        private String stateStr;
        private Object driverPhone;
        private Object registerUserName;
        private Object token;
        private Object driverMoney;
        private Object startDate;
        private Object endDate;
        private Object lineName;
        private Object carTypeName;
        private Object orgId;
        private Object note;
        /**
         * Like carTypeStr and stateStr, these String fields are set only through their own setters
         * and are never filled from robOrdersPool, payType or terminal.
         */
        private String robOrdersPoolStr;
        private String payTypeStr;
        private String terminalStr;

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
         * Returns 0 when never set, since a primitive long cannot be null.
         */
        public long getGoDate() {
            return goDate;
        }

        /**
         * Any long is accepted, including 0 and negative values.
         */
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

        public double getPayMoney() {
            return payMoney;
        }

        /**
         * Negative values, NaN and infinity are all stored unchanged.
         */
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

        /**
         * Any int is accepted; no list of valid state values is checked here.
         */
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

        /**
         * Returns the stored Object unchanged; it may be null or any type a caller passed in.
         */
        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getDriverMoney() {
            return driverMoney;
        }

        public void setDriverMoney(Object driverMoney) {
            this.driverMoney = driverMoney;
        }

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

        public String getRobOrdersPoolStr() {
            return robOrdersPoolStr;
        }

        public void setRobOrdersPoolStr(String robOrdersPoolStr) {
            this.robOrdersPoolStr = robOrdersPoolStr;
        }

        public String getPayTypeStr() {
            return payTypeStr;
        }

        public void setPayTypeStr(String payTypeStr) {
            this.payTypeStr = payTypeStr;
        }

        /**
         * Null until setTerminalStr is called; it does not change when setTerminal is called.
         */
        public String getTerminalStr() {
            return terminalStr;
        }

        /**
         * Stores the string as given, null included, without touching the Object-typed terminal
         * field.
         */
        public void setTerminalStr(String terminalStr) {
            this.terminalStr = terminalStr;
        }
    }
}
