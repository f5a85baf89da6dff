/*
 * Carries a total and an average as strings, plus two report strings for PDF and Excel.
 */
package com.cyvatec.carminevts.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only total and average carry Gson annotations, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation reads and writes just those two.
 */
public class Total {
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * The JSON key is "avengers", so Gson reads and writes average under that name, and renaming
     * the field does not change it.
     */
    @SerializedName("avengers")
    @Expose
    private String average;

    private String fuelTripReportPdf;

    private String fuelTripReportExcel;

    public String getFuelTripReportPdf() {
        return fuelTripReportPdf;
    }

    public void setFuelTripReportPdf(String fuelTripReportPdf) {
        this.fuelTripReportPdf = fuelTripReportPdf;
    }

    public String getFuelTripReportExcel() {
        return fuelTripReportExcel;
    }

    public void setFuelTripReportExcel(String fuelTripReportExcel) {
        this.fuelTripReportExcel = fuelTripReportExcel;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }
}
