/*
 * Describes one event running from a start address and time to an end address and time, with
 * duration, distance and an index as text, plus one latitude and longitude as doubles.
 */
package com.cyvatec.carminevts.models;

import java.io.Serializable;

/**
 * Serializable, and every field is a String or a double, so default Java serialization carries the
 * whole object.
 */
public class StoppageEvent implements Serializable {
    private String Index;
    private String StartAddress;
    private String EndAddress;
    private String StartTime;
    private String EndTime;
    private String Duration;
    private String Distance;

    /**
     * A single point is stored, not separate start and end coordinates.
     */
    private double lat;
    private double lng;

    /**
     * Nine arguments set the fields in declaration order with no checks; Duration and Distance are
     * taken as given, not computed from the times or addresses.
     */
    public StoppageEvent(String index, String startAddress, String endAddress, String startTime, String endTime, String duration, String distance, double lat, double lng) {
        Index = index;
        StartAddress = startAddress;
        EndAddress = endAddress;
        StartTime = startTime;
        EndTime = endTime;
        Duration = duration;
        Distance = distance;
        this.lat = lat;
        this.lng = lng;
    }

    public String getIndex() {
        return Index;
    }

    public void setIndex(String index) {
        Index = index;
    }

    public String getStartAddress() {
        return StartAddress;
    }

    public void setStartAddress(String startAddress) {
        StartAddress = startAddress;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndAddress() {
        return EndAddress;
    }

    public void setEndAddress(String endAddress) {
        EndAddress = endAddress;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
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
}
