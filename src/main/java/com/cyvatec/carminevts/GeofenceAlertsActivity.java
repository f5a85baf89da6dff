package com.cyvatec.carminevts;

/**
 * The vehicle's geofence alerts: the alerts screen over the geofence alerts list.
 */
public class GeofenceAlertsActivity extends AlertsActivity {

    @Override
    String getAlertsApi() {
        return Constants.GET_GEOFENCE_ALERTS_API;
    }
}
