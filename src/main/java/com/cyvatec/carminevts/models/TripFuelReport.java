package com.cyvatec.carminevts.models;

import java.util.List;

/**
 * The whole fuelTripReport body: the trip rows and their totals.
 */
public class TripFuelReport {
    private List<TripList> data;
    private Total total;

    public List<TripList> getData() {
        return data;
    }

    public Total getTotal() {
        return total;
    }
}
