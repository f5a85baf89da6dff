/*
 * Wraps one private SharedPreferences file as a typed key-value store for the app. It holds the
 * login session and token, server responses kept as JSON strings, dashboard vehicle counts, sync
 * and upload times, server addresses and a set of usage counters. Most methods are write/read
 * pairs on a single key, and each getter supplies its own default, so that default is what callers
 * see after a fresh install, after clearData or after a key is removed. Writes go through apply,
 * which updates the shared in-memory map at once and saves to disk in the background, so a read
 * right after a write sees the new value. The usage-counter setters add to the stored total
 * instead of replacing it, and resetAppUsageCounters removes that group together.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserLocalStore {
    /**
     * Name of the preferences file that every instance opens. Renaming it would make every getter
     * return its default, because earlier data stays under the old name.
     */
    private static final String SP_NAME = "userDetails";
    /**
     * Log tag for the debug calls below, several of which print stored values such as the user
     * JSON and the IMEI.
     */
    private static final String TAG = "SP_LOG";
    /**
     * Assigned once in the constructor and never reassigned. It is non-null in every method once
     * construction has succeeded.
     */
    private SharedPreferences userLocalDatabase = null;

    public UserLocalStore(Context context) {
        // Private mode, so only this app can open the file. Every instance built from any Context
        // shares the same underlying preferences.
        userLocalDatabase = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the token with "Bearer " already prepended, so callers pass the bare token: "abc" is
     * stored as "Bearer abc". A value that already starts with the prefix would be stored with it
     * twice.
     */
    public void saveJsonStringAccessToken(String token) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("access_token", "Bearer " + token);
        spEditor.apply();
    }


    /**
     * Returns the stored text ready to use as an authorization header value. Returns an empty
     * string when no token was saved or after clearData has emptied the file.
     */
    public String getJsonStringAccessToken() {
        return userLocalDatabase.getString("access_token", "");
    }

    /**
     * Takes the user already serialized as JSON. getLoggedInUser parses this same "json_user" key
     * back into a User.
     */
    public void saveJsonStringUser(String user) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_user", user);
        spEditor.apply();
    }

    /**
     * Gives the raw JSON text; an empty string means no user has been saved.
     */
    public String getJsonStringUser() {
        return userLocalDatabase.getString("json_user", "");
    }

    /**
     * Stores the given text unchanged. Passing null to putString removes the key, so the getter
     * then falls back to its default again.
     */
    public void saveVoiceNotificationLanguage(String language) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("voice_notification_language", language);
        spEditor.apply();
    }

    /**
     * Falls back to "HINDI" until a language is saved, so a new install and a cleared store both
     * start with that value.
     */
    public String getVoiceNotificationLanguage() {
        return userLocalDatabase.getString("voice_notification_language", "HINDI");
    }

    public void saveJsonStringDevices(String devices) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_devices", devices);
        spEditor.apply();
    }

    public String getJsonStringDevices() {
        return userLocalDatabase.getString("json_devices", "");
    }

    public void setLastReportType(String reportType) {
        SharedPreferences.Editor editor = userLocalDatabase.edit();
        editor.putString("report_type", reportType);
        editor.apply();
    }

    /**
     * Returns "todaysOdo" until a report type has been saved.
     */
    public String getLastReportType() {
        return userLocalDatabase.getString("report_type", "todaysOdo");
    }

    /**
     * This and the following report, event, alert and geofence pairs keep server data as opaque
     * JSON text under separate keys. Nothing here parses it, and each getter returns an empty
     * string when nothing was saved.
     */
    public void saveJsonStringDailyReportEvents(String dailyReportEvents) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_daily_report_events", dailyReportEvents);
        spEditor.apply();
    }

    public String getJsonStringDailyReportEvents() {
        return userLocalDatabase.getString("json_daily_report_events", "");
    }

    public void saveJsonStringFuelMileageReportEvents(String fuelMileageReportEvents) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_fuel_mileage_report_events", fuelMileageReportEvents);
        spEditor.apply();
    }

    public String getJsonStringFuelMileageReportEvents() {
        return userLocalDatabase.getString("json_fuel_mileage_report_events", "");
    }

    public void saveJsonStringGroupReportEvents(String groupReportEvents) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_group_report_events", groupReportEvents);
        spEditor.apply();
    }

    public String getJsonStringGroupReportEvents() {
        return userLocalDatabase.getString("json_group_report_events", "");
    }

    public void saveJsonStringDailyEvents(String dailyEvents) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_daily_events", dailyEvents);
        spEditor.apply();
    }

    public String getJsonStringDailyEvents() {
        return userLocalDatabase.getString("json_daily_events", "");
    }

    /**
     * The key is "json_daily_alerts" rather than a name matching the method. Data saved earlier is
     * only found if the key keeps that exact spelling.
     */
    public void saveJsonStringAlerts(String alerts) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_daily_alerts", alerts);
        spEditor.apply();
    }

    public String getJsonStringAlerts() {
        return userLocalDatabase.getString("json_daily_alerts", "");
    }

    public void saveJsonStringGeofences(String geofences) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_geofences", geofences);
        spEditor.apply();
    }

    public String getJsonStringGeofences() {
        return userLocalDatabase.getString("json_geofences", "");
    }

    /**
     * The vehicle status counts are plain replacing writes, unlike the usage counters further
     * down. Each one reads 0 until it has been set.
     */
    public void setTotalVehicleCount(int totalCount) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("total_vehicle_count", totalCount);
        spEditor.apply();
    }

    public int getTotalVehicleCount() {
        return userLocalDatabase.getInt("total_vehicle_count", 0);
    }

    public void setMovingVehicleCount(int count) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("moving_vehicle_count", count);
        spEditor.apply();
    }

    public int getMovingVehicleCount() {
        return userLocalDatabase.getInt("moving_vehicle_count", 0);
    }

    public void setIdleVehicleCount(int count) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("idle_vehicle_count", count);
        spEditor.apply();
    }

    public int getIdleVehicleCount() {
        return userLocalDatabase.getInt("idle_vehicle_count", 0);
    }

    public void setNoGpsVehicleCount(int count) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("nogps_vehicle_count", count);
        spEditor.apply();
    }

    public int getNoGpsVehicleCount() {
        return userLocalDatabase.getInt("nogps_vehicle_count", 0);
    }

    public void setInActiveVehicleCount(int count) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("inactive_vehicle_count", count);
        spEditor.apply();
    }

    public int getInActiveVehicleCount() {
        return userLocalDatabase.getInt("inactive_vehicle_count", 0);
    }

    /**
     * The getter comes before its setter here, but both use the "waiting_vehicle_count" key.
     */
    public int getWaitingVehicleCount() {
        return userLocalDatabase.getInt("waiting_vehicle_count", 0);
    }

    public void setWaitingVehicleCount(int count) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("waiting_vehicle_count", count);
        spEditor.apply();
    }

    /**
     * Returns 20000 when nothing is stored. The setter writes the given number unchanged, so the
     * unit is whatever callers use on both sides.
     */
    public int getMovingDurationBetweenPoint() {
        return userLocalDatabase.getInt("moving_duration_between_points", 20000);
    }

    public void setMovingDurationBetweenPoint(int seconds) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("moving_duration_between_points", seconds);
        spEditor.apply();
    }

    /**
     * Only the path text is kept here; an empty string means no path was saved.
     */
    public String getProfileImageFilePath() {
        return userLocalDatabase.getString("profileImageFilePath", "");
    }

    public void setProfileImageFilePath(String filePath) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("profileImageFilePath", filePath);
        spEditor.apply();
    }


    /**
     * Reads the key that saveJsonStringUser writes and parses it with a new Gson instance. When
     * nothing is stored, the empty default makes Gson return null, so callers must handle a null
     * User. Malformed JSON makes fromJson throw, and that exception is not caught here.
     */
    public User getLoggedInUser() {
        Log.d(TAG, "In getLoggedInUser ");
        String user = userLocalDatabase.getString("json_user", "");
        Log.d(TAG, "In getLoggedInUser " + user);
        Gson gson = new Gson();
        User u = new User();
        // The parsed result replaces the User built on the line above, so the returned object
        // comes entirely from the stored JSON.
        u = gson.fromJson(user, User.class);
        return u;
    }

    public void setLastMapType(int mapType) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("maptype", mapType);
        spEditor.apply();
    }

    /**
     * Returns 1 until a map type has been saved, and again after clearData.
     */
    public int getLastMapType() {
        return userLocalDatabase.getInt("maptype", 1);
    }

    public void setLastApiMessage(String message) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("api_message", message);
        spEditor.apply();
    }

    /**
     * Falls back to "Unknown Error", so a readable message is available even when no API call has
     * stored one.
     */
    public String getLastApiMessage() {
        return userLocalDatabase.getString("api_message", "Unknown Error");
    }

    /**
     * The sync-time getters in this block return 0 when their setter has never run or after
     * clearData. Otherwise they return the value exactly as it was passed in, and some of them log
     * it.
     */
    public long getLastDeviceTableSyncTime() {
        long time = userLocalDatabase.getLong("lastDeviceTableSyncTime", 0);
        Log.d(TAG, "In getLastDeviceTableSyncTime: " + time);
        return time;
    }

    public long getLastApiHitTime() {
        return userLocalDatabase.getLong("lastApiHitTime", 0);
    }

    public long getLastDeviceHistoryTableSyncTime() {
        long time = userLocalDatabase.getLong("lastDeviceHistoryTableSyncTime", 0);
        Log.d(TAG, "In getLastDeviceHistoryTableSyncTime: " + time);
        return time;
    }

    /**
     * Reads "lastEventTableSyncTime", the key setLastEventTableSyncTime writes.
     */
    public long getLastEventTableSyncTime() {
        long time = userLocalDatabase.getLong("lastEventTableSyncTime", 0);
        Log.d(TAG, "In setLastEventTableSyncTime: " + time);
        return time;
    }

    public long getLastAlertStatusTableSyncTime() {
        long time = userLocalDatabase.getLong("lastAlertStatusTableSyncTime", 0);
        Log.d(TAG, "In setLastAlertStatusTableSyncTime: " + time);
        return time;
    }

    /**
     * The sync-time setters replace the value outright; nothing here checks that a new time is
     * later than the old one.
     */
    public void setLastDeviceTableSyncTime(long time) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastDeviceTableSyncTime", time);
        spEditor.apply();
    }

    public void setLastApiHitTime(long time) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastApiHitTime", time);
        spEditor.apply();
    }

    public void setLastDeviceHistoryTableSyncTime(long time) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastDeviceHistoryTableSyncTime", time);
        spEditor.apply();
    }


    public void setLastEventTableSyncTime(long time) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastEventTableSyncTime", time);
        spEditor.apply();
    }

    public void setLastAlertStatusTableSyncTime(long time) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastAlertStatusTableSyncTime", time);
        spEditor.apply();
    }

    /**
     * Shares the "lastProfileSyncTime" key with getLastProfileSyncUnixTime, which returns the same
     * value scaled down.
     */
    public long getLastProfileSyncTime() {
        long time = userLocalDatabase.getLong("lastProfileSyncTime", 0);
        Log.d(TAG, "In getLastProfileSyncTime: " + time);
        return time;
    }

    /**
     * Reads the same key as getLastProfileSyncTime and divides by 1000, truncating: 5999 becomes
     * 5. A zero, which means never set, stays zero.
     */
    public long getLastProfileSyncUnixTime() {
        long time = userLocalDatabase.getLong("lastProfileSyncTime", 0);
        if (time != 0) {
            time = time / 1000;
        }
        Log.d(TAG, "In getLastProfileSyncTime: " + time);
        return time;
    }

    /**
     * Both profile sync getters read this value. The seconds returned by
     * getLastProfileSyncUnixTime are only correct if this is given in milliseconds.
     */
    public void setLastProfileSyncTime(long time) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastProfileSyncTime", time);
        spEditor.apply();
    }

    /**
     * Uses its own editor and applies it straight away, so its write lands independently of any
     * other editor open at the time. clearData calls it in the middle of its own edit.
     */
    public void setUserLoggedIn(boolean loggedIn) {
        Log.d(TAG, "setUserLoggedIn true/false: " + loggedIn);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putBoolean("loggedIn", loggedIn);
        spEditor.apply();
    }

    /**
     * Package-private, so only classes in this package can read the flag. It is false when never
     * set and after clearData.
     */
    boolean getUserLoggedIn() {
        if (userLocalDatabase.getBoolean("loggedIn", false) == true) {
            Log.d(TAG, "getUserLoggedIn returning true ");
            return true;
        } else {
            Log.d(TAG, "getUserLoggedIn returning false ");
            return false;
        }

    }

    //clear all
    void clearData() {
        // Works in three steps on two editors. This editor records a clear, setUserLoggedIn then
        // applies its own write of false, and finally this editor's apply removes every key,
        // including that flag.
        Log.d(TAG, "clearData() Cleaning local app prefrence data on logout ");
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.clear();
        setUserLoggedIn(false);
        // Applied after the logged-out write, so the clear also removes the token, the user JSON,
        // the sync times, the counters and the saved server addresses. Every getter then returns
        // its default, and getUserLoggedIn reads false either way.
        spEditor.apply();

    }

    /**
     * Reads false until set. clearData also brings it back to false by removing the key.
     */
    public boolean getTripApiRunningStatus() {
        return userLocalDatabase.getBoolean("tripApiRunningStatus", false);
    }

    public void setTripApiRunningStatus(boolean value) {
        Log.d(TAG, "setTripApiRunningStatus as : " + value);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putBoolean("tripApiRunningStatus", value);
        spEditor.apply();
    }

    /**
     * Same pattern as getUserLoggedIn: false when unset, with a debug log of the result.
     */
    public boolean getIsApiHitRequired() {
        if (userLocalDatabase.getBoolean("apiHitRequired", false) == true) {
            Log.d(TAG, "getIsApiHitRequired returning true ");
            return true;
        } else {
            Log.d(TAG, "getIsApiHitRequired returning false ");
            return false;
        }
    }

    /**
     * Package-private, like getUserLoggedIn and clearData, so only classes in this package can
     * change the flag.
     */
    void setIsApiHitRequired(boolean isRequired) {
        Log.d(TAG, "setIsApiHitRequired true/false: " + isRequired);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putBoolean("apiHitRequired", isRequired);
        spEditor.apply();
    }

    /**
     * Hashes the text with MD5 and returns 32 lowercase hex digits. Returns an empty string for
     * null input or when the MD5 algorithm cannot be obtained. It reads and writes no stored
     * preference.
     */
    public String md5(final String s) {
        if (s != null) {
            final String MD5 = "MD5";
            try {
                // Create MD5 Hash
                MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
                // getBytes uses the platform default charset, so the same text yields the same
                // hash only where that charset is the same.
                digest.update(s.getBytes());
                byte messageDigest[] = digest.digest();

                // Create Hex String, left-padded with zeros to 32 characters
                String hexString = new BigInteger(1, messageDigest).toString(16);
                // BigInteger drops leading zero bytes, so a digest starting with byte 0x0a prints
                // as 31 digits and gets one "0" added. The signum of 1 above keeps a high first
                // byte from making the number negative and adding a minus sign.
                while (hexString.length() < 32)
                    hexString = "0" + hexString;
                return hexString;

            } catch (NoSuchAlgorithmException e) {
                // The failure is only printed; execution then falls through to the empty-string
                // return.
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Reads 0 until an upload time is stored. resetAppUsageCounters leaves this key in place, so
     * it survives a counter reset.
     */
    public long getLastAppUsageUploadTimestamp() {
        return userLocalDatabase.getLong("lastUploadTimestamp", 0);
    }

    public void setLastAppUsageUploadTimestamp(long lastUploadTimestamp) {
        Log.d(TAG, "setLastAppUsageUploadTimestamp: " + lastUploadTimestamp);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastUploadTimestamp", lastUploadTimestamp);
        spEditor.apply();
    }

    public int getAppUsageUploadHour() {
        return userLocalDatabase.getInt("uploadHour", 3);
    }

    /**
     * Stores any int without range checks. A value outside 0 to 23 is kept and returned as given.
     */
    public void setAppUsageUploadHour(int hour) {
        Log.d(TAG, "setAppUsageUploadHour: " + hour);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("uploadHour", hour);
        spEditor.apply();
    }

    /**
     * Not among the keys resetAppUsageCounters removes, so only its setter or clearData changes
     * it.
     */
    public boolean getIsUploadDone() {
        return userLocalDatabase.getBoolean("isUploadDone", false);
    }

    public void setIsUploadDone(boolean val) {
        Log.d(TAG, "setIsUploadDone: " + val);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putBoolean("isUploadDone", val);
        spEditor.apply();
    }

    public int getLoginCount() {
        return userLocalDatabase.getInt("loginCount", 0);
    }

    /**
     * Adds count to the stored total instead of replacing it: with 4 stored, setLoginCount(1)
     * writes 5, and a negative count lowers the total. The sum is plain int arithmetic, so going
     * past Integer.MAX_VALUE wraps around to a negative number.
     */
    public void setLoginCount(int count) {
        Log.d(TAG, "setLoginCount: " + count);
        Log.d(TAG, "getLoginCount: " + userLocalDatabase.getInt("loginCount", 0));
        // Reads the current total again after logging it. The value written is this read plus
        // count.
        int newCount = userLocalDatabase.getInt("loginCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("loginCount", newCount);
        spEditor.apply();
    }

    public int getProfileHitCount() {
        return userLocalDatabase.getInt("profileHitCount", 0);
    }

    /**
     * Follows the same add-to-total rule as setLoginCount, on "profileHitCount".
     */
    public void setProfileHitCount(int count) {
        Log.d(TAG, "getProfileHitCount: " + count);
        Log.d(TAG, "setProfileHitCount: " + userLocalDatabase.getInt("profileHitCount", 0));
        int newCount = userLocalDatabase.getInt("profileHitCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("profileHitCount", newCount);
        spEditor.apply();
    }

    public int getVehicleTabCount() {
        return userLocalDatabase.getInt("vehicleTabCount", 0);
    }

    /**
     * This and the tab, refresh and button counter setters that follow all use the add-to-total
     * pattern, each on its own key. resetAppUsageCounters removes all of them together.
     */
    public void setVehicleTabCount(int count) {
        Log.d(TAG, "setVehicleTabCount: " + count);
        Log.d(TAG, "getVehicleTabCount: " + userLocalDatabase.getInt("vehicleTabCount", 0));
        int newCount = userLocalDatabase.getInt("vehicleTabCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("vehicleTabCount", newCount);
        spEditor.apply();
    }

    public int getMapTabCount() {
        return userLocalDatabase.getInt("mapTabCount", 0);
    }

    public void setMapTabCount(int count) {
        Log.d(TAG, "setMapTabCount: " + count);
        Log.d(TAG, "getMapTabCount: " + userLocalDatabase.getInt("mapTabCount", 0));
        int newCount = userLocalDatabase.getInt("mapTabCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("mapTabCount", newCount);
        spEditor.apply();
    }

    public int getReportTabCount() {
        return userLocalDatabase.getInt("reportTabCount", 0);
    }

    public void setReportTabCount(int count) {
        Log.d(TAG, "setReportTabCount: " + count);
        Log.d(TAG, "getReportTabCount: " + userLocalDatabase.getInt("reportTabCount", 0));
        int newCount = userLocalDatabase.getInt("reportTabCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("reportTabCount", newCount);
        spEditor.apply();
    }

    public int getMapRefreshCount() {
        return userLocalDatabase.getInt("mapRefreshCount", 0);
    }

    public void setMapRefreshCount(int count) {
        Log.d(TAG, "setMapRefreshCount: " + count);
        Log.d(TAG, "getMapRefreshCount: " + userLocalDatabase.getInt("mapRefreshCount", 0));
        int newCount = userLocalDatabase.getInt("mapRefreshCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("mapRefreshCount", newCount);
        spEditor.apply();
    }

    public int getVehicleSwipeRefreshCount() {
        return userLocalDatabase.getInt("vehicleSwipeRefreshCount", 0);
    }

    public void setVehicleSwipeRefreshCount(int count) {
        Log.d(TAG, "setVehicleSwipeRefreshCount: " + count);
        Log.d(TAG, "getVehicleSwipeRefreshCount: " + userLocalDatabase.getInt("vehicleSwipeRefreshCount", 0));
        int newCount = userLocalDatabase.getInt("vehicleSwipeRefreshCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("vehicleSwipeRefreshCount", newCount);
        spEditor.apply();
    }

    public int getMapHybridButtonCount() {
        return userLocalDatabase.getInt("mapHybridButtonCount", 0);
    }

    public void setMapHybridButtonCount(int count) {
        Log.d(TAG, "setMapHybridButtonCount: " + count);
        Log.d(TAG, "getMapHybridButtonCount: " + userLocalDatabase.getInt("mapHybridButtonCount", 0));
        int newCount = userLocalDatabase.getInt("mapHybridButtonCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("mapHybridButtonCount", newCount);
        spEditor.apply();
    }

    public int getMapSatelliteButtonCount() {
        return userLocalDatabase.getInt("mapSatelliteButtonCount", 0);
    }

    public void setMapSatelliteButtonCount(int count) {
        Log.d(TAG, "setMapSatelliteButtonCount: " + count);
        Log.d(TAG, "getMapSatelliteButtonCount: " + userLocalDatabase.getInt("mapSatelliteButtonCount", 0));
        int newCount = userLocalDatabase.getInt("mapSatelliteButtonCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("mapSatelliteButtonCount", newCount);
        spEditor.apply();
    }

    public int getMapVehicleListButtonCount() {
        return userLocalDatabase.getInt("mapVehicleListButtonCount", 0);
    }

    public void setMapVehicleListButtonCount(int count) {
        Log.d(TAG, "getMapVehicleListButtonCount: " + count);
        Log.d(TAG, "setMapVehicleListButtonCount: " + userLocalDatabase.getInt("mapVehicleListButtonCount", 0));
        int newCount = userLocalDatabase.getInt("mapVehicleListButtonCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("mapVehicleListButtonCount", newCount);
        spEditor.apply();
    }

    /**
     * The key is "reportVehicleListButton", without a Count suffix. The setter and
     * resetAppUsageCounters use the same spelling, so all three must change together.
     */
    public int getReportVehicleListButtonCount() {
        return userLocalDatabase.getInt("reportVehicleListButton", 0);
    }

    public void setReportVehicleListButtonCount(int count) {
        Log.d(TAG, "getReportVehicleListButtonCount: " + count);
        Log.d(TAG, "setReportVehicleListButtonCount: " + userLocalDatabase.getInt("reportVehicleListButton", 0));
        int newCount = userLocalDatabase.getInt("reportVehicleListButton", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("reportVehicleListButton", newCount);
        spEditor.apply();
    }

    /**
     * The getter name says Detail while the setter below says Details, but both use
     * "vehicleDetailCount".
     */
    public int getVehicleDetailCount() {
        return userLocalDatabase.getInt("vehicleDetailCount", 0);
    }

    public void setVehicleDetailsCount(int count) {
        Log.d(TAG, "getVehicleDetailsCount: " + count);
        Log.d(TAG, "setVehicleDetailsCount: " + userLocalDatabase.getInt("vehicleDetailCount", 0));
        int newCount = userLocalDatabase.getInt("vehicleDetailCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("vehicleDetailCount", newCount);
        spEditor.apply();
    }

    /**
     * Reads "vehicleTripDetailButton", the key that setVehicleTripDetailsCount adds to.
     */
    public int getVehicleTripDetailButtonCount() {
        return userLocalDatabase.getInt("vehicleTripDetailButton", 0);
    }

    public void setVehicleTripDetailsCount(int count) {
        Log.d(TAG, "getVehicleTripDetailsCount: " + count);
        Log.d(TAG, "setVehicleTripDetailsCount: " + userLocalDatabase.getInt("vehicleTripDetailButton", 0));
        int newCount = userLocalDatabase.getInt("vehicleTripDetailButton", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("vehicleTripDetailButton", newCount);
        spEditor.apply();
    }

    public int getVehicleDetailMapButtonCount() {
        return userLocalDatabase.getInt("vehicleDetailMapButton", 0);
    }

    public void setVehicleDetailMapButtonCount(int count) {
        Log.d(TAG, "getVehicleDetailMapButtonCount: " + count);
        Log.d(TAG, "setVehicleDetailMapButtonCount: " + userLocalDatabase.getInt("vehicleDetailMapButton", 0));
        int newCount = userLocalDatabase.getInt("vehicleDetailMapButton", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("vehicleDetailMapButton", newCount);
        spEditor.apply();
    }

    /**
     * "vehicleDetailTripButton" is a separate key from "vehicleTripDetailButton" above; each has
     * its own getter, setter and reset entry.
     */
    public int getVehicleDetailTripButtonCount() {
        return userLocalDatabase.getInt("vehicleDetailTripButton", 0);
    }

    public void setVehicleDetailTripButtonCount(int count) {
        Log.d(TAG, "getVehicleDetailTripButtonCount: " + count);
        Log.d(TAG, "setVehicleDetailTripButtonCount: " + userLocalDatabase.getInt("vehicleDetailTripButton", 0));
        int newCount = userLocalDatabase.getInt("vehicleDetailTripButton", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("vehicleDetailTripButton", newCount);
        spEditor.apply();
    }

    public int getProfileDetailButtonCount() {
        return userLocalDatabase.getInt("profileDetailButton", 0);
    }

    public void setProfileDetailButtonCount(int count) {
        Log.d(TAG, "getProfileDetailButtonCount: " + count);
        Log.d(TAG, "getProfileDetailButtonCount: " + userLocalDatabase.getInt("profileDetailButton", 0));
        int newCount = userLocalDatabase.getInt("profileDetailButton", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("profileDetailButton", newCount);
        spEditor.apply();
    }

    public int getAppSettingButtonCount() {
        return userLocalDatabase.getInt("appSettingButton", 0);
    }

    public void setAppSettingButtonCount(int count) {
        Log.d(TAG, "getAppSettingButtonCount: " + count);
        Log.d(TAG, "setAppSettingButtonCount: " + userLocalDatabase.getInt("appSettingButton", 0));
        int newCount = userLocalDatabase.getInt("appSettingButton", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("appSettingButton", newCount);
        spEditor.apply();
    }

    public int getAppApiSyncSecondsChangeCount() {
        return userLocalDatabase.getInt("apiSyncSecondsChangeCount", 0);
    }

    public void setAppApiSyncSecondsChangeCount(int count) {
        Log.d(TAG, "getAppApiSyncSecondsChangeCount: " + count);
        Log.d(TAG, "setAppApiSyncSecondsChangeCount: " + userLocalDatabase.getInt("apiSyncSecondsChangeCount", 0));
        int newCount = userLocalDatabase.getInt("apiSyncSecondsChangeCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("apiSyncSecondsChangeCount", newCount);
        spEditor.apply();
    }

    public int getDeviceApiHitCount() {
        return userLocalDatabase.getInt("deviceApiHitCount", 0);
    }

    /**
     * Adds to the running hit total like the other counters. A call with 1 per request makes the
     * stored value the number of calls since the last reset.
     */
    public void setDeviceApiHitCount(int count) {
        Log.d(TAG, "getDeviceApiHitCount: " + count);
        Log.d(TAG, "setDeviceApiHitCount: " + userLocalDatabase.getInt("deviceApiHitCount", 0));
        int newCount = userLocalDatabase.getInt("deviceApiHitCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("deviceApiHitCount", newCount);
        spEditor.apply();
    }

    public int getDeviceApiFailCount() {
        return userLocalDatabase.getInt("deviceApiFailCount", 0);
    }

    public void setDeviceApiFailCount(int count) {
        Log.d(TAG, "getDeviceApiFailCount: " + count);
        Log.d(TAG, "setDeviceApiFailCount: " + userLocalDatabase.getInt("deviceApiFailCount", 0));
        int newCount = userLocalDatabase.getInt("deviceApiFailCount", 0) + count;
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("deviceApiFailCount", newCount);
        spEditor.apply();
    }

    /**
     * Returns an empty string until an IMEI is saved. The setter logs the value it stores.
     */
    public String getDeviceImei() {
        return userLocalDatabase.getString("deviceImei", "");
    }

    public void setDeviceImei(String imeiNo) {
        Log.d(TAG, "setDeviceImei: " + imeiNo);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("deviceImei", imeiNo);
        spEditor.apply();
    }

    /**
     * Device details are kept as a JSON string, empty when absent.
     */
    public String getDeviceDetails() {
        return userLocalDatabase.getString("deviceDetails", "");
    }

    public void setDeviceDetails(String deviceJsonString) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("deviceDetails", deviceJsonString);
        spEditor.apply();
    }

    /**
     * The only string getter here whose default is null, so callers must check for null before
     * using the key.
     */
    public String getFcmKey() {
        return userLocalDatabase.getString("fcmKey", null);
    }

    public void setFcmKey(String fcmKey) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("fcmKey", fcmKey);
        spEditor.apply();
    }

    /**
     * Returns "0" as text when no server id has been saved.
     */
    public String getServerFcmId() {
        return userLocalDatabase.getString("fcm_server_id", "0");
    }

    public void setServerFcmId(String serverFcmId) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("fcm_server_id", serverFcmId);
        spEditor.apply();
    }

    /**
     * False until set, and again after clearData. resetAppUsageCounters does not touch it.
     */
    public boolean getIsUploadRunning() {
        return userLocalDatabase.getBoolean("isUploadRunning", false);
    }

    public void setIsUploadRunning(boolean val) {
        Log.d(TAG, "setIsUploadRunning: " + val);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putBoolean("isUploadRunning", val);
        spEditor.apply();
    }

    /**
     * False until set, and again after clearData.
     */
    public boolean getPasswordChangeStatus() {
        return userLocalDatabase.getBoolean("passwordChangeStatus", false);
    }

    public void setPasswordChangeStatus(boolean value) {
        Log.d(TAG, "setPasswordChangeStatus as : " + value);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putBoolean("passwordChangeStatus", value);
        spEditor.apply();
    }

    /**
     * Removes only the listed keys, so later reads fall back to 0. "uploadHour" returns to its
     * default of 3. Any new counter has to be added here if it should reset with the others.
     */
    public void resetAppUsageCounters() {
        // Uses one editor, so all the removals land in a single apply.
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.remove("loginCount");
        spEditor.remove("vehicleTabCount");
        spEditor.remove("mapTabCount");
        spEditor.remove("mapRefreshCount");
        spEditor.remove("vehicleSwipeRefreshCount");
        spEditor.remove("mapHybridButtonCount");
        spEditor.remove("mapSatelliteButtonCount");
        spEditor.remove("mapVehicleListButtonCount");
        spEditor.remove("reportVehicleListButton");
        spEditor.remove("vehicleDetailCount");
        spEditor.remove("vehicleDetailMapButton");
        spEditor.remove("vehicleDetailTripButton");
        spEditor.remove("appSettingButton");
        spEditor.remove("apiSyncSecondsChangeCount");
        spEditor.remove("deviceApiHitCount");
        spEditor.remove("deviceApiFailCount");
        spEditor.remove("uploadHour");
        spEditor.remove("profileDetailButton");
        spEditor.remove("vehicleTripDetailButton");
        spEditor.remove("profileHitCount");
        spEditor.remove("reportTabCount");
        spEditor.apply();
    }

    /**
     * The value is kept as text; an empty string means none has been saved.
     */
    public String getOtpNumber() {
        return userLocalDatabase.getString("otp", "");
    }

    public void setOtpNumber(String number) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("otp", number);
        spEditor.apply();
    }

    /**
     * 0 until set; the setter stores the time exactly as passed.
     */
    public long getLastOtpTime() {
        return userLocalDatabase.getLong("lastOtpTime", 0L);
    }

    public void setLastOtpTime(long time) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastOtpTime", time);
        spEditor.apply();
    }


    public long getLastStopVehicleTime() {
        return userLocalDatabase.getLong("lastStopVehicleTime", 0L);
    }

    public void setLastStopVehicleTime(long value) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastStopVehicleTime", value);
        spEditor.apply();
    }

    /**
     * Reads an int key and widens it to long; -1 means nothing has been saved. The setter takes
     * only int, so stored values always fit the int range.
     */
    public long getStopResumeType() {
        return userLocalDatabase.getInt("stopResumeType", -1);
    }

    public void setStopResumeType(int value) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("stopResumeType", value);
        spEditor.apply();
    }


    //Vehicle Maintenance
    public void saveJsonStringVehicleMaintenanceItem(String maintenance) {
        // Stores maintenance data as JSON text under "json_vehicle_maint". The getter returns an
        // empty string when nothing is stored.
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_vehicle_maint", maintenance);
        spEditor.apply();
    }

    public String getJsonStringVehicleMaintenanceItem() {
        return userLocalDatabase.getString("json_vehicle_maint", "");
    }

    //Fuel Report
    public void saveJsonStringFuelReportEvents(String fuelReportResponce) {
        // The key "json_daily_fuel_events" is separate from "json_fuel_mileage_report_events",
        // which the fuel mileage methods above use.
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_daily_fuel_events", fuelReportResponce);
        spEditor.apply();
    }

    public String getJsonStringFuelReportEvents() {
        return userLocalDatabase.getString("json_daily_fuel_events", "");
    }

    /**
     * Keeps the raw response text under "tracking_url_response". An empty string from the getter
     * means none has been saved.
     */
    public void setSharingUrlResponse(String response) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("tracking_url_response", response);
        spEditor.apply();
    }

    public String getSharingUrlResponse() {
        return userLocalDatabase.getString("tracking_url_response", "");
    }

    /**
     * The three server-address setters each replace one key. Until one is set, and after
     * clearData, its getter returns a built-in default.
     */
    public void setSetBaseUrl(String url) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("base_url", url);
        spEditor.apply();
    }

    /**
     * Falls back to a built-in API base address that already includes the auth path. A saved value
     * replaces it completely, so it has to carry the full path itself.
     */
    public String getBaseUrl() {
        return userLocalDatabase.getString("base_url", "https://vts-server.example/app_api/api/auth/");
    }


    public void setSeverDomain(String domain) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("server_domain", domain);
        spEditor.apply();
    }

    /**
     * Domain and IP fall back to the same built-in host, so both read the same until one of them
     * is saved.
     */
    public String getSeverDomain() {
        return userLocalDatabase.getString("server_domain", "https://vts-server.example");
    }


    public void setSeverIP(String ip) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("server_ip_address", ip);
        spEditor.apply();
    }

    public String getSeverIP() {
        return userLocalDatabase.getString("server_ip_address", "https://vts-server.example");
    }

    /**
     * Refill data and refill points are stored under two separate keys. Each getter returns an
     * empty string when its key is missing.
     */
    public void saveJsonStringRefillData(String value) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_refill_data", value);
        spEditor.apply();
    }

    public String getJsonStringRefillData() {
        return userLocalDatabase.getString("json_refill_data", "");
    }

    public void saveJsonStringRefillPoints(String value) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("json_refill_points", value);
        spEditor.apply();
    }

    public String getJsonStringRefillPoints() {
        return userLocalDatabase.getString("json_refill_points", "");
    }


    /**
     * Stored under the key "lastUpdate", which getAppVersion reads back. A read of 0 means nothing
     * has been saved.
     */
    public void saveAppVersion(int value) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("lastUpdate", value);
        spEditor.apply();
    }

    public int getAppVersion() {
        return userLocalDatabase.getInt("lastUpdate", 0);
    }

}
