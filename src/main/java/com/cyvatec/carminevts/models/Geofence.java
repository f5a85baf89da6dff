/*
 * Holds one circular geofence, a centre at lat, lng with a radius in meters; it has no setters, so
 * its values come only from deserialization.
 */
package com.cyvatec.carminevts.models;

/**
 * One geofence from map/geofence: a circle of radiusMeters around lat, lng.
 */
public class Geofence {
    private int id;
    private String name;
    private String geo_tag;
    private double lat;
    private double lng;
    private int radiusMeters;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGeo_tag() {
        return geo_tag;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRadiusMeters() {
        return radiusMeters;
    }
}
