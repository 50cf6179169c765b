/*
 * Holds a driver's full profile on top of the base DriverModel record: uploaded document image
 * paths, license and ID data, commission values, company, contract and bank details, and the int
 * flags for location reporting and compliance. Instances are filled either one setter at a time or
 * in bulk through update, which the copy constructor also uses, so update decides what a copy
 * carries. The only derived results are the boolean readers, which turn int flags into yes/no
 * answers. The two traffic flags treat 0, not 1, as on. DriverSettingConfig reads its switches
 * from an instance of this class.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DriverModelDetail extends DriverModel implements Serializable {

    private CarModel car;                    //车辆信息
    private String driverLicensePath;        //驾驶证信息
    private String photoPath;               //正面照片
    private String idPath;                  //身份证照正面片
    private String idBackPath;              //身份证照反面片
    private String idPhotoPath;             //证件照
    private String driverLicenseBackPath;   //驾驶证反照
    private String contractPath;            //合同照片
    private String encryptTelphone;         //电话

    private int carTypeId;                  //车类型ID
    private String licenseId;               //驾驶证号
    private String driverType;              //准驾证驾驶类型     A2, A1等
    private long driverLicenseDate;         //驾照日期
    private long licenseOn;                 //驾驶证发证日期
    private long licenseOff;                //驾驶证失效日期

    private String idNo;                    //身份证号
    private int gender;                     //性别
    private String address;                 //身份证地址

    /*计价*/
    private int addOrdersCommission;
    /**
     * The five commission values are plain ints with no range check in this class; update copies
     * all five and nothing here computes with them.
     */
    private int ordersCommission;
    private int orderInsideCommission;
    private int ctripNowCommission;
    private int ctripPlanCommission;

    private int nation;                 //民族
    private int maritalState;           //婚姻状态
    private int taxiDriver;             //是否出租车驾驶员
    private String emergencyContact;//紧急联系人
    private String emergencyContactPhone;   //紧急联系电话

    /*所属公司*/
    private int netType;                        //网络约车类型
    private int orgId;                          //所属公司ID
    private int cooperationCompanyId;//合作平台公司ID
    private String cooperationCompanyName;//合作平台公司名称
    private String orgName;                     //所属公司

    /**
     * Display text kept apart from car: setCar leaves it unchanged, and update copies the two
     * fields side by side rather than deriving one from the other.
     */
    private String carStateStr;        //车辆信息显示

    /*日志*/
    private int lastUserId;                 //最后一次信息维护人
    private String lastDate;                //最后一次维护时间


    private int hourQuota;              //小时钟点费(元/小时)

    private String driverCensus;        //驾驶员人口信息
    private float rated;                //评分

    private String shortName;           //驾驶员姓氏

    private String certificateNo;

    private String networkCarIssue;             // [文本]网络预约出租汽车驾驶员证发证机关
    private long networkCarIssueDate;           // [日期]网络预约出租汽车驾驶员证初次发证日期
    private long networkCarProofDate;           // [日期]网络预约出租汽车驾驶员证发证日期
    private long networkCarProofOn;             // [日期]网络预约出租汽车驾驶员证有效期起
    private long networkCarProofOff;            // [日期]网络预约出租汽车驾驶员证有效期止
    private long registerDate;                  // [日期]用工登记日期   请填入最新的用工登记日期
    private int fullTimeDriver;                 // 专职驾驶员 0否 1是
    private String contractCompany;             // 劳务合同(注册)公司（请填写签署劳务合同的公司）
    private long contractOn;                    // 劳务合同有效期起
    private long contractOff;                   // 劳务合同有效期止
    private String bankEmployee;                // 个人账户开户银行的服务人员姓名
    private String bankNo;                      // 银行卡号
    private String bankName;                    // 开户行
    private String bankAddress;                 // 开户地

    private String password;                    // 密码

    /**
     * Read in inverted sense by isSendTraffic: 0 means real location is sent and any other value
     * means it is not, so a freshly built object starts out sending.
     */
    private int sendTraffic;                    //  是否发送流量
    /**
     * Same inverted sense, read by isSendSimulation: 0 means simulated location is sent, any other
     * value means it is not.
     */
    private int simulationVehicleTraffic;       //  是否发送模拟流量

    /**
     * Only the value 1 makes driverIsCompliance return true; 0, the default, and every other code
     * read as not compliant.
     */
    private int isCompliance;
    private String onlineLicensePath;           // 网约车驾驶证
    private int hasAliAccount;                      //是否有支付宝账号

    private List<DriverLineModel> driverLines;

    /**
     * Set and copied independently of driverLines; this class never builds one from the other, so
     * the map's keys are whatever the caller put in.
     */
    private Map<String, DriverLineModel> driverLineMap;

    /**
     * Boxed Integer, so unlike the int fields it can be null for not set; update passes a null
     * through unchanged, and unboxing a null from the getter into an int throws
     * NullPointerException.
     */
    private Integer withdrawalsFrozenDays;

    /**
     * Not copied by update, so a detail made through the copy constructor starts with null here.
     */
    private String ossEqCode;              // 终端号MDT

    /**
     * Not copied by update either, so a copy starts at 0.0; being a double, sums of amounts can
     * carry binary rounding.
     */
    private double account;               //余额

    /**
     * True only when the flag is exactly 1; the default 0 and any other code such as 2 give false,
     * while getHasAliAccount returns the raw int.
     */
    public boolean hasAliAccount(){
        return 1 == hasAliAccount;
    }

    /**
     * Runs only the superclass's update on the argument, so every field declared in this class
     * keeps its Java default (null, 0, 0.0) until set separately.
     */
    public DriverModelDetail(DriverModel driver) {
        super.update(driver);
    }

    /**
     * With all fields at defaults, isSendTraffic, isSendSimulation and shouldSendLocation return
     * true and driverIsCompliance returns false.
     */
    public DriverModelDetail() {
        super();
    }

    /**
     * Sets the id explicitly and then runs this class's update, so the result carries the source's
     * id plus everything update copies, while ossEqCode and account stay null and 0.0. Reference
     * fields end up shared with the source, not cloned, and a null source throws
     * NullPointerException at getId.
     */
    public DriverModelDetail(DriverModelDetail driver) {
        super();
        this.setId(driver.getId());
        this.update(driver);
    }

    /**
     * Overwrites this object with the source's values: the base fields through DriverModel's
     * update, then every field declared here except ossEqCode and account. Nothing is merged, so a
     * null or zero in the source replaces a value already set here, and passing a partly filled
     * object clears the rest.
     */
    public void update(DriverModelDetail driver) {
        super.update(driver);
        // The source's fields are read directly instead of through getters, which the language
        // allows because they are private members of this same class.
        this.encryptTelphone = driver.encryptTelphone;
        this.driverLicensePath = driver.driverLicensePath;
        this.carTypeId = driver.carTypeId;
        this.photoPath = driver.photoPath;
        this.idPath = driver.idPath;
        this.idBackPath = driver.idBackPath;
        this.idPhotoPath = driver.idPhotoPath;
        this.driverLicenseBackPath = driver.driverLicenseBackPath;
        this.contractPath = driver.contractPath;
        this.licenseId = driver.licenseId;
        this.driverType = driver.driverType;
        this.driverLicenseDate = driver.driverLicenseDate;
        this.licenseOn = driver.licenseOn;
        this.licenseOff = driver.licenseOff;
        // Only the reference is copied, so both objects point at the same CarModel afterwards and
        // a change made through either is seen by both.
        this.car = driver.car;
        this.carStateStr = driver.carStateStr;

        this.idNo = driver.idNo;
        this.gender = driver.gender;
        this.address = driver.address;
        /*计价*/
        this.addOrdersCommission = driver.addOrdersCommission;
        this.ordersCommission = driver.ordersCommission;
        this.orderInsideCommission = driver.orderInsideCommission;
        this.ctripNowCommission = driver.ctripNowCommission;
        this.ctripPlanCommission = driver.ctripPlanCommission;

        this.nation = driver.nation;
        this.maritalState = driver.maritalState;
        this.taxiDriver = driver.taxiDriver;
        this.emergencyContact = driver.emergencyContact;
        this.emergencyContactPhone = driver.emergencyContactPhone;
        /*所属公司*/
        this.netType = driver.netType;
        this.orgId = driver.orgId;
        this.cooperationCompanyId = driver.cooperationCompanyId;
        this.cooperationCompanyName = driver.cooperationCompanyName;
        this.orgName = driver.orgName;
        /*日志*/
        this.lastUserId = driver.lastUserId;
        this.lastDate = driver.lastDate;
        /*钟点费*/
        this.hourQuota = driver.hourQuota;
        this.driverCensus = driver.driverCensus;
        this.rated = driver.rated;
        this.shortName = driver.shortName;

        // From here on setters are used instead of direct assignment; each setter shown in this
        // class only assigns, so the effect is the same.
        setCertificateNo(driver.certificateNo);

        setNetworkCarIssue(driver.networkCarIssue);
        setNetworkCarIssueDate(driver.networkCarIssueDate);
        setNetworkCarProofDate(driver.networkCarProofDate);
        setNetworkCarProofOn(driver.networkCarProofOn);
        setNetworkCarProofOff(driver.networkCarProofOff);
        setRegisterDate(driver.registerDate);
        setFullTimeDriver(driver.fullTimeDriver);
        setContractCompany(driver.contractCompany);
        setContractOn(driver.contractOn);
        setContractOff(driver.contractOff);
        setBankEmployee(driver.bankEmployee);
        setBankNo(driver.bankNo);
        setBankName(driver.bankName);
        setBankAddress(driver.bankAddress);

        setPassword(driver.password);
        setSendTraffic(driver.sendTraffic);
        setSimulationVehicleTraffic(driver.simulationVehicleTraffic);
        setIsCompliance(driver.isCompliance);
        setHasAliAccount(driver.hasAliAccount);
        setOnlineLicensePath(driver.onlineLicensePath);
        // The list and map are shared by reference, so adding or removing a line through one
        // object's collection shows up in the other's.
        setDriverLines(driver.getDriverLines());
        setDriverLineMap(driver.getDriverLineMap());

        // Copied through the getter and setter as a boxed value, so a null in the source stays
        // null here.
        setWithdrawalsFrozenDays(driver.getWithdrawalsFrozenDays());
    }

    public String getOssEqCode() {
        return ossEqCode;
    }

    public void setOssEqCode(String ossEqCode) {
        this.ossEqCode = ossEqCode;
    }

    public double getAccount() {
        return account;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public String getEncryptTelphone() {
        return encryptTelphone;
    }

    public void setEncryptTelphone(String encryptTelphone) {
        this.encryptTelphone = encryptTelphone;
    }

    public String getDriverLicensePath() {
        return driverLicensePath;
    }

    public void setDriverLicensePath(String driverLicensePath) {
        this.driverLicensePath = driverLicensePath;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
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

    public long getDriverLicenseDate() {
        return driverLicenseDate;
    }

    public void setDriverLicenseDate(long driverLicenseDate) {
        this.driverLicenseDate = driverLicenseDate;
    }

    public long getLicenseOn() {
        return licenseOn;
    }

    public void setLicenseOn(long licenseOn) {
        this.licenseOn = licenseOn;
    }

    public long getLicenseOff() {
        return licenseOff;
    }

    public void setLicenseOff(long licenseOff) {
        this.licenseOff = licenseOff;
    }

    public CarModel getCar() {
        return car;
    }

    public void setCar(CarModel car) {
        this.car = car;
    }

    public String getCarStateStr() {
        return carStateStr;
    }

    public void setCarStateStr(String carStateStr) {
        this.carStateStr = carStateStr;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getOrderInsideCommission() {
        return orderInsideCommission;
    }

    public void setOrderInsideCommission(int orderInsideCommission) {
        this.orderInsideCommission = orderInsideCommission;
    }

    public int getCtripNowCommission() {
        return ctripNowCommission;
    }

    public void setCtripNowCommission(int ctripNowCommission) {
        this.ctripNowCommission = ctripNowCommission;
    }

    public int getCtripPlanCommission() {
        return ctripPlanCommission;
    }

    public void setCtripPlanCommission(int ctripPlanCommission) {
        this.ctripPlanCommission = ctripPlanCommission;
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

    public int getTaxiDriver() {
        return taxiDriver;
    }

    public void setTaxiDriver(int taxiDriver) {
        this.taxiDriver = taxiDriver;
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

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getCooperationCompanyId() {
        return cooperationCompanyId;
    }

    public void setCooperationCompanyId(int cooperationCompanyId) {
        this.cooperationCompanyId = cooperationCompanyId;
    }

    public String getCooperationCompanyName() {
        return cooperationCompanyName;
    }

    public void setCooperationCompanyName(String cooperationCompanyName) {
        this.cooperationCompanyName = cooperationCompanyName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getLastUserId() {
        return lastUserId;
    }

    public void setLastUserId(int lastUserId) {
        this.lastUserId = lastUserId;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public int getHourQuota() {
        return hourQuota;
    }

    public void setHourQuota(int hourQuota) {
        this.hourQuota = hourQuota;
    }

    public String getDriverCensus() {
        return driverCensus;
    }

    public void setDriverCensus(String driverCensus) {
        this.driverCensus = driverCensus;
    }

    public float getRated() {
        return rated;
    }

    public void setRated(float rated) {
        this.rated = rated;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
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

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    public int getFullTimeDriver() {
        return fullTimeDriver;
    }

    public void setFullTimeDriver(int fullTimeDriver) {
        this.fullTimeDriver = fullTimeDriver;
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

    public String getBankEmployee() {
        return bankEmployee;
    }

    public void setBankEmployee(String bankEmployee) {
        this.bankEmployee = bankEmployee;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSendTraffic() {
        return sendTraffic;
    }

    public void setSendTraffic(int sendTraffic) {
        this.sendTraffic = sendTraffic;
    }

    // 是否发送真实的定位信息  0是 1否
    public boolean isSendTraffic() {
        // Any value other than 0 gives false, not only 1; for example sendTraffic = 2 also means
        // no real location.
        return sendTraffic == 0;
    }

    //是否需要发送定位信息（真实的或者是模拟的）
    public boolean shouldSendLocation() {
        // True when either source is on. For example, sendTraffic = 1 with
        // simulationVehicleTraffic = 0 still gives true through the simulation check, while 1 and
        // 1 gives false; when the real-traffic check is true, the simulation check is skipped.
        return isSendTraffic() || isSendSimulation();
    }


    public int getSimulationVehicleTraffic() {
        return simulationVehicleTraffic;
    }

    public void setSimulationVehicleTraffic(int simulationVehicleTraffic) {
        this.simulationVehicleTraffic = simulationVehicleTraffic;
    }

    public int getIsCompliance() {
        return isCompliance;
    }

    public int getHasAliAccount() {
        return hasAliAccount;
    }

    public void setHasAliAccount(int hasAliAccount) {
        this.hasAliAccount = hasAliAccount;
    }

    public String getOnlineLicensePath() {
        return onlineLicensePath;
    }

    public void setOnlineLicensePath(String onlineLicensePath) {
        this.onlineLicensePath = onlineLicensePath;
    }

    /**
     * Accepts any int; driverIsCompliance treats only 1 as compliant.
     */
    public void setIsCompliance(int isCompliance) {
        this.isCompliance = isCompliance;
    }

    //是否合格
    public boolean driverIsCompliance() {
        // Exactly 1 gives true; the default 0 and codes such as 2 give false.
        return isCompliance == 1;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes alter this object's lines
     * and any copy that shares the list.
     */
    public List<DriverLineModel> getDriverLines() {
        return driverLines;
    }

    /**
     * Stores the caller's list reference, so later changes made to that list by the caller show up
     * here.
     */
    public void setDriverLines(List<DriverLineModel> driverLines) {
        this.driverLines = driverLines;
    }


    /**
     * Returns the held map itself, so edits through the returned map change this object directly.
     */
    public Map<String, DriverLineModel> getDriverLineMap() {
        return driverLineMap;
    }

    public void setDriverLineMap(Map<String, DriverLineModel> driverLineMap) {
        this.driverLineMap = driverLineMap;
    }

    public Integer getWithdrawalsFrozenDays() {
        return withdrawalsFrozenDays;
    }

    public void setWithdrawalsFrozenDays(Integer withdrawalsFrozenDays) {
        this.withdrawalsFrozenDays = withdrawalsFrozenDays;
    }

    /**
     * Same inverted sense as isSendTraffic: simulationVehicleTraffic = 0 gives true, 1 or any
     * other value gives false; shouldSendLocation above depends on it.
     */
    public boolean isSendSimulation() {
        return this.simulationVehicleTraffic == 0;
    }
}
