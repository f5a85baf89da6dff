package com.cyvatec.carminevts.models;

import java.io.Serializable;

/**
 * One vehicle and its tracker, from the devices list and from live. Serializable because it is
 * passed whole in Intent extras.
 */
public class Device implements Serializable {
    private String imei;
    private String vehicleName;
    private String vehicleModel;
    private String vehicleMake;
    private String mileage;
    private String equipmentType;
    private String deviceType;
    private String deviceModel;
    private String simPhoneNumber;
    private String licenseKey;
    /**
     * Bit mask of the vehicle's features: 64 relay start/stop, 2048 locked (parking mode),
     * 8192 maintenance, 32768 fuel sensor, 131072 fuel trip.
     */
    private long featuresAllowed;
    /**
     * Bit mask of the terminal's state: 2 ignition on, 16384 relay disconnected.
     */
    private long terminalInfo;
    private String status;
    /**
     * 1 moving, 2 idle (ignition off), 3 waiting (ignition on, not moving), 4 no GPS, 5 inactive;
     * the same order as the dashboard's count boxes.
     */
    private int status_idx;
    private int acc_status;
    private boolean ignitionOn;
    private float speed;
    private float heading;
    /**
     * lat and lng are where the vehicle is now, lastLat and lastLng its last known fix: the same point.
     */
    private double lat;
    private double lng;
    private double lastLat;
    private double lastLng;
    private String address;
    /**
     * The last report time as text; unix_timestamp is the same time in epoch seconds.
     */
    private String timestamp;
    private long unix_timestamp;
    private double todaysODO;
    private double odometer;
    private int distance;
    private long todaysMovingTimeSeconds;
    private long todaysIdleTimeSeconds;
    private String fuel_status;
    private int gsmSignal;
    private int isDeviceBatteryCharging;
    private int isLowBattery;
    private String d1_name;
    private int d1_status;
    private String d1_0_on_or_off;
    private String d1_1_on_or_off;
    private String d1_0_description;
    private String d1_1_description;
    private double d1_todays_on_odo;
    private int driver_id;
    private String driverName;
    private String driverMobile;
    private String licenseType;
    private String licenseNumber;
    /**
     * Epoch seconds, 0 when unknown; so is expired_at, the subscription's end.
     */
    private long licenseExpire;
    private long expired_at;
    /**
     * The open fuel trip, empty when none is open.
     */
    private String tripId;
    private String relay_start_cmd;
    private String relay_stop_cmd;
    /**
     * Fleet counts, sent on the first device of the devices list only.
     */
    private int moving_count;
    private int idle_count;
    private int nogps_count;
    private int inactive_count;
    private int waiting_count;

    public Device() {
    }

    public String getImei() {
        return imei;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public String getMileage() {
        return mileage;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getSimPhoneNumber() {
        return simPhoneNumber;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public long getFeaturesAllowed() {
        return featuresAllowed;
    }

    public void setFeaturesAllowed(long featuresAllowed) {
        this.featuresAllowed = featuresAllowed;
    }

    public long getTerminalInfo() {
        return terminalInfo;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_idx() {
        return status_idx;
    }

    public int getAcc_status() {
        return acc_status;
    }

    public boolean isIgnitionOn() {
        return ignitionOn;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getHeading() {
        return heading;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLastLat() {
        return lastLat;
    }

    public double getLastLng() {
        return lastLng;
    }

    public String getAddress() {
        return address;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public long getUnix_timestamp() {
        return unix_timestamp;
    }

    public double getTodaysODO() {
        return todaysODO;
    }

    public double getOdometer() {
        return odometer;
    }

    public int getDistance() {
        return distance;
    }

    public long getTodaysMovingTimeSeconds() {
        return todaysMovingTimeSeconds;
    }

    public long getTodaysIdleTimeSeconds() {
        return todaysIdleTimeSeconds;
    }

    public String getFuel_status() {
        return fuel_status;
    }

    public int getGsmSignal() {
        return gsmSignal;
    }

    public int getIsDeviceBatteryCharging() {
        return isDeviceBatteryCharging;
    }

    public int getIsLowBattery() {
        return isLowBattery;
    }

    public String getD1_name() {
        return d1_name;
    }

    public int getD1_status() {
        return d1_status;
    }

    public String getD1_0_on_or_off() {
        return d1_0_on_or_off;
    }

    public String getD1_1_on_or_off() {
        return d1_1_on_or_off;
    }

    public String getD1_0_description() {
        return d1_0_description;
    }

    public String getD1_1_description() {
        return d1_1_description;
    }

    public double getD1_todays_on_odo() {
        return d1_todays_on_odo;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public long getLicenseExpire() {
        return licenseExpire;
    }

    public long getExpired_at() {
        return expired_at;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getRelay_start_cmd() {
        return relay_start_cmd;
    }

    public String getRelay_stop_cmd() {
        return relay_stop_cmd;
    }

    public int getMoving_count() {
        return moving_count;
    }

    public int getIdle_count() {
        return idle_count;
    }

    public int getNogps_count() {
        return nogps_count;
    }

    public int getInactive_count() {
        return inactive_count;
    }

    public int getWaiting_count() {
        return waiting_count;
    }
}
