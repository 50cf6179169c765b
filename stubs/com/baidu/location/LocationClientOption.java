// Stand-in for the Baidu Location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy, Battery_Saving, Device_Sensors}

    public LocationMode mode = LocationMode.Hight_Accuracy;
    public String coorType = "gcj02";
    public int scanSpan;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
