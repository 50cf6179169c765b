/*
 * Plain mutable holders: OrdersById carries an int status, a String message and one ResultBean,
 * and ResultBean groups an orders value, a DriverBean and a CarBean. The classes hold only private
 * fields reached through public getters and setters, and each relies on the implicit no-argument
 * constructor, so a caller creates an empty instance and fills it one setter at a time, in any
 * order. No method here computes, validates or converts anything: a getter returns what its setter
 * last stored, or the Java default (0, 0L, 0.0 or null) if it was never set. The nested classes
 * are static, so each can be created and filled on its own, without an OrdersById around it.
 */
package com.quavator.driver.model;

/**
 * Top-level holder whose three fields are independent of one another. Setting status never touches
 * message or result. It does not override equals, hashCode or toString, so two instances with the
 * same status, message and result are still unequal under equals and land in different hash
 * buckets. Nothing is synchronized, so sharing one instance between threads while it is being
 * filled gives no visibility guarantee for the written fields.
 */
public class OrdersById {

    /**
     * Primitive int, so it starts at 0 and can never be null. A caller cannot tell an unset status
     * from one explicitly set to 0; for example, new OrdersById().getStatus() and an instance
     * after setStatus(0) both return 0.
     */
    private int status;
    /**
     * Starts as null and stays null until setMessage is called, so string methods called on
     * getMessage() without a null check throw NullPointerException on a fresh instance.
     */
    private String message;
    /**
     * Null until setResult runs. Chained reads such as getResult().getDriver() therefore throw
     * NullPointerException when no result has been stored, so check this value first.
     */
    private ResultBean result;

    /**
     * Returns the stored int unchanged. The class defines no meaning for particular values and no
     * range check, so negative numbers and Integer.MAX_VALUE are returned exactly as set.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Overwrites the previous value unconditionally. Repeated calls keep only the last one, so
     * setStatus(1) followed by setStatus(2) leaves 2.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stores the reference as given, including null or an empty string. No trimming or length
     * limit is applied.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same ResultBean object that setResult stored, not a copy. Changing a field
     * through the returned object, such as calling setCar on it, changes what every later
     * getResult() caller sees on this OrdersById.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Keeps the caller's reference directly. The caller and this holder then share one ResultBean,
     * and later edits through either reference show up in both. Passing null is accepted and
     * clears the result.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups three parts side by side with no link enforced between them. Nothing here checks that
     * the stored driver and car belong together: DriverBean.id 7 with CarBean.driverId 9 is kept
     * exactly as set. Like the outer class, it relies on identity equality.
     */
    public static class ResultBean {

        /**
         * Typed as Orders, not as the OrdersBean class declared just below, so an OrdersBean
         * instance cannot be assigned to this field. Null until setOrders is called.
         */
        private Orders orders;
        /**
         * Null until setDriver is called. This DriverBean is separate from the Object-typed car
         * field inside DriverBean itself.
         */
        private DriverBean driver;
        /**
         * Null until setCar is called. Distinct from DriverBean.car: storing a CarBean here does
         * not fill that field, and the reverse is also true.
         */
        private CarBean car;

        /**
         * Returns the stored reference or null. There is no fallback object, so callers must check
         * before reading driver fields.
         */
        public DriverBean getDriver() {
            return driver;
        }

        /**
         * Stores the reference without copying. A DriverBean shared with other holders stays
         * shared, so one change is seen through every holder.
         */
        public void setDriver(DriverBean driver) {
            this.driver = driver;
        }

        /**
         * Returns the stored CarBean or null. Comparing its getDriverId() with getDriver().getId()
         * is up to the caller, because the two ints are set independently.
         */
        public CarBean getCar() {
            return car;
        }

        public void setCar(CarBean car) {
            this.car = car;
        }

        /**
         * Returns the Orders reference last given to setOrders, or null if none was given.
         */
        public Orders getOrders() {
            return orders;
        }

        public void setOrders(Orders orders) {
            this.orders = orders;
        }

        /**
         * Flat record of about seventy fields mixing primitives, Strings and Object-typed values.
         * Primitive fields (id, ordersType, lineId, goDate, empNumber, driverId, payMoney,
         * ordersDate, state, couponMoney, payableMoney, carTypeId, terminal) default to zero and
         * cannot express absence. The Object fields accept a value of any runtime type, including
         * null. No field is derived from another.
         */
        public static class OrdersBean {

            /**
             * int identifier that defaults to 0. Two OrdersBean objects with equal id are not
             * equal under equals, because equals is not overridden, so a HashSet keeps both.
             */
            private int id;
            /**
             * Typed as Object while driverId is int. The two fields are independent, so a value
             * stored here says nothing about driverId, and the reverse is also true.
             */
            private Object lastDriverId;
            private int ordersType;
            private int lineId;
            /**
             * Held as a raw long with no unit conversion. goDateStr is a separate Object field, so
             * calling setGoDate(1000L) leaves goDateStr null unless it is set too.
             */
            private long goDate;
            private int empNumber;
            /**
             * startPoint and endPoint are free text stored beside the separate coordinate strings
             * startLng, startLat, endLng and endLat. Nothing keeps the text and the coordinates
             * consistent.
             */
            private String startPoint;
            private String endPoint;
            private String registerUserId;
            private int driverId;
            private Object payType;
            /**
             * double amount, so binary floating-point rounding applies to any arithmetic a caller
             * does with it. Adding 0.1 and 0.2 as doubles yields 0.30000000000000004, so sums
             * built from these getters should be rounded before display or comparison.
             */
            private double payMoney;
            private Object rated;
            /**
             * Another raw long, independent of goDate. Setting one never changes the other, and no
             * ordering between the two values is checked.
             */
            private long ordersDate;
            /**
             * Numeric state kept apart from the String stateStr. setState(3) does not rewrite
             * stateStr, so the two agree only if the caller sets both.
             */
            private int state;
            private String mobilePhone;
            private Object couponId;
            /**
             * couponMoney and payableMoney are plain doubles that never update payMoney. After
             * setPayableMoney(30.0) and setCouponMoney(5.0), getPayMoney() still returns 0.0
             * unless setPayMoney was called, because no subtraction happens here.
             */
            private double couponMoney;
            private double payableMoney;
            private String requirement;
            private Object isRecharge;
            private Object robOrdersPool;
            private Object robOrdersPoolDate;
            private Object driverName;
            private Object addDriverId;
            /**
             * Coordinates are kept as text, not numbers. Turning them into numbers is left to the
             * caller: Double.parseDouble throws NumberFormatException on non-numeric text and
             * NullPointerException on null, so both cases need handling before use.
             */
            private String startLng;
            private String startLat;
            private String startAddress;
            private String endLng;
            private String endLat;
            private String endAddress;
            private Object startDate;
            private Object endDate;
            private Object token;
            private Object lineName;
            /**
             * carTypeId is an int defaulting to 0, while carTypeName is an Object and carTypeStr
             * is a String. The three are stored separately and none is looked up from another.
             */
            private int carTypeId;
            private Object carTypeName;
            private Object orgId;
            private Object linkPhone;
            private Object linkName;
            private Object note;
            private Object isExpress;
            /**
             * mile, minute, count, driveMile, driveTime and the money fields from longMoney
             * through cpayMoney are all typed Object. A caller reading any of them as a number
             * must test instanceof Number before casting; a cast on a String value throws
             * ClassCastException.
             */
            private Object mile;
            private Object minute;
            private Object longMoney;
            private Object stopMoney;
            private Object timeMoney;
            private Object otherMoney;
            private Object nightMoney;
            private Object speedMoney;
            private Object roadMoney;
            private Object cpayableMoney;
            private Object cpayMoney;
            private Object count;
            private Object driveMile;
            private Object driveTime;
            /**
             * int terminal sits beside the String terminalStr. Like state and stateStr, updating
             * one leaves the other as it was.
             */
            private int terminal;
            private Object ordersSource;
            private Object goDateStr;
            private String stateStr;
            private String payTypeStr;
            private String carTypeStr;
            private String robOrdersPoolStr;
            private Object registerUserName;
            private String terminalStr;
            /**
             * driverPhone and driverMoney are declared last but their accessors come first. Field
             * order and accessor order do not affect behavior.
             */
            private Object driverPhone;
            private Object driverMoney;

            /**
             * Returns an Object, so the caller must check its runtime type before treating it as
             * text. A null return means either never set or explicitly cleared; the two cases
             * cannot be told apart.
             */
            public Object getDriverPhone() {
                return driverPhone;
            }

            public void setDriverPhone(Object driverPhone) {
                this.driverPhone = driverPhone;
            }

            /**
             * Returns whatever object was stored, unchanged. Unlike payMoney it is not a double,
             * so no numeric default exists and an unset value is null rather than 0.0.
             */
            public Object getDriverMoney() {
                return driverMoney;
            }

            public void setDriverMoney(Object driverMoney) {
                this.driverMoney = driverMoney;
            }

            /**
             * Returns the stored int, or 0 on a fresh instance. A caller that uses 0 to mean "no
             * id" must make sure a real id is never 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getLastDriverId() {
                return lastDriverId;
            }

            public void setLastDriverId(Object lastDriverId) {
                this.lastDriverId = lastDriverId;
            }

            public int getOrdersType() {
                return ordersType;
            }

            public void setOrdersType(int ordersType) {
                this.ordersType = ordersType;
            }

            public int getLineId() {
                return lineId;
            }

            public void setLineId(int lineId) {
                this.lineId = lineId;
            }

            /**
             * Returns the raw long exactly as set. Its unit and epoch are not defined here, so any
             * conversion to a date object belongs to the caller.
             */
            public long getGoDate() {
                return goDate;
            }

            /**
             * Accepts any long, including negatives and 0, with no range check.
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

            public String getRegisterUserId() {
                return registerUserId;
            }

            public void setRegisterUserId(String registerUserId) {
                this.registerUserId = registerUserId;
            }

            /**
             * int driver reference defaulting to 0. It is not tied to ResultBean's driver, so its
             * value may differ from getDriver().getId() on the same result.
             */
            public int getDriverId() {
                return driverId;
            }

            public void setDriverId(int driverId) {
                this.driverId = driverId;
            }

            public Object getPayType() {
                return payType;
            }

            public void setPayType(Object payType) {
                this.payType = payType;
            }

            /**
             * Returns the stored double. Because it is primitive, an amount never set and an
             * amount set to zero both read as 0.0.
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

            public long getOrdersDate() {
                return ordersDate;
            }

            public void setOrdersDate(long ordersDate) {
                this.ordersDate = ordersDate;
            }

            /**
             * Returns the numeric state only. stateStr is not derived from it, so the text form
             * must be read through getStateStr separately.
             */
            public int getState() {
                return state;
            }

            /**
             * Only this int changes. stateStr keeps its previous value, so after setState the two
             * may no longer match.
             */
            public void setState(int state) {
                this.state = state;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public Object getCouponId() {
                return couponId;
            }

            public void setCouponId(Object couponId) {
                this.couponId = couponId;
            }

            public double getCouponMoney() {
                return couponMoney;
            }

            public void setCouponMoney(double couponMoney) {
                this.couponMoney = couponMoney;
            }

            /**
             * Returns the stored double unchanged. No coupon is subtracted here, so payableMoney
             * 30.0 with couponMoney 5.0 still returns 30.0.
             */
            public double getPayableMoney() {
                return payableMoney;
            }

            public void setPayableMoney(double payableMoney) {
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

            /**
             * Returns the coordinate as stored text, possibly null or empty. No format is checked.
             */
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

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            public Object getLineName() {
                return lineName;
            }

            public void setLineName(Object lineName) {
                this.lineName = lineName;
            }

            public int getCarTypeId() {
                return carTypeId;
            }

            public void setCarTypeId(int carTypeId) {
                this.carTypeId = carTypeId;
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

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public Object getIsExpress() {
                return isExpress;
            }

            public void setIsExpress(Object isExpress) {
                this.isExpress = isExpress;
            }

            /**
             * Returns the Object as stored. To read it as a number, use ((Number)
             * getMile()).doubleValue() after an instanceof Number check; a null value needs its
             * own branch.
             */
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

            public Object getLongMoney() {
                return longMoney;
            }

            public void setLongMoney(Object longMoney) {
                this.longMoney = longMoney;
            }

            public Object getStopMoney() {
                return stopMoney;
            }

            public void setStopMoney(Object stopMoney) {
                this.stopMoney = stopMoney;
            }

            public Object getTimeMoney() {
                return timeMoney;
            }

            public void setTimeMoney(Object timeMoney) {
                this.timeMoney = timeMoney;
            }

            public Object getOtherMoney() {
                return otherMoney;
            }

            public void setOtherMoney(Object otherMoney) {
                this.otherMoney = otherMoney;
            }

            public Object getNightMoney() {
                return nightMoney;
            }

            public void setNightMoney(Object nightMoney) {
                this.nightMoney = nightMoney;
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

            /**
             * Object-typed like the other metrics, so both an Integer and a String could be stored
             * here. Callers must check the runtime type before using it.
             */
            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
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

            /**
             * Returns the int terminal code, 0 when unset. terminalStr is read separately.
             */
            public int getTerminal() {
                return terminal;
            }

            public void setTerminal(int terminal) {
                this.terminal = terminal;
            }

            public Object getOrdersSource() {
                return ordersSource;
            }

            public void setOrdersSource(Object ordersSource) {
                this.ordersSource = ordersSource;
            }

            /**
             * Returns an Object held apart from the long goDate, so it stays null after setGoDate
             * unless setGoDateStr is also called.
             */
            public Object getGoDateStr() {
                return goDateStr;
            }

            public void setGoDateStr(Object goDateStr) {
                this.goDateStr = goDateStr;
            }

            /**
             * Returns the stored text as set. It is not computed from state, so it may describe a
             * different state than getState() returns.
             */
            public String getStateStr() {
                return stateStr;
            }

            public void setStateStr(String stateStr) {
                this.stateStr = stateStr;
            }

            public String getPayTypeStr() {
                return payTypeStr;
            }

            public void setPayTypeStr(String payTypeStr) {
                this.payTypeStr = payTypeStr;
            }

            public String getCarTypeStr() {
                return carTypeStr;
            }

            public void setCarTypeStr(String carTypeStr) {
                this.carTypeStr = carTypeStr;
            }

            public String getRobOrdersPoolStr() {
                return robOrdersPoolStr;
            }

            public void setRobOrdersPoolStr(String robOrdersPoolStr) {
                this.robOrdersPoolStr = robOrdersPoolStr;
            }

            public Object getRegisterUserName() {
                return registerUserName;
            }

            public void setRegisterUserName(Object registerUserName) {
                this.registerUserName = registerUserName;
            }

            public String getTerminalStr() {
                return terminalStr;
            }

            public void setTerminalStr(String terminalStr) {
                this.terminalStr = terminalStr;
            }
        }

        /**
         * Flat driver record mixing int codes, long date values, Strings and Object fields. Every
         * long and int field defaults to zero. Nothing checks that dates are ordered or that codes
         * fall in a range. As elsewhere, equals is identity-based and no field is derived from
         * another.
         */
        public static class DriverBean {

            /**
             * int identifier that defaults to 0. Nothing links it to CarBean.driverId or
             * OrdersBean.driverId.
             */
            private int id;
            private String name;
            private String idNo;
            /**
             * birthDate and the other long date fields are raw numbers with no unit conversion. An
             * unset one reads as 0L, the same as a value explicitly set to zero.
             */
            private long birthDate;
            /**
             * gender is stored as an int code. No mapping of values to meanings appears here, and
             * any int is accepted.
             */
            private int gender;
            private long driverLicenseDate;
            private String telephone;
            private String password;
            private String driverLicensePath;
            /**
             * Object-typed, while the similarly named driverLicensePath is a String. The two
             * fields are separate, and setting one leaves the other unchanged.
             */
            private Object drivingLicensePath;
            /**
             * registDate and registerDate are two distinct long fields with their own accessors.
             * Writing one never changes the other, so a caller must pick one and use it
             * consistently.
             */
            private long registDate;
            private String address;
            private int state;
            private int driverLevel;
            private String cid;
            /**
             * arrears and the two commission fields are ints, so any fractional part is lost when
             * a caller narrows a double into them. For example, (int) 2.9 becomes 2.
             */
            private int arrears;
            private String code;
            private Object sorts;
            private int addOrdersCommission;
            private int ordersCommission;
            private String checkCode;
            private int pushState;
            private int carState;
            private Object lastUpdateDate;
            private Object recommend;
            private Object recommendStaus;
            /**
             * account is a double balance, subject to the same floating-point rounding as the
             * money fields in OrdersBean.
             */
            private double account;
            private int carTypeId;
            private String addressCode;
            private int nation;
            private int maritalState;
            private String licenseId;
            private String driverType;
            /**
             * licenseOn and licenseOff are independent longs. A licenseOff smaller than licenseOn
             * is stored as given, because nothing compares them.
             */
            private long licenseOn;
            private long licenseOff;
            private int taxiDriver;
            private String certificateNo;
            private String networkCarIssue;
            private long networkCarIssueDate;
            private long networkCarProofDate;
            private long networkCarProofOn;
            private long networkCarProofOff;
            private long registerDate;
            private int fullTimeDriver;
            /**
             * Stored as an int flag, not a boolean. Any int value is accepted, and 0 is the
             * default.
             */
            private int inDriverBlacklist;
            private int commercialType;
            private String contractCompany;
            /**
             * contractOn and contractOff are separate longs with no ordering check between them,
             * as with the license dates.
             */
            private long contractOn;
            private long contractOff;
            private String emergencyContact;
            private String emergencyContactPhone;
            private int netType;
            /**
             * int here, while OrdersBean.orgId is an Object. Values from the two classes need
             * conversion before they can be compared.
             */
            private int orgId;
            private Object orgName;
            private int balanceType;
            private String photoPath;
            private String idPath;
            private String idBackPath;
            private String idPhotoPath;
            private String driverLicenseBackPath;
            private String contractPath;
            private Object addUserId;
            private Object addDate;
            private int lastUserId;
            private long lastDate;
            private Object note;
            private Object bankEmployee;
            private Object bankNo;
            private Object bankName;
            private Object bankAddress;
            private Object carTypeName;
            /**
             * Typed as Object and unrelated to ResultBean.car. Storing a CarBean in one does not
             * fill the other.
             */
            private Object car;
            /**
             * Text form held apart from the int state. It is not updated when setState is called.
             */
            private String stateStr;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIdNo() {
                return idNo;
            }

            public void setIdNo(String idNo) {
                this.idNo = idNo;
            }

            public long getBirthDate() {
                return birthDate;
            }

            public void setBirthDate(long birthDate) {
                this.birthDate = birthDate;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public long getDriverLicenseDate() {
                return driverLicenseDate;
            }

            public void setDriverLicenseDate(long driverLicenseDate) {
                this.driverLicenseDate = driverLicenseDate;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getDriverLicensePath() {
                return driverLicensePath;
            }

            public void setDriverLicensePath(String driverLicensePath) {
                this.driverLicensePath = driverLicensePath;
            }

            public Object getDrivingLicensePath() {
                return drivingLicensePath;
            }

            public void setDrivingLicensePath(Object drivingLicensePath) {
                this.drivingLicensePath = drivingLicensePath;
            }

            public long getRegistDate() {
                return registDate;
            }

            public void setRegistDate(long registDate) {
                this.registDate = registDate;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getDriverLevel() {
                return driverLevel;
            }

            public void setDriverLevel(int driverLevel) {
                this.driverLevel = driverLevel;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public int getArrears() {
                return arrears;
            }

            public void setArrears(int arrears) {
                this.arrears = arrears;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getSorts() {
                return sorts;
            }

            public void setSorts(Object sorts) {
                this.sorts = sorts;
            }

            public int getAddOrdersCommission() {
                return addOrdersCommission;
            }

            public void setAddOrdersCommission(int addOrdersCommission) {
                this.addOrdersCommission = addOrdersCommission;
            }

            public int getOrdersCommission() {
                return ordersCommission;
            }

            public void setOrdersCommission(int ordersCommission) {
                this.ordersCommission = ordersCommission;
            }

            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public int getPushState() {
                return pushState;
            }

            public void setPushState(int pushState) {
                this.pushState = pushState;
            }

            public int getCarState() {
                return carState;
            }

            public void setCarState(int carState) {
                this.carState = carState;
            }

            public Object getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(Object lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public Object getRecommend() {
                return recommend;
            }

            public void setRecommend(Object recommend) {
                this.recommend = recommend;
            }

            public Object getRecommendStaus() {
                return recommendStaus;
            }

            public void setRecommendStaus(Object recommendStaus) {
                this.recommendStaus = recommendStaus;
            }

            /**
             * Returns the stored double. A never-set account reads as 0.0.
             */
            public double getAccount() {
                return account;
            }

            public void setAccount(double account) {
                this.account = account;
            }

            public int getCarTypeId() {
                return carTypeId;
            }

            public void setCarTypeId(int carTypeId) {
                this.carTypeId = carTypeId;
            }

            public String getAddressCode() {
                return addressCode;
            }

            public void setAddressCode(String addressCode) {
                this.addressCode = addressCode;
            }

            public int getNation() {
                return nation;
            }

            public void setNation(int nation) {
                this.nation = nation;
            }

            public int getMaritalState() {
                return maritalState;
            }

            public void setMaritalState(int maritalState) {
                this.maritalState = maritalState;
            }

            public String getLicenseId() {
                return licenseId;
            }

            public void setLicenseId(String licenseId) {
                this.licenseId = licenseId;
            }

            public String getDriverType() {
                return driverType;
            }

            public void setDriverType(String driverType) {
                this.driverType = driverType;
            }

            public long getLicenseOn() {
                return licenseOn;
            }

            public void setLicenseOn(long licenseOn) {
                this.licenseOn = licenseOn;
            }

            /**
             * Returns the raw long. Checking it against the current time or against licenseOn is
             * left to the caller.
             */
            public long getLicenseOff() {
                return licenseOff;
            }

            public void setLicenseOff(long licenseOff) {
                this.licenseOff = licenseOff;
            }

            public int getTaxiDriver() {
                return taxiDriver;
            }

            public void setTaxiDriver(int taxiDriver) {
                this.taxiDriver = taxiDriver;
            }

            public String getCertificateNo() {
                return certificateNo;
            }

            public void setCertificateNo(String certificateNo) {
                this.certificateNo = certificateNo;
            }

            public String getNetworkCarIssue() {
                return networkCarIssue;
            }

            public void setNetworkCarIssue(String networkCarIssue) {
                this.networkCarIssue = networkCarIssue;
            }

            public long getNetworkCarIssueDate() {
                return networkCarIssueDate;
            }

            public void setNetworkCarIssueDate(long networkCarIssueDate) {
                this.networkCarIssueDate = networkCarIssueDate;
            }

            public long getNetworkCarProofDate() {
                return networkCarProofDate;
            }

            public void setNetworkCarProofDate(long networkCarProofDate) {
                this.networkCarProofDate = networkCarProofDate;
            }

            public long getNetworkCarProofOn() {
                return networkCarProofOn;
            }

            public void setNetworkCarProofOn(long networkCarProofOn) {
                this.networkCarProofOn = networkCarProofOn;
            }

            public long getNetworkCarProofOff() {
                return networkCarProofOff;
            }

            public void setNetworkCarProofOff(long networkCarProofOff) {
                this.networkCarProofOff = networkCarProofOff;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            /**
             * Changes registerDate only; the separate registDate keeps its own value.
             */
            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            public int getFullTimeDriver() {
                return fullTimeDriver;
            }

            public void setFullTimeDriver(int fullTimeDriver) {
                this.fullTimeDriver = fullTimeDriver;
            }

            public int getInDriverBlacklist() {
                return inDriverBlacklist;
            }

            public void setInDriverBlacklist(int inDriverBlacklist) {
                this.inDriverBlacklist = inDriverBlacklist;
            }

            public int getCommercialType() {
                return commercialType;
            }

            public void setCommercialType(int commercialType) {
                this.commercialType = commercialType;
            }

            public String getContractCompany() {
                return contractCompany;
            }

            public void setContractCompany(String contractCompany) {
                this.contractCompany = contractCompany;
            }

            public long getContractOn() {
                return contractOn;
            }

            public void setContractOn(long contractOn) {
                this.contractOn = contractOn;
            }

            public long getContractOff() {
                return contractOff;
            }

            public void setContractOff(long contractOff) {
                this.contractOff = contractOff;
            }

            public String getEmergencyContact() {
                return emergencyContact;
            }

            public void setEmergencyContact(String emergencyContact) {
                this.emergencyContact = emergencyContact;
            }

            public String getEmergencyContactPhone() {
                return emergencyContactPhone;
            }

            public void setEmergencyContactPhone(String emergencyContactPhone) {
                this.emergencyContactPhone = emergencyContactPhone;
            }

            public int getNetType() {
                return netType;
            }

            public void setNetType(int netType) {
                this.netType = netType;
            }

            /**
             * Returns the int, 0 when unset. To compare it with OrdersBean.getOrgId(), which
             * returns an Object, the caller must convert types first.
             */
            public int getOrgId() {
                return orgId;
            }

            public void setOrgId(int orgId) {
                this.orgId = orgId;
            }

            public Object getOrgName() {
                return orgName;
            }

            public void setOrgName(Object orgName) {
                this.orgName = orgName;
            }

            public int getBalanceType() {
                return balanceType;
            }

            public void setBalanceType(int balanceType) {
                this.balanceType = balanceType;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public String getIdPath() {
                return idPath;
            }

            public void setIdPath(String idPath) {
                this.idPath = idPath;
            }

            public String getIdBackPath() {
                return idBackPath;
            }

            public void setIdBackPath(String idBackPath) {
                this.idBackPath = idBackPath;
            }

            public String getIdPhotoPath() {
                return idPhotoPath;
            }

            public void setIdPhotoPath(String idPhotoPath) {
                this.idPhotoPath = idPhotoPath;
            }

            public String getDriverLicenseBackPath() {
                return driverLicenseBackPath;
            }

            public void setDriverLicenseBackPath(String driverLicenseBackPath) {
                this.driverLicenseBackPath = driverLicenseBackPath;
            }

            public String getContractPath() {
                return contractPath;
            }

            public void setContractPath(String contractPath) {
                this.contractPath = contractPath;
            }

            public Object getAddUserId() {
                return addUserId;
            }

            public void setAddUserId(Object addUserId) {
                this.addUserId = addUserId;
            }

            public Object getAddDate() {
                return addDate;
            }

            public void setAddDate(Object addDate) {
                this.addDate = addDate;
            }

            public int getLastUserId() {
                return lastUserId;
            }

            public void setLastUserId(int lastUserId) {
                this.lastUserId = lastUserId;
            }

            public long getLastDate() {
                return lastDate;
            }

            public void setLastDate(long lastDate) {
                this.lastDate = lastDate;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public Object getBankEmployee() {
                return bankEmployee;
            }

            public void setBankEmployee(Object bankEmployee) {
                this.bankEmployee = bankEmployee;
            }

            public Object getBankNo() {
                return bankNo;
            }

            public void setBankNo(Object bankNo) {
                this.bankNo = bankNo;
            }

            public Object getBankName() {
                return bankName;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public Object getBankAddress() {
                return bankAddress;
            }

            public void setBankAddress(Object bankAddress) {
                this.bankAddress = bankAddress;
            }

            public Object getCarTypeName() {
                return carTypeName;
            }

            public void setCarTypeName(Object carTypeName) {
                this.carTypeName = carTypeName;
            }

            /**
             * Returns an Object. A caller expecting a CarBean must check instanceof CarBean before
             * casting, or a mismatched value throws ClassCastException.
             */
            public Object getCar() {
                return car;
            }

            public void setCar(Object car) {
                this.car = car;
            }

            /**
             * Returns the stored text. Setting the int state does not refresh it.
             */
            public String getStateStr() {
                return stateStr;
            }

            public void setStateStr(String stateStr) {
                this.stateStr = stateStr;
            }
        }

        /**
         * Vehicle record made mostly of Strings, with long date fields and a few int fields (id,
         * driverId, totalMile, commercialType, state) that default to 0. Two start/stop date pairs
         * and two certify dates are stored independently, with no ordering check.
         */
        public static class CarBean {

            private int id;
            /**
             * int link field defaulting to 0. Nothing here keeps it matching the id of the
             * DriverBean stored beside this CarBean in ResultBean.
             */
            private int driverId;
            private String carAddress;
            private String vehicleNo;
            private String plateColor;
            /**
             * seats is text, not an int. Integer.parseInt on it throws NumberFormatException for
             * an empty or non-numeric string and for null, so guard both before using it as a
             * number.
             */
            private String seats;
            private String brand;
            private String model;
            /**
             * Field and accessor names use this exact spelling. A caller must use getVehilcleType
             * and setVehilcleType as written.
             */
            private String vehilcleType;
            private String ownerName;
            private String vehicleColor;
            private String engineId;
            private String vin;
            /**
             * certifyDate and certifyDateB are two separate longs. Setting one leaves the other at
             * its previous value, or 0L if it was never set.
             */
            private long certifyDate;
            private long certifyDateB;
            private String fuelType;
            private String engineDisplace;
            private String photoId;
            private String certificate;
            private String transAgency;
            private String transArea;
            /**
             * transDateStart and transDateStop are not compared. A stop value below the start
             * value is accepted as given.
             */
            private long transDateStart;
            private long transDateStop;
            private String fixState;
            private long nextFixDate;
            private String checkState;
            private String feePrintId;
            private String gpsBrand;
            private String gpsModel;
            private String gpsIMEI;
            private long gpsInstallDate;
            private long registerDate;
            /**
             * totalMile is an int, so a caller storing a larger count must stay within
             * Integer.MAX_VALUE (2147483647). Narrowing a larger long with a cast wraps it to a
             * different value.
             */
            private int totalMile;
            private int commercialType;
            private String fareType;
            /**
             * int state defaults to 0. CarBean has no text companion for it, unlike OrdersBean and
             * DriverBean.
             */
            private int state;
            private String vid;
            private String vkey;
            private String carPath;
            private String noPath;
            /**
             * licensePath and licenseBackPath are typed Object, while carPath and noPath are
             * Strings. Callers must check the runtime type before using these two as text.
             */
            private Object licensePath;
            private Object licenseBackPath;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDriverId() {
                return driverId;
            }

            public void setDriverId(int driverId) {
                this.driverId = driverId;
            }

            public String getCarAddress() {
                return carAddress;
            }

            public void setCarAddress(String carAddress) {
                this.carAddress = carAddress;
            }

            public String getVehicleNo() {
                return vehicleNo;
            }

            public void setVehicleNo(String vehicleNo) {
                this.vehicleNo = vehicleNo;
            }

            public String getPlateColor() {
                return plateColor;
            }

            public void setPlateColor(String plateColor) {
                this.plateColor = plateColor;
            }

            /**
             * Returns the seat count as stored text, which may be null or empty. No parsing
             * happens here.
             */
            public String getSeats() {
                return seats;
            }

            public void setSeats(String seats) {
                this.seats = seats;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getVehilcleType() {
                return vehilcleType;
            }

            public void setVehilcleType(String vehilcleType) {
                this.vehilcleType = vehilcleType;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public String getVehicleColor() {
                return vehicleColor;
            }

            public void setVehicleColor(String vehicleColor) {
                this.vehicleColor = vehicleColor;
            }

            public String getEngineId() {
                return engineId;
            }

            public void setEngineId(String engineId) {
                this.engineId = engineId;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public long getCertifyDate() {
                return certifyDate;
            }

            public void setCertifyDate(long certifyDate) {
                this.certifyDate = certifyDate;
            }

            public long getCertifyDateB() {
                return certifyDateB;
            }

            public void setCertifyDateB(long certifyDateB) {
                this.certifyDateB = certifyDateB;
            }

            public String getFuelType() {
                return fuelType;
            }

            public void setFuelType(String fuelType) {
                this.fuelType = fuelType;
            }

            public String getEngineDisplace() {
                return engineDisplace;
            }

            public void setEngineDisplace(String engineDisplace) {
                this.engineDisplace = engineDisplace;
            }

            public String getPhotoId() {
                return photoId;
            }

            public void setPhotoId(String photoId) {
                this.photoId = photoId;
            }

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public String getTransAgency() {
                return transAgency;
            }

            public void setTransAgency(String transAgency) {
                this.transAgency = transAgency;
            }

            public String getTransArea() {
                return transArea;
            }

            public void setTransArea(String transArea) {
                this.transArea = transArea;
            }

            public long getTransDateStart() {
                return transDateStart;
            }

            public void setTransDateStart(long transDateStart) {
                this.transDateStart = transDateStart;
            }

            public long getTransDateStop() {
                return transDateStop;
            }

            public void setTransDateStop(long transDateStop) {
                this.transDateStop = transDateStop;
            }

            public String getFixState() {
                return fixState;
            }

            public void setFixState(String fixState) {
                this.fixState = fixState;
            }

            public long getNextFixDate() {
                return nextFixDate;
            }

            public void setNextFixDate(long nextFixDate) {
                this.nextFixDate = nextFixDate;
            }

            public String getCheckState() {
                return checkState;
            }

            public void setCheckState(String checkState) {
                this.checkState = checkState;
            }

            public String getFeePrintId() {
                return feePrintId;
            }

            public void setFeePrintId(String feePrintId) {
                this.feePrintId = feePrintId;
            }

            public String getGpsBrand() {
                return gpsBrand;
            }

            public void setGpsBrand(String gpsBrand) {
                this.gpsBrand = gpsBrand;
            }

            public String getGpsModel() {
                return gpsModel;
            }

            public void setGpsModel(String gpsModel) {
                this.gpsModel = gpsModel;
            }

            public String getGpsIMEI() {
                return gpsIMEI;
            }

            public void setGpsIMEI(String gpsIMEI) {
                this.gpsIMEI = gpsIMEI;
            }

            public long getGpsInstallDate() {
                return gpsInstallDate;
            }

            public void setGpsInstallDate(long gpsInstallDate) {
                this.gpsInstallDate = gpsInstallDate;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            /**
             * Returns the int, 0 when never set. A zero reading therefore cannot be told apart
             * from an unset field.
             */
            public int getTotalMile() {
                return totalMile;
            }

            public void setTotalMile(int totalMile) {
                this.totalMile = totalMile;
            }

            public int getCommercialType() {
                return commercialType;
            }

            public void setCommercialType(int commercialType) {
                this.commercialType = commercialType;
            }

            public String getFareType() {
                return fareType;
            }

            public void setFareType(String fareType) {
                this.fareType = fareType;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * Returns the stored string as given, or null if setVid was never called.
             */
            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getVkey() {
                return vkey;
            }

            public void setVkey(String vkey) {
                this.vkey = vkey;
            }

            public String getCarPath() {
                return carPath;
            }

            public void setCarPath(String carPath) {
                this.carPath = carPath;
            }

            public String getNoPath() {
                return noPath;
            }

            public void setNoPath(String noPath) {
                this.noPath = noPath;
            }

            public Object getLicensePath() {
                return licensePath;
            }

            public void setLicensePath(Object licensePath) {
                this.licensePath = licensePath;
            }

            public Object getLicenseBackPath() {
                return licenseBackPath;
            }

            public void setLicenseBackPath(Object licenseBackPath) {
                this.licenseBackPath = licenseBackPath;
            }
        }
    }
}
