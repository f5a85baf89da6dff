package com.cyvatec.carminevts.models;

/**
 * One fuel trip row of the fuelTripReport list. The key starDate is spelt as the server sends it.
 */
public class TripList {
    private String index;
    private String starDate;
    private String endDate;
    private String comment;
    private String fuel;
    private double diffOdometer;
    private String startAddress;
    private String endAddress;

    public String getIndex() {
        return index;
    }

    public String getStarDate() {
        return starDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getComment() {
        return comment;
    }

    public String getFuel() {
        return fuel;
    }

    public double getDiffOdometer() {
        return diffOdometer;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
