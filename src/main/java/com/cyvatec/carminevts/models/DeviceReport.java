package com.cyvatec.carminevts.models;

/**
 * One trip row of the dailyReport tripreport and actripreport lists. The keys are capitalised like
 * StoppageEvent's, which comes from the same endpoint, and every value is a String (times as
 * "yyyy-MM-dd HH:mm:ss").
 */
public class DeviceReport {
    private String Index;
    private String StartTime;
    private String EndTime;
    private String StartAddress;
    private String EndAddress;
    private String DriveDuration;
    private String DriveDistance;

    public String getIndex() {
        return Index;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getStartAddress() {
        return StartAddress;
    }

    public String getEndAddress() {
        return EndAddress;
    }

    public String getDriveDuration() {
        return DriveDuration;
    }

    public String getDriveDistance() {
        return DriveDistance;
    }
}
