/*
 * Holds one maintenance reminder as the server sends it; it has only getters, so values arrive by
 * deserialization and are read as they are. Every field is a primitive or a String, which keeps
 * the whole object Serializable; a field of a non-serializable type would make writing the
 * fragment arguments fail.
 */
package com.cyvatec.carminevts.models;

import java.io.Serializable;

/**
 * One maintenance reminder of a vehicle, from maintenance_item_list. Serializable because it is
 * passed whole in a fragment's arguments. Dates are "dd-MMM-yyyy".
 */
public class VehicleMaintenanceItem implements Serializable {
    private int id;
    private String imei;
    private String vehicleName;
    private String title;
    private String shortName;
    private String state;
    private String company;
    private String startTimeDate;
    private String endTimeDate;
    /**
     * The server sends this as a number; it is not worked out here from endTimeDate.
     */
    private int remainingDays;
    private String status;
    /**
     * 1 shows the switch unchecked ("Enable"), any other value checked ("Disable").
     */
    private int enabled;
    private long featuresAllowed;
    private int afterKms;
    private int startIgnitionHours;
    /**
     * Kept as the single String the server sends; nothing here splits it into separate numbers.
     */
    private String notifyMobiles;

    public int getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getTitle() {
        return title;
    }

    public String getShortName() {
        return shortName;
    }

    public String getState() {
        return state;
    }

    public String getCompany() {
        return company;
    }

    public String getStartTimeDate() {
        return startTimeDate;
    }

    public String getEndTimeDate() {
        return endTimeDate;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public String getStatus() {
        return status;
    }

    public int getEnabled() {
        return enabled;
    }

    public long getFeaturesAllowed() {
        return featuresAllowed;
    }

    public int getAfterKms() {
        return afterKms;
    }

    public int getStartIgnitionHours() {
        return startIgnitionHours;
    }

    public String getNotifyMobiles() {
        return notifyMobiles;
    }
}
