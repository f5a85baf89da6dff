package com.cyvatec.carminevts.models;

/**
 * One fuel row: a refill from getSensorRefillReport (datetime, address, refill_ltrs,
 * refill_percent, lat, lng) or a level point from getTodaysFuel (fuel, timestamp, datetime).
 * A row holds only the keys its endpoint sends.
 */
public class RefillData {
    private String datetime;
    private long timestamp;
    private double fuel;
    private String address;
    private double refill_ltrs;
    private double refill_percent;
    private double lat;
    private double lng;

    public String getDatetime() {
        return datetime;
    }

    public double getFuel() {
        return fuel;
    }

    public String getAddress() {
        return address;
    }

    public double getRefill_ltrs() {
        return refill_ltrs;
    }

    public double getRefill_percent() {
        return refill_percent;
    }
}
