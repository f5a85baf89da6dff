package com.cyvatec.carminevts.models;

/**
 * One event of a vehicle's day, from today/events: what happened (eventName, dataValue), when
 * (reportDate "yyyy-MM-dd HH:mm:ss", timestamp in epoch seconds) and where.
 */
public class DailyEvents {
    private String imei;
    private String eventName;
    private String dataValue;
    private String reportDate;
    private long timestamp;
    private String address;
    private double lat;
    private double lng;

    public String getEventName() {
        return eventName;
    }

    public String getDataValue() {
        return dataValue;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getAddress() {
        return address;
    }
}
