/*
 * Plain data holder for one vehicle's registration, licence, transport permit and GPS details,
 * with a getter and setter per field. Car-type ids are kept as int constants. New instances can
 * only be made by copying another CarModel field by field. Setters store values as given, with no
 * checks or conversion, so any string, including null, and any int or long value is accepted.
 */
package com.quavator.driver.custom.model;

public class CarModel {

    /**
     * Car-type ids 1 through 5. No field or method in this class reads them, so callers compare
     * them against whatever id they hold themselves.
     */
    public static final int CAR_ID_FAST = 1;
    public static final int CAR_ID_BUSINESS = 2;
    public static final int CAR_ID_COMFORT = 3;
    public static final int CAR_ID_TAXI = 4;
    public static final int CAR_ID_LUXURY = 5;

    private int id;
    private int driverId;
    private String carAddress;
    private String vehicleNo;
    private int plateColor;
    private String seats;
    private String brand;
    private String model;
    private String engineId;
    private String vin;
    /**
     * The date-like fields here and below are raw long values. They are stored, copied and
     * returned unchanged, with no unit conversion or range check.
     */
    private long certifyDate;
    private String ownerName;
    private String vehilcleType;
    private String vehicleColor;
    private String carPath;
    private String noPath;
    private String licensePath;
    private String licenseBackPath;
    private String certificate;
    private String transAgency;
    private String transportLicensePath;
    private long transDateStart;
    private long transDateStop;
    private long certifyDateB;
    private String gpsBrand;
    private String gpsModel;
    private String gpsIMEI;
    private long gpsInstallDate;
    private long registerDate;

    /**
     * Held apart from model, and both are copied separately, so changing one never updates the
     * other.
     */
    private String vehicleModel;

    /**
     * 从一个CarModel复制数据
     * @param car 需要复制的车子数据
     */
    public CarModel(CarModel car) {
        // This is the only declared constructor, so Java adds no no-argument one and every
        // instance starts as a copy. A null argument throws NullPointerException on this first
        // field read. All 30 fields are copied, so a field added to the class must also get a line
        // here or copies will leave it at its default.
        setId(car.id);
        setDriverId(car.driverId);
        setCarAddress(car.carAddress);
        setVehicleNo(car.vehicleNo);
        // Some fields are read directly and others through getters. The getters are plain returns,
        // so both read the same stored value unless a subclass overrides a getter.
        setPlateColor(car.getPlateColor());
        setSeats(car.getSeats());
        setBrand(car.getBrand());
        setVehicleModel(car.getVehicleModel());
        setEngineId(car.getEngineId());
        setVin(car.getVin());
        setCertifyDate(car.getCertifyDate());
        setOwnerName(car.getOwnerName());
        setModel(car.getModel());
        setVehilcleType(car.getVehilcleType());
        setVehicleColor(car.getVehicleColor());
        // String fields are copied by reference. This is harmless because strings are immutable,
        // so later setter calls on either object leave the other unchanged.
        setCarPath(car.getCarPath());
        setNoPath(car.getNoPath());
        setLicensePath(car.getLicensePath());
        setLicenseBackPath(car.getLicenseBackPath());
        setTransAgency(car.getTransAgency());
        setCertificate(car.getCertificate());
        setTransportLicensePath(car.getTransportLicensePath());
        // Long values are copied by value, so a copy keeps the source's dates even if the source
        // is changed afterwards.
        setTransDateStart(car.transDateStart);
        setTransDateStop(car.transDateStop);
        setCertifyDateB(car.certifyDateB);
        setGpsBrand(car.getGpsBrand());
        setGpsModel(car.getGpsModel());
        setGpsIMEI(car.getGpsIMEI());
        setGpsInstallDate(car.getGpsInstallDate());
        setRegisterDate(car.getRegisterDate());
    }

    /**
     * The accessors below do nothing beyond storing or returning the field, so setting a value and
     * reading it back always gives the same value or reference.
     */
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

    public int getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }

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

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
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

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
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

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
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

    public String getLicensePath() {
        return licensePath;
    }

    public void setLicensePath(String licensePath) {
        this.licensePath = licensePath;
    }

    public String getLicenseBackPath() {
        return licenseBackPath;
    }

    public void setLicenseBackPath(String licenseBackPath) {
        this.licenseBackPath = licenseBackPath;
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

    public String getTransportLicensePath() {
        return transportLicensePath;
    }

    public void setTransportLicensePath(String transportLicensePath) {
        this.transportLicensePath = transportLicensePath;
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

    public long getCertifyDateB() {
        return certifyDateB;
    }

    public void setCertifyDateB(long certifyDateB) {
        this.certifyDateB = certifyDateB;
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
}
