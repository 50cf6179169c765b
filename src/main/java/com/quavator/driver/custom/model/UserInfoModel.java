/*
 * Driver profile built from a map and merged piece by piece. fromJsonMap goes from map to JSON to
 * model with Gson, and update copies only the fields the incoming user actually carries.
 */
package com.quavator.driver.custom.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

/**
 * The logged-in driver as the Dart side sends it: id, name, phone, vehicle and the lines served
 * (keyed by line id). An update may carry only part of it.
 */
public class UserInfoModel implements Serializable {
    private int id;
    private String name;
    private String phone;
    private Vehicle vehicle;
    private Map<String, DriverLineModel> driverLineMap;

    public UserInfoModel() {
    }

    public UserInfoModel(UserInfoModel user) {
        this.id = user.id;
        update(user);
    }

    public static UserInfoModel fromJsonMap(Map map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), UserInfoModel.class);
    }

    /**
     * Takes what the other user carries; what it lacks (0 or null) stays as it was.
     */
    public void update(UserInfoModel user) {
        // A zero id or a null field counts as absent, so a partial update carrying only a name
        // leaves phone, vehicle and lines unchanged. A field can never be cleared back to null
        // this way.
        if (user.id != 0) {
            this.id = user.id;
        }
        if (user.name != null) {
            this.name = user.name;
        }
        if (user.phone != null) {
            this.phone = user.phone;
        }
        if (user.vehicle != null) {
            this.vehicle = user.vehicle;
        }
        if (user.driverLineMap != null) {
            // The map is taken by reference and not merged, so an update that carries lines
            // replaces the whole set.
            this.driverLineMap = user.driverLineMap;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public Map<String, DriverLineModel> getDriverLineMap() {
        return driverLineMap;
    }
}
