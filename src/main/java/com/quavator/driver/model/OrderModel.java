/*
 * Holds one ride order for the driver side of the app as a Serializable bean with plain getters
 * and setters. Its state, orderType, mode, isNow, advance and priceMode fields are compared
 * against shared enum and config constants to answer status and category questions such as
 * executing, finished or canceled. Other helpers build display text from the order type, phone
 * tail and flight or train number. reset copies another instance's fields into this one, and
 * equality and hashing depend on id alone.
 */
package com.quavator.driver.model;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.quavator.driver.util.CtripConfig;
import com.quavator.driver.util.DriverConfig;
import com.quavator.fycommon.enums.OrderModeEnum;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.fycommon.enums.OrdersTypeEnum;

import java.io.Serializable;

/**
 * 订单model
 */
public class OrderModel implements Serializable
{
    /**
     * Sole input to equals and hashCode, so two instances with the same id count as the same order
     * whatever their other fields hold.
     */
    private int id;
    private String ctripOrderId;
    /**
     * Matched against OrdersTypeEnum values by the type predicates, the two name helpers and
     * isInCity; a value matching no constant gives empty names and false from every type check.
     */
    private int orderType;
    private long goDate; // 出行时间
    private long goDateEnd;
    private long departTime;
    private int empNumber;
    private String startPoint; // 出发地
    private String endPoint; // 目的地
    private int estimateMoney; // 预估价格
    private int payMoney; // 乘客应该支付的车费
    private int driverMoney;// 乘客支付车费（元）
    /**
     * Matched against OrdersStateEnum values by isExecuting, isToStart, isWait, isToEnd,
     * isArriveState, isFinished, isCanceled and, through isArriveState, isAdvance.
     */
    private int state; // 订单状态
    private int feeConfirm; // 订单车费是否需要乘客确认
    /**
     * Read by isAdvance, which needs 1 here and the ARRIVE state together.
     */
    private int advance; // 是否是预支付
    private String mobilePhone; // 乘客电话
    private String passengerVirtualPhone; // 乘客虚拟号码
    private String contacts; // 联系人姓名，用于订车
    private String requirement; // 特殊需求
    private String airportId; // 机场ID，用于机场订单
    /**
     * The start and end coordinates feed haveStartLatLng, haveEndLatLng and getEndLatLng, which
     * test them against zero rather than against a stored flag.
     */
    private double startLng; // 出发位置经度
    private double startLat; // 出发位置纬度
    private double endLng; // 目的地经度
    private double endLat; // 目的地纬度
    private double goMile; // 预估去程里程（公里）
    private double orderMile; // 最终去程里程（公里）
    private String stateStr;
    private String carTypeStr; // 车辆类型
    private int carTypeId; // 车辆类型id
    private String startAddress; // 订单详细地址
    private String endAddress; // 订单目的地详细地址
    private String robOrdersPoolStr;// 抢单池
    private String payTypeStr; // 乘客付款方式
    private boolean isTop; // 是否置顶
    private String passengerId; // 乘客id
    private int driverId; // 司机id
    private String encryptMobilePhone; // 乘客加密电话
    private int rechargeId; // 充值id
    private int payType; // 支付方式
    private long rechargeDate; // 充值时间
    private double rechargeMoney; // 充值金额
    /**
     * isExecuting treats a MATCH state as executing only when this is 1.
     */
    private int isNow; // 1 实时 0 预约
    private int terminal; // 订单终端

    private String journeyId; // 行程代号(对应前台显示的)
    private int mode; // 订单模式
    /**
     * getFilghtNoStr compares this with CtripConfig.UseType.PLANE and TRAIN to choose the label
     * for flightNo.
     */
    private int useType;// 租车类型1:接机 2:接站
    private int patternType;// 司机对账租车模式
    private String flightNo;// 航班号
    private double addMoney;// 司机加价
    private String addDriverId;// 客人选择添加加价之前的司机id
    /**
     * isFinalPrice compares this with DriverConfig.PRICE_FINAL.
     */
    private int priceMode;// 计费规则id
    private int lineId; // 所属线路id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCtripOrderId() {
        return ctripOrderId;
    }

    public void setCtripOrderId(String ctripOrderId) {
        this.ctripOrderId = ctripOrderId;
    }

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    /**
     * 是否为定价单
     */
    public boolean isFinalPrice() {
        // True only on an exact match with DriverConfig.PRICE_FINAL; every other priceMode,
        // including the default 0 unless that equals the constant, counts as not fixed-price.
        return priceMode == DriverConfig.PRICE_FINAL;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isTaxiOrder() {
        return orderType == OrdersTypeEnum.TAXI.getValue();
    }

    public boolean isTransferOrder() {
        return orderType == OrdersTypeEnum.TRANSFER.getValue();
    }

    public boolean isOutOrder() {
        // Reads the enum's value field directly, while the neighbouring checks call getValue().
        return orderType == OrdersTypeEnum.OUTSIDE_CHARTERED.value;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTypeName() {
        // Walks the known order types in turn and keeps the first matching short label; for
        // example an orderType equal to OrdersTypeEnum.TAXI's value returns "出租", and an unmatched
        // type returns the empty string, not null.
        String str = "";
        if (orderType == OrdersTypeEnum.INSIDE.getValue()) {
            str = "城内";
        } else if (getOrderType() == OrdersTypeEnum.TRAVEL
                .getValue()) {
            str = "旅游";
        } else if (getOrderType() == OrdersTypeEnum.BUSINESS.getValue()) {
            str = "尊享包车";
        } else if (getOrderType() == OrdersTypeEnum.TAXI.getValue()) {
            str = "出租";
        } else if (getOrderType() == OrdersTypeEnum.TRANSFER.getValue()) {
            str = "机场接送";
        } else if (orderType == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue()) {
            str = "城际";
        }
        return str;
    }

    public String getDetailTypeName() {
        // Uses the same branch order as getTypeName but returns the longer labels, so TAXI gives
        // "出租车" here; BUSINESS and TRANSFER give identical text in both methods.
        String str = "";
        if (orderType == OrdersTypeEnum.INSIDE.getValue()) {
            str = "城内出行";
        } else if (getOrderType() == OrdersTypeEnum.TRAVEL
                .getValue()) {
            str = "旅游出行";
        } else if (getOrderType() == OrdersTypeEnum.BUSINESS.getValue()) {
            str = "尊享包车";
        } else if (getOrderType() == OrdersTypeEnum.TAXI.getValue()) {
            str = "出租车";
        } else if (getOrderType() == OrdersTypeEnum.TRANSFER.getValue()) {
            str = "机场接送";
        } else if (orderType == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue()) {
            str = "城际出行";
        }
        return str;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getGoDate() {
        return goDate;
    }

    public void setGoDate(long goDate) {
        this.goDate = goDate;
    }

    public long getGoDateEnd() {
        return goDateEnd;
    }

    public void setGoDateEnd(long goDateEnd) {
        this.goDateEnd = goDateEnd;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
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

    public int getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(int estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public String getPassengerVirtualPhone() {
        return passengerVirtualPhone;
    }

    public void setPassengerVirtualPhone(String passengerVirtualPhone) {
        this.passengerVirtualPhone = passengerVirtualPhone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 车费是否需要乘客确认
     *
     * @return 0 不需要 1 需要
     */
    public int getFeeConfirm() {
        return feeConfirm;
    }

    public void setFeeConfirm(int feeConfirm) {
        this.feeConfirm = feeConfirm;
    }

    /**
     * 是否是预支付
     *
     * @return 0 否 1 是
     */
    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getTailNumber() {
        // Gives null for a null or empty phone and for one shorter than four characters, so
        // substring below never gets a negative start index.
        if (TextUtils.isEmpty(mobilePhone) || mobilePhone.length() < 4) {
            return null;
        } else {
            // Keeps the last four characters; for "123456" the start index is 6 - 4 = 2 and the
            // result is "3456".
            return mobilePhone.substring(mobilePhone.length() - 4);
        }
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getAirportId() {
        return airportId;
    }

    public void setAirportId(String airportId) {
        this.airportId = airportId;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getGoMile() {
        return goMile;
    }

    public void setGoMile(double goMile) {
        this.goMile = goMile;
    }

    public double getOrderMile() {
        return orderMile;
    }

    public void setOrderMile(double orderMile) {
        this.orderMile = orderMile;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public int getDriverMoney() {
        return driverMoney;
    }

    public void setDriverMoney(int driverMoney) {
        this.driverMoney = driverMoney;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeStr() {
        return carTypeStr;
    }

    public void setCarTypeStr(String carTypeStr) {
        this.carTypeStr = carTypeStr;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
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

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getEncryptMobilePhone() {
        return encryptMobilePhone;
    }

    public void setEncryptMobilePhone(String encryptMobilePhone) {
        this.encryptMobilePhone = encryptMobilePhone;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(long rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    /**
     * 实时单预约单区分
     *
     * @return 1实时 0预约
     */
    public int getIsNow() {
        return isNow;
    }

    public void setIsNow(int isNow) {
        this.isNow = isNow;
    }

    /**
     * 订单终端
     */
    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    /**
     * 租车类型 1:接机 2:接站
     */
    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    /**
     * 司机对账租车模式
     */
    public int getPatternType() {
        return patternType;
    }

    public void setPatternType(int patternType) {
        this.patternType = patternType;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getFilghtNoStr() {
        // Returns null when flightNo is null or empty, whatever useType holds, so callers get null
        // rather than a label with nothing after it.
        if (TextUtils.isEmpty(flightNo)) {
            return null;
        } else {
            if (useType == CtripConfig.UseType.PLANE) { // 机场:航班号:
                return "航班号：" + flightNo;
            } else if (useType == CtripConfig.UseType.TRAIN) { // 车站:列车车次:
                return "列车车次：" + flightNo;
            } else {
                // A useType that is neither PLANE nor TRAIN yields null even when flightNo is set.
                return null;
            }
        }
    }

    public double getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(double addMoney) {
        this.addMoney = addMoney;
    }

    public double getThanksMoney() {
        return thanksMoney;
    }

    public void setThanksMoney(double thanksMoney) {
        this.thanksMoney = thanksMoney;
    }

    public String getAddDriverId() {
        return addDriverId;
    }

    public void setAddDriverId(String addDriverId) {
        this.addDriverId = addDriverId;
    }

    /**
     * Declared after the accessors that use it, which Java allows for fields; reset does not copy
     * it.
     */
    private double thanksMoney;// 打赏金额

    public boolean isExecuting() {
        // MATCH counts as executing only for real-time orders (isNow == 1), while COME, READY_GO
        // and ONCAR count for either kind; for example isNow = 0 with state MATCH gives false, and
        // isNow = 0 with state ONCAR gives true.
        return ((isNow == 1 && state == OrdersStateEnum.MATCH.getValue())
                || state == OrdersStateEnum.COME.getValue() || state == OrdersStateEnum.READY_GO
                .getValue() || state == OrdersStateEnum.ONCAR.getValue());
    }

    public boolean isInCityExecuting() {
        // Both conditions must hold, so an executing OUTSIDE_CHARTERED or TRAVEL order returns
        // false.
        return isInCity() && isExecuting();
    }

    public boolean isInCity() {
        // INSIDE, TAXI, BUSINESS and TRANSFER count as in-city; OUTSIDE_CHARTERED, TRAVEL and any
        // unlisted type do not.
        return (orderType == OrdersTypeEnum.INSIDE.value
                || orderType == OrdersTypeEnum.TAXI.value
                || orderType == OrdersTypeEnum.BUSINESS.value || orderType == OrdersTypeEnum.TRANSFER
                .value);
    }

    /**
     * Overwrites this instance from model through the setters, so existing references to this
     * object see the new values; a null model throws NullPointerException on the first getter
     * call.
     */
    public void reset(OrderModel model) {
        // ctripOrderId, airportId, goMile, orderMile and thanksMoney are not copied below, so
        // after a reset they keep this instance's earlier values.
        setId(model.getId());
        setLineId(model.getLineId());
        setPriceMode(model.getPriceMode());
        setJourneyId(model.getJourneyId());
        setMode(model.getMode());
        setOrderType(model.getOrderType());
        setGoDate(model.getGoDate());
        setGoDateEnd(model.getGoDateEnd());
        setDepartTime(model.getDepartTime());
        setEmpNumber(model.getEmpNumber());
        setStartPoint(model.getStartPoint());
        setEndPoint(model.getEndPoint());
        setEstimateMoney(model.getEstimateMoney());
        setPayMoney(model.getPayMoney());
        setState(model.getState());
        setFeeConfirm(model.getFeeConfirm());
        setAdvance(model.getAdvance());
        setMobilePhone(model.getMobilePhone());
        setContacts(model.getContacts());
        setRequirement(model.getRequirement());
        setStartLat(model.getStartLat());
        setStartLng(model.getStartLng());
        setEndLat(model.getEndLat());
        setEndLng(model.getEndLng());
        setStateStr(model.getStateStr());
        setDriverMoney(model.getDriverMoney());
        setCarTypeId(model.getCarTypeId());
        setCarTypeStr(model.getCarTypeStr());
        setStartAddress(model.getStartAddress());
        setEndAddress(model.getEndAddress());
        setRobOrdersPoolStr(model.getRobOrdersPoolStr());
        setPayTypeStr(model.getPayTypeStr());
        setTop(model.isTop());
        setPayType(model.getPayType());
        setRechargeDate(model.getRechargeDate());
        setRechargeMoney(model.getRechargeMoney());
        setPassengerId(model.getPassengerId());
        setDriverId(model.getDriverId());
        setEncryptMobilePhone(model.getEncryptMobilePhone());
        setRechargeId(model.getRechargeId());
        setIsNow(model.getIsNow());
        setTerminal(model.getTerminal());
        setUseType(model.getUseType());
        setPatternType(model.getPatternType());
        setFlightNo(model.getFlightNo());
        setAddMoney(model.getAddMoney());
        setAddDriverId(model.getAddDriverId());
        setPassengerVirtualPhone(model.getPassengerVirtualPhone());
    }

    /**
     * 状态为前往上车或准备前往上车
     */
    public boolean isToStart() {
        // Unlike isExecuting, this accepts MATCH whatever isNow holds.
        return getState() == OrdersStateEnum.MATCH.getValue()
                || getState() == OrdersStateEnum.COME.getValue();
    }

    /**
     * 状态为等待上车
     */
    public boolean isWait() {
        return getState() == OrdersStateEnum.READY_GO.getValue();
    }

    /**
     * 状态为前往目的地
     */
    public boolean isToEnd() {
        return getState() == OrdersStateEnum.ONCAR.getValue();
    }

    public boolean isArriveState() {
        // isAdvance combines this state check with the advance flag.
        return getState() == OrdersStateEnum.ARRIVE.getValue();
    }

    public boolean isBaoMode() {
        // True only when mode equals OrderModeEnum.CHARTERED's value.
        return getMode() == OrderModeEnum.CHARTERED.value;
    }

    public boolean isFinished() {
        // ARRIVE, PAY, RATED and ADVANCES all count as finished, so an arrived order still
        // awaiting payment already returns true here.
        return (getState() == OrdersStateEnum.ARRIVE.getValue()
                || getState() == OrdersStateEnum.PAY.getValue()
                || getState() == OrdersStateEnum.RATED.getValue()
                || getState() == OrdersStateEnum.ADVANCES.getValue()
        );
    }

    public boolean isCanceled() {
        // Covers four cancel origins: system, driver, registered user and manager; any other
        // state, including an unknown one, returns false.
        return (getState() == OrdersStateEnum.SYSTEM_CANCEL
                .getValue()
                || getState() == OrdersStateEnum.DRIVER_CANCEL
                .getValue()
                || getState() == OrdersStateEnum.REGISTERUSER_CANCEL
                .getValue() || getState() == OrdersStateEnum.MANAGER_CANCEL
                .getValue());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() rather than instanceof means a subclass instance never equals an OrderModel,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderModel order = (OrderModel) o;
        // Only id is compared, so a refreshed copy of an order with a different state still equals
        // the old one and replaces or finds it in sets and maps.
        if (id != order.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns id so that equal orders, which share an id, also share a hash code, as equals
        // requires.
        return id;
    }

    public boolean haveStartLatLng() {
        // Needs both values strictly above zero, so the default 0.0 counts as no location and so
        // do any negative coordinates.
        return getStartLng() > 0 && getStartLat() > 0;
    }

    public boolean haveEndLatLng() {
        // Same strictly-positive rule as the start check, applied to the destination.
        return getEndLat() > 0 && getEndLng() > 0;
    }

    public LatLng getEndLatLng() {
        // Gives null only when a coordinate is negative; with the default zeros it still returns a
        // LatLng at (0, 0), which haveEndLatLng would report as absent.
        if (endLat < 0 || endLng < 0) {
            return null;
        } else {
            return new LatLng(endLat, endLng);
        }
    }

    public boolean isAdvance() {
        // True only when advance is 1 and the state is ARRIVE; for example advance = 1 with state
        // PAY gives false.
        return advance == 1 && isArriveState();
    }

}
