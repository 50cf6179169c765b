/*
 * Holds a driver's order-type switches and appointment-notice setting as plain ints, either read
 * from a DriverModelDetail through getters it inherits from DriverModel or built empty. reSet
 * overwrites all six values from another config, and copyNew builds on reSet to produce an
 * independent copy.
 */
package com.quavator.driver.custom.model;

public class DriverSettingConfig {

    private int fastOn;
    private int businessOn;
    private int comfortableOn;
    private int taxiOn;
    private int limoOn;
    private int appointmentNotice;//预约通知（0 关闭 1 打开）

    /**
     * Reads all six values from the detail; a null detail throws NullPointerException.
     */
    public DriverSettingConfig(DriverModelDetail detail) {
        setFastOn(detail.getFastOn());
        setBusinessOn(detail.getBusinessOn());
        setComfortableOn(detail.getComfortableOn());
        setTaxiOn(detail.getTaxiOn());
        setLimoOn(detail.getLimoOn());
        setAppointmentNotice(detail.getAppointmentNotice());
    }

    /**
     * All switches start at 0, which for appointmentNotice means off.
     */
    public DriverSettingConfig() {

    }

    /**
     * Overwrites all six ints at once; a null argument throws NullPointerException.
     */
    public void reSet(DriverSettingConfig modify) {
        this.setFastOn(modify.getFastOn());
        this.setBusinessOn(modify.getBusinessOn());
        this.setComfortableOn(modify.getComfortableOn());
        this.setTaxiOn(modify.getTaxiOn());
        this.setLimoOn(modify.getLimoOn());
        this.setAppointmentNotice(modify.getAppointmentNotice());
    }

    /**
     * Every field is an int, so the copy shares nothing with this config and editing it leaves
     * this one unchanged.
     */
    public DriverSettingConfig copyNew() {
        DriverSettingConfig config = new DriverSettingConfig();
        config.reSet(this);
        return config;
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

}
