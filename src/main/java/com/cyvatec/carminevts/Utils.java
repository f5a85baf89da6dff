/*
 * Static helpers for a vehicle-tracking Android app. They turn epoch-second timestamps and
 * durations into display text, read the ignition bit from a terminal status word, and pick a
 * marker drawable by equipment type and status. They also look up per-device SMS relay commands
 * and SIM numbers from the device JSON held by UserLocalStore, build URL query strings, and
 * compute great-circle distances to fit the map camera around bounds. Most timestamps arrive in
 * epoch seconds and are multiplied by 1000 before any millisecond API sees them. The only shared
 * mutable state is TIMEZONE_SECONDS, which this class reads through getTimeZoneSeconds and never
 * assigns.
 */
package com.cyvatec.carminevts;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;

import com.cyvatec.carminevts.models.Device;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class Utils {

    public static String TAG = "UTILS";
    /**
     * Exposed through getMinSpeedMlimitKph; the value is in kilometres per hour despite the
     * trailing comment.
     */
    static final double MIN_SPEED_MLIMIT_KPH = 3; // kms
    /**
     * Fallback sync interval returned by getApiSyncSeconds when the stored preference is zero or
     * negative.
     */
    static final long API_HIT_SYNC_DIFF = 30;  // Seconds
    /**
     * Public and mutable; lastCheckInTime takes its offset as a parameter instead of reading this
     * field.
     */
    public static long TIMEZONE_SECONDS = 0;


    /**
     * The text is accepted if it parses as a JSON object or, failing that, as a JSON array. A bare
     * scalar such as "123" fails both parsers and gives false.
     */
    public static boolean isJSONValid(String test) {
        try {

            new JSONObject(test);

        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }


    /**
     * Each unit is taken from what remains after removing the larger units. For example, 90061000
     * ms gives 1 day, 1 hr, 1 min and 1 sec, producing "1 day1 hr1 min and 1 sec", because the
     * unit strings are joined with no separator.
     */
    public static String dateDiffToDaysHrsMinsSec(Date date1, Date date2) {

        long diffInMillisec = date2.getTime() - date1.getTime();
        long days = TimeUnit.MILLISECONDS.toDays(diffInMillisec);

        long hours = TimeUnit.MILLISECONDS.toHours(diffInMillisec - TimeUnit.DAYS.toMillis(days));

        long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillisec - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours));

        long seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillisec - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));

        String timeDiffStr = "";
        if (days == 1)
            timeDiffStr += days + " day";

        if (days > 1)
            timeDiffStr += days + " days";

        if (hours == 1)
            timeDiffStr += hours + " hr";

        if (hours > 1)
            timeDiffStr += hours + " hrs";

        if (minutes == 1)
            timeDiffStr += minutes + " min";

        if (minutes > 1)
            timeDiffStr += minutes + " mins";

        // Seconds are always appended, so equal dates give "0 sec"; " and " appears only when a
        // larger unit was printed.
        if (days > 0 || minutes > 0 || hours > 0)
            timeDiffStr += " and " + seconds + " sec";
        else timeDiffStr += seconds + " sec";

        return timeDiffStr;
    }


    /**
     * validPacketTimeStamp is in epoch seconds, and 0 is treated as "no packet yet", which returns
     * "NA" before any clock read.
     */
    public static String lastCheckInTime(long validPacketTimeStamp, long timezoneSeconds) {
        if (validPacketTimeStamp == 0) {
            return "NA";
        }
        long currentTime = System.currentTimeMillis();
        // Scaling to milliseconds must come before adding the offset, which is scaled the same way
        // on the next step.
        validPacketTimeStamp *= 1000;

        Log.d(TAG, "CurrentTime : " + currentTime);
        Log.d(TAG, "validPacketTimeStamp : " + validPacketTimeStamp);

        validPacketTimeStamp += (timezoneSeconds * 1000);
        Log.d(TAG, "After adding timezoneSeconds : " + validPacketTimeStamp);

        return timeSince(validPacketTimeStamp, currentTime, DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Both times are in milliseconds, and the output is the DateUtils relative phrase in the
     * device locale. minResolution is a DateUtils millisecond constant such as SECOND_IN_MILLIS.
     */
    public static String timeSince(long timeBefore, long timeNow, long minResolution) {

        CharSequence timePast = DateUtils.getRelativeTimeSpanString(
                timeBefore, timeNow, minResolution);

        Log.d(TAG, "Description : " + timePast.toString());

        return timePast.toString();
    }


    /**
     * Takes epoch seconds and formats them in the device's default time zone with a 24-hour clock;
     * TIMEZONE_SECONDS is not applied.
     */
    public static String getDateTime(long timestamp) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp * 1000);
        String date = DateFormat.format("dd-MM-yyyy HH:mm:ss", cal).toString();
        Log.d(TAG, "timestamp:" + timestamp + "," + "date:" + date);
        return date;
    }

    /**
     * Same conversion as getDateTime but keeps only the day, month and year.
     */
    public static String getReportDate(long timestamp) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp * 1000);
        String date = DateFormat.format("dd-MM-yyyy", cal).toString();
        Log.d(TAG, "timestamp:" + timestamp + "," + "date:" + date);
        return date;
    }


    /**
     * Ignition is bit 1 (mask 2) of the status word. For example, 6 (binary 110) gives "On" and 5
     * (binary 101) gives "Off". The initial "Off" is always overwritten by one of the branches.
     */
    public static String ignitionStatus(int termStatusInfo) {
        // Ignition status
        Log.d(TAG, "Ignition statusTermInfo:" + termStatusInfo);
        String ignitionStatus = "Off";

        int bit = 1 << 1;
        if ((termStatusInfo & bit) == bit) {
            ignitionStatus = "On";
        } else {
            ignitionStatus = "Off";
        }

        Log.d(TAG, "Ignition status:" + ignitionStatus);
        return ignitionStatus;
    }


    /**
     * Boolean form of the same mask-2 test used by ignitionStatus; showVehicleStatusDetails relies
     * on it.
     */
    public static boolean isIgnitionOn(int termStatusInfo) {
        // Ignition status
        Log.d(TAG, "Ignition status:" + termStatusInfo);
        int bit = 1 << 1;
        if ((termStatusInfo & bit) == bit)
            return true;
        else return false;
    }


    /**
     * Both ignition times are in epoch seconds, and ign_status is the raw status word, not a
     * boolean. DateUtils.formatElapsedTime yields "MM:SS" under an hour and "H:MM:SS" otherwise,
     * so the split gives two or three parts and the seconds are dropped. For example, running for
     * 3725 s at 60.4 km/h gives "Running 1hr, 2min, 60km/h". Any other split length leaves the
     * empty string.
     */
    public static String showVehicleStatusDetails(long lastIgnitionOnTime, long lastIgnitionOffTime, double speedKph, int ign_status) {
        Log.d(TAG, "showVehicleStatusDetails: lastIgnitionOnTime " + lastIgnitionOnTime + ", lastIgnitionOffTime " + lastIgnitionOffTime);
        String runningIdleStr = "";
        if (isIgnitionOn(ign_status)) {  //running
            // Time since the last ignition-on, in epoch seconds. A future lastIgnitionOnTime
            // gives a negative span.
            long elapsedTime = (System.currentTimeMillis() / 1000) - lastIgnitionOnTime;
            String f = DateUtils.formatElapsedTime(elapsedTime);
            Log.d(TAG, "RUNNING: " + f);
            String[] splited = f.split(":");
            if (splited.length == 2) {
                int minutes = Integer.parseInt(splited[0]);
                runningIdleStr = "Running " + minutes + "min";

                // %.0f rounds the speed to a whole number before the unit is appended.
                runningIdleStr = runningIdleStr + String.format(", %.0f", speedKph) + "km/h";
                Log.d(TAG, "RUNNING: " + runningIdleStr);
            }
            if (splited.length == 3) {
                int hr = Integer.parseInt(splited[0]);
                int minutes = Integer.parseInt(splited[1]);
                runningIdleStr = "Running " + hr + "hr, " + minutes + "min";
                runningIdleStr = runningIdleStr + String.format(", %.0f", speedKph) + "km/h";
                Log.d(TAG, "RUNNING status: " + runningIdleStr);
            }
        } else {   // idle

            // Idle time runs from the last ignition-off time.
            long elapsedTime = (System.currentTimeMillis() / 1000) - lastIgnitionOffTime;
            String f = DateUtils.formatElapsedTime(elapsedTime);
            String[] splited = f.split(":");

            // The idle text uses " mins" below an hour but "min" once hours are shown, so callers
            // should not parse these strings.
            if (splited.length == 2) {
                int minutes = Integer.parseInt(splited[0]);
                runningIdleStr = "Idle " + minutes + " mins";
                Log.d(TAG, "IDLE: " + runningIdleStr);
            }
            if (splited.length == 3) {
                int hr = Integer.parseInt(splited[0]);
                int minutes = Integer.parseInt(splited[1]);
                runningIdleStr = "Idle " + hr + "hr, " + minutes + "min";
                Log.d(TAG, "IDLE: " + runningIdleStr);
            }
        }

        return runningIdleStr;
    }


    /**
     * Input is epoch seconds. The third argument of getRelativeTimeSpanString is the minimum
     * resolution in milliseconds, and the flag asks for abbreviated relative wording.
     */
    public static String dateDiffDescription(long epoch_time) {
        epoch_time *= 1000;
        return DateUtils.getRelativeTimeSpanString(epoch_time, System.currentTimeMillis(), 524288L, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }


    /**
     * Seconds are reduced to hours and minutes, and leftover seconds are discarded. For example,
     * 3725 s gives "01 Hours 02 Minutes" and 59 s gives "00 Minutes".
     */
    public static String secondsToHHMMSS(long seconds) {

        long milis = seconds * 1000;
        // If at least one hour has elapsed, then display in hours and minutes
        String timeString = "";
        long h = TimeUnit.MILLISECONDS.toHours(milis);
        milis -= TimeUnit.HOURS.toMillis(h);

        // After the hours are subtracted, milis is under one hour, so the subtracted term is 0 and
        // m is simply the whole minutes left.
        long m = TimeUnit.MILLISECONDS.toMinutes(milis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milis));

        if (h > 0)
            timeString = String.format("%02d Hours %02d Minutes", h, m);
        else
            timeString = String.format("%02d Minutes", m);

        return timeString;

    }


    /**
     * Reports true when there is an active network that is connected or still connecting.
     * getActiveNetworkInfo returns null when there is no default network, which gives false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Same check as the Activity overload, for callers holding only a Context.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static long getTimeZoneSeconds() {
        return TIMEZONE_SECONDS;
    }

    /**
     * "sync_frequency" is stored as a string and parsed as a long. An absent key yields "", which
     * makes Long.parseLong throw NumberFormatException. A parsed value of zero or less falls back
     * to API_HIT_SYNC_DIFF.
     */
    public static long getApiSyncSeconds(Activity activity) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        long sync_sec = Long.parseLong(sharedPref.getString("sync_frequency", ""));
        if (sync_sec > 0) {
            return sync_sec;
        }
        Log.d(TAG, "getApiSyncSeconds:" + sync_sec);
        return API_HIT_SYNC_DIFF;
    }


    /**
     * Matching is exact and case-sensitive, so "suv" falls through to the sedan icons. For
     * example, ("BUS", true, 4) returns schoolbus_green, and ("TRUCK", false, 4) returns
     * truck_red.
     */
    public static int getResourceIdFromEquipmentType(String equipmentType, boolean ignitionOn, int status_idx) {

        Log.d(TAG, "getResourceIdFromEquipmentType(): EquipmentType: " + equipmentType + ", ignition : " + ignitionOn + ", status_idx=" + status_idx);

        // A missing type becomes "CAR", which selects the SUV icon set, not the sedan one.
        if (equipmentType == null || equipmentType.isEmpty())
            equipmentType = "CAR";


        // status_idx picks the icon colour; any other value gives the plain icon
        switch (equipmentType) {

            case "SEDAN":
            // Sharing the branch with "SEDAN" makes the sedan icons the result for every type not
            // listed below.
            default:

                switch (status_idx) {
                    case 1:
                        return R.drawable.sedan_green;
                    case 2:
                        return R.drawable.sedan_red;
                    case 3:
                        return R.drawable.sedan_yellow;
                    case 4:
                        // Status 4 defers to ignition, and each vehicle branch repeats the same
                        // green/red choice.
                        return ignitionOn ? R.drawable.sedan_green : R.drawable.sedan_red;
                    default:
                        return R.drawable.sedan_real;
                }

            case "SUV":
            case "CAR":
            case "CAB":

                switch (status_idx) {
                    case 1:
                        return R.drawable.suv_green;
                    case 2:
                        return R.drawable.suv_red;
                    case 3:
                        return R.drawable.suv_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.suv_green : R.drawable.suv_red;
                    default:
                        return R.drawable.suv_real;
                }

            case "POLICE_VAN":
            case "POLICE_JEEP":

                switch (status_idx) {
                    case 1:
                        return R.drawable.police_green;
                    case 2:
                        return R.drawable.police_red;
                    case 3:
                        return R.drawable.police_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.police_green : R.drawable.police_red;
                    default:
                        return R.drawable.police_real;
                }

            case "TRUCK":
            case "CONTAINER":
            case "TANKER":
            case "WATERTANKER":

                switch (status_idx) {
                    case 1:
                        return R.drawable.truck_green;
                    case 2:
                        return R.drawable.truck_red;
                    case 3:
                        return R.drawable.truck_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.truck_green : R.drawable.truck_red;
                    default:
                        return R.drawable.truck_real;
                }

            case "AMBULANCE":

                switch (status_idx) {
                    case 1:
                        return R.drawable.ambulance_green;
                    case 2:
                        return R.drawable.ambulance_red;
                    case 3:
                        return R.drawable.ambulance_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.ambulance_green : R.drawable.ambulance_red;
                    default:
                        return R.drawable.ambulance_real;
                }

            case "TRACTOR":

                switch (status_idx) {
                    case 1:
                        return R.drawable.tractor_green;
                    case 2:
                        return R.drawable.tractor_red;
                    case 3:
                        return R.drawable.tractor_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.tractor_green : R.drawable.tractor_red;
                    default:
                        // Unlike the other branches, the tractor's plain icon is tractor_black.
                        return R.drawable.tractor_black;
                }

            case "FIRETRUCK":

                switch (status_idx) {
                    case 1:
                        return R.drawable.firetruck_green;
                    case 2:
                        return R.drawable.firetruck_red;
                    case 3:
                        return R.drawable.firetruck_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.firetruck_green : R.drawable.firetruck_red;
                    default:
                        return R.drawable.firetruck_real;
                }

            case "CRANE":
            case "JCB":

                switch (status_idx) {
                    case 1:
                        return R.drawable.crane_green;
                    case 2:
                        return R.drawable.crane_red;
                    case 3:
                        return R.drawable.crane_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.crane_green : R.drawable.crane_red;
                    default:
                        return R.drawable.crane_real;
                }


            case "SCHOOL_BUS":
            case "SCHOOL_VAN":
            case "BUS":

                switch (status_idx) {
                    case 1:
                        return R.drawable.schoolbus_green;
                    case 2:
                        return R.drawable.schoolbus_red;
                    case 3:
                        return R.drawable.schoolbus_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.schoolbus_green : R.drawable.schoolbus_red;
                    default:
                        return R.drawable.schoolbus_real;
                }

            case "BIKE":

                switch (status_idx) {
                    case 1:
                        return R.drawable.bike_green;
                    case 2:
                        return R.drawable.bike_red;
                    case 3:
                        return R.drawable.bike_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.bike_green : R.drawable.bike_red;
                    default:
                        return R.drawable.bike_real;
                }

            case "TAXI":

                switch (status_idx) {
                    case 1:
                        return R.drawable.taxi_green;
                    case 2:
                        return R.drawable.taxi_red;
                    case 3:
                        return R.drawable.taxi_yellow;
                    case 4:
                        return ignitionOn ? R.drawable.taxi_green : R.drawable.taxi_red;
                    default:
                        return R.drawable.taxi_real;
                }

        }
    }

    /**
     * The stored device JSON is parsed with Gson on every call and scanned in order, with IMEIs
     * compared case-insensitively. "engineOff" returns the trimmed relay stop command and
     * "engineOn" the trimmed start command. A matching device with any other command keeps the
     * loop going, and no usable match returns "".
     */
    public static String getSMSCommand(UserLocalStore userLocalStore, String imei, String command) {
        String jsonStringDevices = userLocalStore.getJsonStringDevices();

        Gson gson = new Gson();
        ArrayList<Device> devices = gson.fromJson(jsonStringDevices, new TypeToken<List<Device>>() {
        }.getType());
        Device searchDevice = null;
        for (int i = 0; i < devices.size(); i++) {
            searchDevice = devices.get(i);
            if (searchDevice.getImei().equalsIgnoreCase(imei)) {
                // device matched got desired device
                if (command.equals("engineOff")) {
                    return searchDevice.getRelay_stop_cmd().trim();
                } else if (command.equals("engineOn")) {
                    return searchDevice.getRelay_start_cmd().trim();
                }

            }
        }
        return "";
    }

    /**
     * Uses the same parse and case-insensitive IMEI scan as getSMSCommand and returns the first
     * matching device's trimmed SIM number, or "" when no device matches.
     */
    public static String getDeviceSimPhoneNumber(UserLocalStore userLocalStore, String imei) {
        String jsonStringDevices = userLocalStore.getJsonStringDevices();
        Gson gson = new Gson();
        ArrayList<Device> devices = gson.fromJson(jsonStringDevices, new TypeToken<List<Device>>() {
        }.getType());
        Device searchDevice = null;
        for (int i = 0; i < devices.size(); i++) {
            searchDevice = devices.get(i);
            if (searchDevice.getImei().equalsIgnoreCase(imei)) {
                return searchDevice.getSimPhoneNumber().trim();
            }
        }
        return "";
    }

    /**
     * Grants only when every bit of feature is set in perms_compliancy. For example, 0b1011 with
     * feature 0b0011 gives true, but with feature 0b0110 gives false. A feature of 0 always gives
     * true.
     */
    public static boolean isFeatureEnabled(long perms_compliancy, long feature) {
        boolean perm_granted = false;

        if ((perms_compliancy & feature) == feature) {
            perm_granted = true;
        } else {
            perm_granted = false;
        }
        return perm_granted;
    }

    public static double getMinSpeedMlimitKph() {
        return MIN_SPEED_MLIMIT_KPH;
    }


    /**
     * Context.getColor exists from API 23; older releases use Resources.getColor(int), which
     * resolves the colour without a theme.
     */
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Keys are appended without encoding, and the pairs follow valueSet() iteration order, which
     * is not sorted. For example, {q: "a b&c"} gives "q=a%20b%26c". A null value is written as the
     * text "null".
     */
    public static String getQuery(ContentValues values) {
        StringBuilder sbParams = new StringBuilder();
        int i = 0;
        // Values are joined as key=value pairs separated by "&". Each value is percent-encoded
        // (a space as %20), so "&" and "=" in a value stay part of it.
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (i == 0) {
                sbParams.append("");
            } else {
                sbParams.append("&");
            }
            sbParams.append(entry.getKey()).append("=").append(Uri.encode(String.valueOf(entry.getValue())));
            i++;
        }
        Log.d("URL", "PARAM" + sbParams.toString());
        // Uri.encode already turns spaces in values into %20, so this replacement changes only
        // spaces inside keys.
        return sbParams.toString().replace(" ", "%20");
    }


    /**
     * Haversine distance in kilometres on a 6371 km sphere, with inputs in decimal degrees. For
     * example, one degree of latitude along the same meridian gives about 111.19 km.
     */
    public static double getDistanceFromLatLng(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371; //kilometers
        double dLat = deg2rad(lat2 - lat1);
        double dLng = deg2rad(lng2 - lng1);
        double a = sin(dLat / 2) * sin(dLat / 2) +
                cos(deg2rad(lat1)) * cos(deg2rad(lat2)) *
                        sin(dLng / 2) * sin(dLng / 2);
        // atan2 of sqrt(a) and sqrt(1 - a) gives the central angle in radians, which is then
        // multiplied by the radius.
        double c = 2 * atan2(sqrt(a), sqrt(1 - a));

        return earthRadius * c;
    }


    /**
     * The padding depends on the diagonal between the bounds corners. Under 1 km it is 40% of the
     * width, and otherwise 22%, so a tight cluster is framed with more margin. For example, with
     * width 1080 the padding is 432 px for a 0.5 km diagonal and 237 px for a 5 km one. height is
     * passed on only as the view size.
     */
    public static void navigateToBounds(LatLngBounds latLngBounds, GoogleMap googleMap, int height, int width) {

        // distance between northeast and southwest corner latlng
        // keep padding according to it

        double distance = getDistanceFromLatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude, latLngBounds.southwest.latitude, latLngBounds.southwest.longitude);

        int padding;
        if (distance < 1) {
            padding = (int) (width * 0.4);// offset from edges of the map
            // The clamp keeps the padding below half the width so the bounds still have room
            // inside the view; at larger widths 40% never reaches it, so it acts only on very
            // small widths.
            if (padding >= width / 2)
                padding = (width - 1) / 2;
        } else {
            padding = (int) (width * 0.22);// offset from edges of the map
            if (padding >= width / 2)
                padding = (width - 1) / 2;
        }


        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding));
    }

    /**
     * Converts degrees to radians by multiplying by pi/180, so 180 gives pi.
     */
    public static double deg2rad(double deg) {
        return deg * (Math.PI / 180);
    }

}
