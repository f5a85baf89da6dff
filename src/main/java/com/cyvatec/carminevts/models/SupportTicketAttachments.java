/*
 * Pairs an int id with a URL string, s3_url, for one attachment; both fields are package-visible
 * as well as settable.
 */
package com.cyvatec.carminevts.models;

public class SupportTicketAttachments {
    int id;
    String s3_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getS3_url() {
        return s3_url;
    }

    public void setS3_url(String s3_url) {
        this.s3_url = s3_url;
    }
}
