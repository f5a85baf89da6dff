package com.cyvatec.carminevts;

/**
 * The signed-in account, as sent in the "data" of login, otp_verify and profile and kept as JSON
 * in UserLocalStore ("json_user"). Gson maps each field name to the JSON key of the same name.
 */
public class User {
    private int id;
    private String name;
    private String displayName;
    /**
     * The server's password token, sent back as "password_token" with fuel trip requests.
     */
    private String password;

    /**
     * Read directly by other classes, so these four are not private.
     */
    int managerId;
    String email;
    String mobile;
    String brandWebsite;

    /**
     * Bit masks of the account's features and reports, tested with Utils.isFeatureEnabled.
     */
    private long featuresAllowed;
    private long reportsAllowed;
    /**
     * "Yes" for an active account; any other value blocks the app at start.
     */
    private String isActive;
    private String critical_message;
    private String pending_payment;
    /**
     * Epoch seconds.
     */
    private long expirationTime;

    private String server_domain;
    private String base_url;
    private String server_ip_address;

    private int smsBalance;
    private int smsAllocated;
    private int smsSuccessCounter;
    private int emailBalance;
    private int emailAllocated;
    private int emailSuccessCounter;
    private int callBalance;
    private int callAllocated;
    private int callSuccessCounter;
    private int pushBalance;
    private int pushAllocated;
    private int pushSuccessCounter;
    private int trackingSMSBalance;
    private int trackingSMSAllocated;
    private int trackingSMSSuccessCounter;

    public User() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPassword() {
        return password;
    }

    public int getManagerId() {
        return managerId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getFeaturesAllowed() {
        return featuresAllowed;
    }

    public long getReportsAllowed() {
        return reportsAllowed;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getCritical_message() {
        return critical_message;
    }

    public String getPending_payment() {
        return pending_payment;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getServer_domain() {
        return server_domain;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getServer_ip_address() {
        return server_ip_address;
    }

    public int getSmsBalance() {
        return smsBalance;
    }

    public int getSmsAllocated() {
        return smsAllocated;
    }

    public int getSmsSuccessCounter() {
        return smsSuccessCounter;
    }

    public int getEmailBalance() {
        return emailBalance;
    }

    public int getEmailAllocated() {
        return emailAllocated;
    }

    public int getEmailSuccessCounter() {
        return emailSuccessCounter;
    }

    public int getCallBalance() {
        return callBalance;
    }

    public int getCallAllocated() {
        return callAllocated;
    }

    public int getCallSuccessCounter() {
        return callSuccessCounter;
    }

    public int getPushBalance() {
        return pushBalance;
    }

    public int getPushAllocated() {
        return pushAllocated;
    }

    public int getPushSuccessCounter() {
        return pushSuccessCounter;
    }

    public int getTrackingSMSBalance() {
        return trackingSMSBalance;
    }

    public int getTrackingSMSAllocated() {
        return trackingSMSAllocated;
    }

    public int getTrackingSMSSuccessCounter() {
        return trackingSMSSuccessCounter;
    }
}
