/*
 * Public fields, no methods; trackingSeconds and its text form trackingSecondsDesc are set
 * separately.
 */
package com.cyvatec.carminevts.models;

public class TrackingUrl {
    public long trackingSeconds;
    public String starttime;
    public String imei;

    public String mobileList;
    public String emailList;
    public String trackingSecondsDesc;
    public String title;
    public String vehicleName;
}
