/*
 * Holds one row of a fuel and mileage report for a vehicle on a date, with every figure, fuel
 * amounts, distance and running or waiting totals alike, kept as a String exactly as supplied.
 */
package com.cyvatec.carminevts.models;

public class FuelMileageReport {
    /**
     * Capitalised field names differ from the lowercase setter parameters only by case, so setters
     * assign without this., and the field Date clashes with no import here.
     */
    private String Date;
    private String End_Fuel;
    /**
     * Numbers arrive as text, so callers must parse them before arithmetic; an empty or
     * non-numeric value is stored unchanged.
     */
    private String FuelConsumed;
    private String Fuel_Refill;
    private String Mileage;
    private String Start_Fuel;
    private String Total_Kms;
    private String Total_Running;
    private String Total_Waiting;
    private String VehicleName;

    /**
     * refillLtr is stored apart from Fuel_Refill; no method relates the two.
     */
    private String refillLtr;

    public String getRefillLtr() {
        return refillLtr;
    }

    public void setRefillLtr(String refillLtr) {
        this.refillLtr = refillLtr;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getEnd_Fuel() {
        return End_Fuel;
    }

    public void setEnd_Fuel(String end_Fuel) {
        End_Fuel = end_Fuel;
    }

    public String getFuelConsumed() {
        return FuelConsumed;
    }

    public void setFuelConsumed(String fuelConsumed) {
        FuelConsumed = fuelConsumed;
    }

    public String getFuel_Refill() {
        return Fuel_Refill;
    }

    public void setFuel_Refill(String fuel_Refill) {
        Fuel_Refill = fuel_Refill;
    }

    public String getMileage() {
        return Mileage;
    }

    public void setMileage(String mileage) {
        Mileage = mileage;
    }

    public String getStart_Fuel() {
        return Start_Fuel;
    }

    public void setStart_Fuel(String start_Fuel) {
        Start_Fuel = start_Fuel;
    }

    public String getTotal_Kms() {
        return Total_Kms;
    }

    public void setTotal_Kms(String total_Kms) {
        Total_Kms = total_Kms;
    }

    public String getTotal_Running() {
        return Total_Running;
    }

    public void setTotal_Running(String total_Running) {
        Total_Running = total_Running;
    }

    public String getTotal_Waiting() {
        return Total_Waiting;
    }

    public void setTotal_Waiting(String total_Waiting) {
        Total_Waiting = total_Waiting;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }
}
