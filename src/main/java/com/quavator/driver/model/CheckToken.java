/*
 * Holds a result made of a status and a message, with a ResultBean inside that carries token data
 * and a DriverBean profile. Every class here is a mutable bean with only the implicit no-argument
 * constructor and matching getter and setter pairs. There is no validation, copying or derived
 * value, so each getter returns exactly what its setter last stored. A caller reads the driver as
 * getResult().getDriver(), and any link in that chain may be null because nothing fills it in on
 * construction.
 */
package com.quavator.driver.model;

public class CheckToken {

    /**
     * This is a primitive int, so an instance whose status was never set reports 0. Nothing in
     * this class gives meaning to any status number.
     */
    private int status;
    /**
     * Starts as null and stays null until setMessage is called, and setMessage itself accepts
     * null.
     */
    private String message;
    /**
     * Stays null until setResult is called. Anything that walks into the result must check this
     * level before going on to the driver.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Because the nested class is static, it can be created on its own without a CheckToken
     * instance and attached later through setResult.
     */
    public static class ResultBean {

        /**
         * The token is stored as given: no trimming, checking or expiry handling happens here.
         */
        private String token;
        /**
         * This is an int with no unit enforced by this class, and it defaults to 0 when never set.
         * Nothing here compares it with loginDate or works out an expiry time.
         */
        private int expiresIn;
        /**
         * This is a primitive long, so it reads as 0 when never set and cannot tell "absent" apart
         * from zero. This class fixes no unit or epoch for it.
         */
        private long loginDate;
        /**
         * Because the type is Object, whatever value is supplied is kept without conversion. A
         * reader has to check its runtime type before casting.
         */
        private Object appId;
        /**
         * Stays null until setDriver is called. Callers must null-check it before reading any
         * profile field.
         */
        private DriverBean driver;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }

        public long getLoginDate() {
            return loginDate;
        }

        public void setLoginDate(long loginDate) {
            this.loginDate = loginDate;
        }

        public Object getAppId() {
            return appId;
        }

        public void setAppId(Object appId) {
            this.appId = appId;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public void setDriver(DriverBean driver) {
            this.driver = driver;
        }

        /**
         * Of its fields, three are primitive ints (id, carState, carTypeId) and ten are Strings
         * (name, telephone, stateStr and seven path fields). All the rest are typed Object. The
         * ints default to 0 and every other field defaults to null.
         */
        public static class DriverBean {

            /**
             * Being a primitive int, an unset id reads as 0, so 0 cannot be used here to tell a
             * missing driver from a real one.
             */
            private int id;
            private String name;
            /**
             * From here on, most fields are plain Object. Their getters hand back the stored
             * reference unchanged, so a caller must cast it, and the cast fails at runtime if the
             * stored type differs.
             */
            private Object idNo;
            private Object birthDate;
            private Object gender;
            private Object driverLicenseDate;
            private String telephone;
            /**
             * Kept as a plain Object with ordinary accessors. Nothing in this class hides, clears
             * or transforms it.
             */
            private Object password;
            /**
             * Typed as String, while the similarly named drivingLicensePath below is Object. They
             * are separate fields, and code must not treat one as the other.
             */
            private String driverLicensePath;
            private Object drivingLicensePath;
            /**
             * This field is separate from registerDate further down. Setting one leaves the other
             * unchanged, so readers need to know which one a source fills.
             */
            private Object registDate;
            private Object address;
            /**
             * Independent of stateStr: nothing in this class derives one from the other or keeps
             * them consistent.
             */
            private Object state;
            private Object driverLevel;
            private Object cid;
            private Object arrears;
            private Object code;
            private Object sorts;
            private Object addOrdersCommission;
            private Object ordersCommission;
            private Object checkCode;
            private Object pushState;
            /**
             * This is one of only three primitive fields, so it reads 0 when never set, unlike the
             * Object fields around it, which read null.
             */
            private int carState;
            private Object lastUpdateDate;
            private Object recommend;
            /**
             * The spelling of the field and of its accessors (getRecommendStaus,
             * setRecommendStaus) must be used exactly as written. Any code that matches properties
             * by name has to use this form.
             */
            private Object recommendStaus;
            private Object account;
            /**
             * This int id is not linked to carTypeName: changing one never updates the other.
             */
            private int carTypeId;
            private Object addressCode;
            private Object nation;
            private Object maritalState;
            private Object licenseId;
            private Object driverType;
            private Object licenseOn;
            private Object licenseOff;
            private Object taxiDriver;
            private Object certificateNo;
            private Object networkCarIssue;
            private Object networkCarIssueDate;
            private Object networkCarProofDate;
            private Object networkCarProofOn;
            private Object networkCarProofOff;
            /**
             * This is a different field from registDate even though both names are about
             * registration.
             */
            private Object registerDate;
            private Object fullTimeDriver;
            private Object inDriverBlacklist;
            private Object commercialType;
            private Object contractCompany;
            private Object contractOn;
            private Object contractOff;
            private Object emergencyContact;
            private Object emergencyContactPhone;
            private Object netType;
            private Object orgId;
            private Object orgName;
            private Object balanceType;
            /**
             * This String field and the image or document path fields that follow are stored
             * verbatim. Nothing here checks that they point to real files.
             */
            private String idPath;
            private String idBackPath;
            private String idPhotoPath;
            private String driverLicenseBackPath;
            private String contractPath;
            private Object addUserId;
            private Object addDate;
            private Object lastUserId;
            private Object lastDate;
            private Object note;
            private Object bankEmployee;
            private Object bankNo;
            private Object bankName;
            /**
             * It is declared among the bank fields, but its accessors appear earlier, before
             * getIdPath. Declaration order has no effect on behaviour here.
             */
            private String photoPath;
            private Object bankAddress;
            private Object carTypeName;
            /**
             * A String that is kept apart from the Object-typed state field above. Setting state
             * never fills this in.
             */
            private String stateStr;

            /**
             * Returns 0 for a driver whose id was never set, because the field is a primitive int.
             */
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

            public Object getIdNo() {
                return idNo;
            }

            public void setIdNo(Object idNo) {
                this.idNo = idNo;
            }

            public Object getBirthDate() {
                return birthDate;
            }

            public void setBirthDate(Object birthDate) {
                this.birthDate = birthDate;
            }

            public Object getGender() {
                return gender;
            }

            public void setGender(Object gender) {
                this.gender = gender;
            }

            public Object getDriverLicenseDate() {
                return driverLicenseDate;
            }

            public void setDriverLicenseDate(Object driverLicenseDate) {
                this.driverLicenseDate = driverLicenseDate;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            /**
             * Returns the stored password object exactly as it was set, with no masking.
             */
            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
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

            public Object getRegistDate() {
                return registDate;
            }

            public void setRegistDate(Object registDate) {
                this.registDate = registDate;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public Object getDriverLevel() {
                return driverLevel;
            }

            public void setDriverLevel(Object driverLevel) {
                this.driverLevel = driverLevel;
            }

            public Object getCid() {
                return cid;
            }

            public void setCid(Object cid) {
                this.cid = cid;
            }

            public Object getArrears() {
                return arrears;
            }

            public void setArrears(Object arrears) {
                this.arrears = arrears;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getSorts() {
                return sorts;
            }

            public void setSorts(Object sorts) {
                this.sorts = sorts;
            }

            public Object getAddOrdersCommission() {
                return addOrdersCommission;
            }

            public void setAddOrdersCommission(Object addOrdersCommission) {
                this.addOrdersCommission = addOrdersCommission;
            }

            public Object getOrdersCommission() {
                return ordersCommission;
            }

            public void setOrdersCommission(Object ordersCommission) {
                this.ordersCommission = ordersCommission;
            }

            public Object getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(Object checkCode) {
                this.checkCode = checkCode;
            }

            public Object getPushState() {
                return pushState;
            }

            public void setPushState(Object pushState) {
                this.pushState = pushState;
            }

            /**
             * Like getId, this returns 0 when nothing has been set.
             */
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

            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            /**
             * Returns 0 when unset, and that value is not checked against carTypeName.
             */
            public int getCarTypeId() {
                return carTypeId;
            }

            public void setCarTypeId(int carTypeId) {
                this.carTypeId = carTypeId;
            }

            public Object getAddressCode() {
                return addressCode;
            }

            public void setAddressCode(Object addressCode) {
                this.addressCode = addressCode;
            }

            public Object getNation() {
                return nation;
            }

            public void setNation(Object nation) {
                this.nation = nation;
            }

            public Object getMaritalState() {
                return maritalState;
            }

            public void setMaritalState(Object maritalState) {
                this.maritalState = maritalState;
            }

            public Object getLicenseId() {
                return licenseId;
            }

            public void setLicenseId(Object licenseId) {
                this.licenseId = licenseId;
            }

            public Object getDriverType() {
                return driverType;
            }

            public void setDriverType(Object driverType) {
                this.driverType = driverType;
            }

            public Object getLicenseOn() {
                return licenseOn;
            }

            public void setLicenseOn(Object licenseOn) {
                this.licenseOn = licenseOn;
            }

            public Object getLicenseOff() {
                return licenseOff;
            }

            public void setLicenseOff(Object licenseOff) {
                this.licenseOff = licenseOff;
            }

            public Object getTaxiDriver() {
                return taxiDriver;
            }

            public void setTaxiDriver(Object taxiDriver) {
                this.taxiDriver = taxiDriver;
            }

            public Object getCertificateNo() {
                return certificateNo;
            }

            public void setCertificateNo(Object certificateNo) {
                this.certificateNo = certificateNo;
            }

            public Object getNetworkCarIssue() {
                return networkCarIssue;
            }

            public void setNetworkCarIssue(Object networkCarIssue) {
                this.networkCarIssue = networkCarIssue;
            }

            public Object getNetworkCarIssueDate() {
                return networkCarIssueDate;
            }

            public void setNetworkCarIssueDate(Object networkCarIssueDate) {
                this.networkCarIssueDate = networkCarIssueDate;
            }

            public Object getNetworkCarProofDate() {
                return networkCarProofDate;
            }

            public void setNetworkCarProofDate(Object networkCarProofDate) {
                this.networkCarProofDate = networkCarProofDate;
            }

            public Object getNetworkCarProofOn() {
                return networkCarProofOn;
            }

            public void setNetworkCarProofOn(Object networkCarProofOn) {
                this.networkCarProofOn = networkCarProofOn;
            }

            public Object getNetworkCarProofOff() {
                return networkCarProofOff;
            }

            public void setNetworkCarProofOff(Object networkCarProofOff) {
                this.networkCarProofOff = networkCarProofOff;
            }

            public Object getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(Object registerDate) {
                this.registerDate = registerDate;
            }

            public Object getFullTimeDriver() {
                return fullTimeDriver;
            }

            public void setFullTimeDriver(Object fullTimeDriver) {
                this.fullTimeDriver = fullTimeDriver;
            }

            public Object getInDriverBlacklist() {
                return inDriverBlacklist;
            }

            public void setInDriverBlacklist(Object inDriverBlacklist) {
                this.inDriverBlacklist = inDriverBlacklist;
            }

            public Object getCommercialType() {
                return commercialType;
            }

            public void setCommercialType(Object commercialType) {
                this.commercialType = commercialType;
            }

            public Object getContractCompany() {
                return contractCompany;
            }

            public void setContractCompany(Object contractCompany) {
                this.contractCompany = contractCompany;
            }

            public Object getContractOn() {
                return contractOn;
            }

            public void setContractOn(Object contractOn) {
                this.contractOn = contractOn;
            }

            public Object getContractOff() {
                return contractOff;
            }

            public void setContractOff(Object contractOff) {
                this.contractOff = contractOff;
            }

            public Object getEmergencyContact() {
                return emergencyContact;
            }

            public void setEmergencyContact(Object emergencyContact) {
                this.emergencyContact = emergencyContact;
            }

            public Object getEmergencyContactPhone() {
                return emergencyContactPhone;
            }

            public void setEmergencyContactPhone(Object emergencyContactPhone) {
                this.emergencyContactPhone = emergencyContactPhone;
            }

            public Object getNetType() {
                return netType;
            }

            public void setNetType(Object netType) {
                this.netType = netType;
            }

            public Object getOrgId() {
                return orgId;
            }

            public void setOrgId(Object orgId) {
                this.orgId = orgId;
            }

            public Object getOrgName() {
                return orgName;
            }

            public void setOrgName(Object orgName) {
                this.orgName = orgName;
            }

            public Object getBalanceType() {
                return balanceType;
            }

            public void setBalanceType(Object balanceType) {
                this.balanceType = balanceType;
            }

            /**
             * The accessors from here to getContractPath follow a different order from the field
             * declarations above.
             */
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

            public Object getLastUserId() {
                return lastUserId;
            }

            public void setLastUserId(Object lastUserId) {
                this.lastUserId = lastUserId;
            }

            public Object getLastDate() {
                return lastDate;
            }

            public void setLastDate(Object lastDate) {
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
             * Gives back only the String that was stored. It is never computed from getState.
             */
            public String getStateStr() {
                return stateStr;
            }

            public void setStateStr(String stateStr) {
                this.stateStr = stateStr;
            }
        }
    }
}
