/*
 * Holds one ride order as a mutable, serializable bean: trip ids, pricing, times, passenger
 * contact, start and end coordinates, payment and recharge data, and a numeric state. Plain
 * getters and setters carry the raw values. The derived methods compare orderType, mode,
 * priceMode, useType and state against shared enum and config constants to produce display labels
 * and yes-or-no checks. Identity rests on id alone, so equals, hashCode and any hash-based
 * collection treat two instances with the same id as one order, whatever their other fields hold.
 * reset copies another order's values into this same instance, so everything holding the reference
 * sees the new data without swapping objects.
 */
package com.quavator.driver.custom.model;

import android.text.TextUtils;

import com.quavator.driver.util.CtripConfig;
import com.quavator.fycommon.enums.OrderModeEnum;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.fycommon.enums.OrdersTypeEnum;

import java.io.Serializable;
import java.util.Objects;

public class OrderModel implements Serializable {

    /**
     * Sole key for equals and hashCode. Changing it while the object sits in a HashSet, or while
     * it is a HashMap key, leaves the entry filed under the old hash.
     */
    private long id;//订单id
    private long lineId;
    private String ctripOrderId;
    /**
     * 价格策略   0 按里程计费   1固定价格 2 自定义
     */
    private int priceMode;
    /**
     * 行程id
     */
    private String journeyId;
    /**
     * isBaoMode compares this with OrderModeEnum.CHARTERED.
     */
    private int mode;//下单方式，
    /**
     * isTransferOrder, isOutOrder and getTypeName compare this with OrdersTypeEnum values.
     */
    private int orderType;//订单类型
    private long goDate;
    private long goDateEnd;
    /**
     * 订单开始日期（上车时间）
     */
    private long departTime;
    private int empNumber;

    /**
     * 预估费用
     */
    private int estimateMoney;
    private int payMoney;
    private String passengerVirtualPhone;
    /**
     * 出发点
     */
    private String startPoint;
    /**
     * 终点
     */
    private String endPoint;

    /**
     * 订单状态
     */
    private int state;

    /**
     * 监控人费用现场确认状态0：未确认 1：已确认
     */
    private int feeConfirm;

    /**
     * 是否垫款：0：否 1：是
     */
    private int advance;

    /**
     * 乘客电话
     */
    private String mobilePhone;
    private String contacts;

    private String requirement;
    private String airportId;
    /**
     * A coordinate pair counts as present only when both of its parts are above zero; see
     * haveStartLatLng and haveEndLatLng.
     */
    private double startLng;//起点经度
    private double startLat;//起点纬度
    private double endLng;//终点经度
    private double endLat;//终点纬度
    private double goMile;
    private double orderMile;
    private String stateStr;

    private int driverMoney;//司机拿多少钱

    private int carTypeId;
    private String carTypeStr;
    private String startAddress;
    private String endAddress;
    private String robOrdersPoolStr;

    private String payTypeStr;
    private boolean isTop;

    private String passengerId;
    private int driverId;
    /**
     * 用户手机密文
     */
    private String encryptMobilePhone;
    /**
     * 充值记录id
     */
    private int rechargeId;
    /**
     * 付款方式   0：余额   1：微信  2：公司转账  3：支付宝 4:银联 5:苹果
     */
    private int payType;
    /**
     * 充值记录日期
     */
    private long rechargeDate;
    /**
     * 充值金额
     */
    private double rechargeMoney;

    /**
     * 是否为实时单
     */
    private int isNow;

    /**
     * 终端
     */
    private int terminal;

    /**
     * 使用类型   0：其它  1：飞机 2：火车 3：汽车
     */
    private int useType;

    /**
     * 包车模式   0：小时  1：包天
     */
    private int patternType;

    /**
     * 航班火车车次
     */
    private String flightNo;

    /**
     * 加钱
     */
    private double addMoney;
    /**
     * 加单Id
     */
    private String addDriverId;

    /**
     * 感谢费
     */
    private double thanksMoney;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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
     * True only for priceMode 1, which the field's comment calls the fixed-price strategy; 0, 2
     * and any other value give false.
     */
    public boolean isFinalPrice() {
        return priceMode == 1;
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

    /**
     * Compares orderType with TRANSFER's value. isOutOrder below reads OUTSIDE_CHARTERED's value
     * field directly. Both return false for every other order type.
     */
    public boolean isTransferOrder() {
        return orderType == OrdersTypeEnum.TRANSFER.getValue();
    }

    public boolean isOutOrder() {
        return orderType == OrdersTypeEnum.OUTSIDE_CHARTERED.value;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Maps orderType to a display label: INSIDE gives 城内, TRANSFER gives 机场接送 and
     * OUTSIDE_CHARTERED gives 城际. Any other value yields an empty string rather than null, so the
     * result can be shown directly.
     */
    public String getTypeName() {
        if (orderType == OrdersTypeEnum.INSIDE.getValue())
            return "城内";
        else if (getOrderType() == OrdersTypeEnum.TRANSFER.getValue())
            return "机场接送";
        else if (orderType == OrdersTypeEnum.OUTSIDE_CHARTERED.getValue())
            return "城际";
        else return "";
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

    public int getFeeConfirm() {
        return feeConfirm;
    }

    public void setFeeConfirm(int feeConfirm) {
        this.feeConfirm = feeConfirm;
    }

    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Returns the last four characters of mobilePhone. For example, 12345678 gives 5678, and a
     * four-character value comes back whole. Null, empty or shorter values return null, so callers
     * must handle null. The characters are not checked to be digits.
     */
    public String getTailNumber() {
        if (!TextUtils.isEmpty(mobilePhone) && mobilePhone.length() >= 4) {
            return mobilePhone.substring(mobilePhone.length() - 4);
        }
        return null;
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

    public void setTop(boolean top) {
        isTop = top;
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

    public int getIsNow() {
        return isNow;
    }

    public void setIsNow(int isNow) {
        this.isNow = isNow;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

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

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    /**
     * Builds a labelled transport number from flightNo. It uses the flight-number prefix when
     * useType is PLANE and the train-number prefix when it is TRAIN. It returns null when flightNo
     * is null or empty, or when useType is anything else, so callers can hide the label.
     */
    public String getFilghtNoStr() {
        if (TextUtils.isEmpty(flightNo)) return null;
        if (useType == CtripConfig.UseType.PLANE) {
            return "航班号：" + flightNo;
        } else if (useType == CtripConfig.UseType.TRAIN) {
            return "列车车次：" + flightNo;
        }
        return null;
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
     * && binds tighter than ||, so the isNow == 1 check applies only to the MATCH state. A matched
     * order counts as executing only when isNow is 1, while COME, READY_GO and ONCAR count
     * whatever isNow holds. Example: isNow 0 with state MATCH gives false, and isNow 0 with state
     * ONCAR gives true. Adding parentheses around the state checks would change which orders
     * qualify.
     */
    public boolean isExecuting() {
        return isNow == 1 && state == OrdersStateEnum.MATCH.getValue()
                || state == OrdersStateEnum.COME.getValue()
                || state == OrdersStateEnum.READY_GO.getValue()
                || state == OrdersStateEnum.ONCAR.getValue();
    }


    /**
     * Copies values from the given order into this one, field by field through the setters, so
     * this instance and every reference to it reflect the other order afterward. The argument is
     * dereferenced at once, so it must not be null. Strings are copied by reference. A field added
     * to the class keeps its old value on reset unless a line is added here.
     */
    public void reset(OrderModel order) {
        setId(order.getId());
        setLineId(order.getLineId());
        setPriceMode(order.getPriceMode());
        setJourneyId(order.getJourneyId());
        setMode(order.getMode());
        setOrderType(order.getOrderType());
        setGoDate(order.getGoDate());
        setGoDateEnd(order.getGoDateEnd());
        setDepartTime(order.getDepartTime());
        setEmpNumber(order.getEmpNumber());
        setStartPoint(order.getStartPoint());
        setEndPoint(order.getEndPoint());
        setEstimateMoney(order.getEstimateMoney());
        setPayMoney(order.getPayMoney());
        setState(order.getState());
        setFeeConfirm(order.getFeeConfirm());
        setAdvance(order.getAdvance());
        setMobilePhone(order.getMobilePhone());
        setContacts(order.getContacts());
        setRequirement(order.getRequirement());
        setStartLat(order.getStartLat());
        setStartLng(order.getStartLng());
        setEndLat(order.getEndLat());
        setEndLng(order.getEndLng());
        setStateStr(order.getStateStr());
        setDriverMoney(order.getDriverMoney());
        setCarTypeId(order.getCarTypeId());
        setCarTypeStr(order.getCarTypeStr());
        setStartAddress(order.getStartAddress());
        setEndAddress(order.getEndAddress());
        setRobOrdersPoolStr(order.getRobOrdersPoolStr());
        setPayTypeStr(order.getPayTypeStr());
        setTop(order.isTop());
        setPayType(order.getPayType());
        setRechargeDate(order.getRechargeDate());
        setRechargeMoney(order.getRechargeMoney());
        setPassengerId(order.getPassengerId());
        setDriverId(order.getDriverId());
        setEncryptMobilePhone(order.getEncryptMobilePhone());
        setRechargeId(order.getRechargeId());
        setIsNow(order.getIsNow());
        setTerminal(order.getTerminal());
        setUseType(order.getUseType());
        setPatternType(order.getPatternType());
        setFlightNo(order.getFlightNo());
        setAddMoney(order.getAddMoney());
        setAddDriverId(order.getAddDriverId());
        setPassengerVirtualPhone(order.getPassengerVirtualPhone());
    }

    /**
     * True for MATCH or COME. isWait covers READY_GO and isToEnd covers ONCAR. These three are the
     * same states isExecuting checks, apart from its isNow condition on MATCH.
     */
    public boolean isToStart() {
        return getState() == OrdersStateEnum.MATCH.getValue() || getState() == OrdersStateEnum.COME.getValue();
    }

    public boolean isWait() {
        return getState() == OrdersStateEnum.READY_GO.getValue();
    }

    /**
     * Only ONCAR qualifies. isExecuting also counts this state.
     */
    public boolean isToEnd() {
        return getState() == OrdersStateEnum.ONCAR.getValue();
    }

    /**
     * 到达目的地
     */
    public boolean isArriveState() {
        return getState() == OrdersStateEnum.ARRIVE.getValue();
    }

    /**
     * 包车模式
     */
    public boolean isBaoMode() {
        return getMode() == OrderModeEnum.CHARTERED.value;
    }

    /**
     * 订单是否已完成
     *
     * @return true - 订单已完成
     */
    public boolean isFinished() {
        // Any of ARRIVE, PAY, RATED or ADVANCES makes this true. ARRIVE is also the state that
        // isArriveState and isAdvance test, so an arrived order passes all three checks.
        return getState() == OrdersStateEnum.ARRIVE.getValue()
                || getState() == OrdersStateEnum.PAY.getValue()
                || getState() == OrdersStateEnum.RATED.getValue()
                || getState() == OrdersStateEnum.ADVANCES.getValue();
    }

    /**
     * True for any of the four cancel states, whichever party cancelled. A state listed in neither
     * this method nor isFinished makes both return false.
     */
    public boolean isCanceled() {
        return getState() == OrdersStateEnum.SYSTEM_CANCEL.getValue()
                || getState() == OrdersStateEnum.DRIVER_CANCEL.getValue()
                || getState() == OrdersStateEnum.REGISTERUSER_CANCEL.getValue()
                || getState() == OrdersStateEnum.MANAGER_CANCEL.getValue();
    }


    /**
     * Equality requires the exact same runtime class and then compares id only. A subclass
     * instance therefore never equals a plain OrderModel, even with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderModel that = (OrderModel) o;
        return id == that.id;
    }

    /**
     * Hashes the same single field that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Both values must be strictly positive. A zero, which is also the value of a field never set,
     * counts as missing. So does any negative value, such as a western longitude or a southern
     * latitude.
     */
    public boolean haveStartLatLng() {
        return getStartLng() > 0 && getStartLat() > 0;
    }

    /**
     * Uses the same strictly positive rule as haveStartLatLng, applied to the end point.
     */
    public boolean haveEndLatLng() {
        return getEndLat() > 0 && getEndLng() > 0;
    }

    /**
     * @return 垫款（仅在已到达目的地时成立）
     */
    public boolean isAdvance() {
        // The advance flag of 1 only counts while the state is ARRIVE. Once the state moves on,
        // for example to PAY, this returns false even though advance is still 1.
        return advance == 1 && isArriveState();
    }
}
