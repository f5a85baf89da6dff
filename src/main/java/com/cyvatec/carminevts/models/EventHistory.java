/*
 * Holds one tracking record for a device identified by IMEI: position, speed, heading, ACC and D1
 * status strings, distance and odometer readings, fuel values, zone, entity and driver ids, and
 * its time both as a number and as text. Every field is set independently through its setter, and
 * nothing keeps related fields in step. getDateFromTimestamp is the only method that computes
 * anything.
 */
package com.cyvatec.carminevts.models;

import java.util.Date;

public class EventHistory {
    private int idx;
    private String imei;
    private double lat;
    private double lng;
    private float speed;
    /**
     * gpsAge and gpsFixType are plain ints with no range checks.
     */
    private int gpsAge;
    private String acc_status;
    private int event_code;
    /**
     * headingValue and the heading string below are separate; setting one leaves the other
     * unchanged, so callers must set both to keep them consistent.
     */
    private double headingValue;

    private String heading;

    private double altitude;
    private String address;
    /**
     * distance, device_distance and odometer are three independent readings; none is derived from
     * another in this class.
     */
    private double distance;
    private double device_distance;
    private double odometer;
    private int geozone_id;
    /**
     * isTollRoad and isBackup are int flags, so any integer is accepted, not just 0 or 1.
     */
    private int isTollRoad;
    private int gpsFixType;
    private int entity_id;
    private int driver_id;
    private double fuelTemp;
    private double fuelLevel;
    private int isBackup;
    private String d1_status;
    private long acc_change_time_at;
    /**
     * Read by getDateFromTimestamp as seconds since the epoch; the datetime string is not updated
     * from it.
     */
    private long timestamp;
    /**
     * Text form of the time, set separately; getDateFromTimestamp ignores it.
     */
    private String datetime;
    private String vehicleName;
    /**
     * Its own int, not computed from headingValue or heading.
     */
    private int icon_heading_idx;

    /**
     * Package-private and empty: only code in the models package can call new EventHistory(), and
     * every field starts at 0, 0.0 or null.
     */
    EventHistory()
    {

    }

    public int getIdx() {
        return idx;
    }

    public Date getDateFromTimestamp()
    {
        // Multiplies seconds by 1000 in long arithmetic to get the milliseconds Date expects; a
        // timestamp of 90 gives a Date 90000 ms after the epoch, and the default 0 gives the epoch
        // itself.
        return new Date(getTimestamp()*1000);
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAcc_status() {
        return acc_status;
    }

    public void setAcc_status(String acc_status) {
        this.acc_status = acc_status;
    }

    public int getEvent_code() {
        return event_code;
    }

    public void setEvent_code(int event_code) {
        this.event_code = event_code;
    }

    public int getGpsAge() {
        return gpsAge;
    }

    public void setGpsAge(int gpsAge) {
        this.gpsAge = gpsAge;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public double getHeadingValue() {
        return headingValue;
    }

    public void setHeadingValue(double headingValue) {
        this.headingValue = headingValue;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDevice_distance() {
        return device_distance;
    }

    public void setDevice_distance(double device_distance) {
        this.device_distance = device_distance;
    }

    public double getOdometer() {
        return odometer;
    }

    public void setOdometer(double odometer) {
        this.odometer = odometer;
    }

    public int getGeozone_id() {
        return geozone_id;
    }

    public void setGeozone_id(int geozone_id) {
        this.geozone_id = geozone_id;
    }

    public int getIsTollRoad() {
        return isTollRoad;
    }

    public void setIsTollRoad(int isTollRoad) {
        this.isTollRoad = isTollRoad;
    }

    public int getGpsFixType() {
        return gpsFixType;
    }

    public void setGpsFixType(int gpsFixType) {
        this.gpsFixType = gpsFixType;
    }

    public int getEntity_id() {
        return entity_id;
    }

    public void setEntity_id(int entity_id) {
        this.entity_id = entity_id;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public double getFuelTemp() {
        return fuelTemp;
    }

    public void setFuelTemp(double fuelTemp) {
        this.fuelTemp = fuelTemp;
    }

    public double getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(double fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public int getIsBackup() {
        return isBackup;
    }

    public void setIsBackup(int isBackup) {
        this.isBackup = isBackup;
    }

    public long getAcc_change_time_at() {
        return acc_change_time_at;
    }

    public void setAcc_change_time_at(long acc_change_time_at) {
        this.acc_change_time_at = acc_change_time_at;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getD1_status() {
        return d1_status;
    }

    public void setD1_status(String d1_status) {
        this.d1_status = d1_status;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public int getIcon_heading_idx() {
        return icon_heading_idx;
    }

    public void setIcon_heading_idx(int icon_heading_idx) {
        this.icon_heading_idx = icon_heading_idx;
    }

}
