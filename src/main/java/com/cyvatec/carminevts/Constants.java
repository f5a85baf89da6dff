/*
 * Holds the app's shared settings: server URLs, endpoint paths joined to BASE_URL, time limits,
 * and bit masks for access and feature flags. Endpoint paths have no leading slash because
 * BASE_URL ends with one. Most values are final; API_HIT_DIFF and PACKAGE_NAME are not, so other
 * code can reassign them at runtime.
 */
package com.cyvatec.carminevts;

public class Constants {

    public static final int IS_TRIP_ACTIVATED = 1;
    /**
     * 82800 seconds is 23 hours.
     */
    public static final int APP_USAGE_UPLOAD_INTERVAL =82800; /* in seconds*/
    public static final int APP_USAGE_UPLOAD_TASK_REST_HOUR=3;
    /**
     * Boxed Integer objects rather than int values, so comparing them with == checks object
     * identity.
     */
    public static final Integer API_SUCCESS = new Integer(1);
    public static final Integer API_FAILED = new Integer(0);

    /**
     * Request URLs are built by adding a path, for example BASE_URL + POST_REMOVE_FROM_CART ends
     * in "auth/payment/removecart".
     */
    static final String BASE_URL = "https://fleetserver.example/app_api/api/auth/";

    public static final String SERVER_IP_ADDRESS  = "https://fleetserver.example";
    /**
     * Has the same value as BASE_URL.
     */
    static final String CRONET_BASE_URL = "https://fleetserver.example/app_api/api/auth/";
    static final String POST_LOGIN_API = "login";
    public static final String API_RESULT_IS_INVALID_PASSWORD = "Invalid Password";
    public static final int ACCESS_DISABLED = 0;
    public static final int ACCESS_ENABLED = 1;
    /**
     * Not final, so this minimum gap between API calls can be changed while the app runs.
     */
    public static int API_HIT_DIFF=60; /* in seconds*/
    /**
     * 18000 seconds is 5 × 3600, five hours.
     */
    public static final int FIVE_HOURS_SECONDS=18000; /* in seconds*/
    /**
     * 30 × 60 gives 1800 seconds, half an hour.
     */
    public static final int PROFILE_API_HIT_DIFF=30*60; /* in seconds*/
    public static final int ON_DEMANAD_REFRESH_DEVICE_API_HIT_DIFF = 30; /* in seconds*/
    /**
     * 60 × 4 gives 240 minutes, four hours; the two limits below use the same value.
     */
    public static final int MIN_HELPME_MINUTES=60*4; /* in minutes*/
    public static final int MIN_LOW_BATTERY_MINUTES=60*4; /* in minutes*/
    public static final int MIN_POWER_CUT_MINUTES=60*4; /* in minutes*/
    /**
     * 60 × 8 gives 480 minutes, eight hours.
     */
    public static final int MIN_LAST_ADDRESS_INFO_LABEL_MINUTES=60*8; /* in minutes*/
    /**
     * Fuel source modes, with 0 meaning fuel is disabled.
     */
    public static final int FUEL_DEVICE_VALUE=1;
    public static final int FUEL_CALCULATED_VALUE=2;
    public static final int FUEL_AVG_VALUE=3;
    public static final int FUEL_DISABLED=0;
    public static final int UPLOAD_WINDOW_HOUR=3;//hours
    public static final int DEFAULT_RADIUS=50;//mts

    //Indexes in Header Box
    static final int TOTAL_COUNT_BOX =0;
    /**
     * Box positions run from 0 for the total count to 7 for notifications, so each index must stay
     * unique.
     */
    static final int MOVING_COUNT_BOX =1;
    static final int IDLE_COUNT_BOX =2;
    static final int WAITING_COUNT_BOX =3;
    static final int NO_GPS_COUNT_BOX =4;
    static final int IN_ACTIVE_COUNT_BOX =5;
    static final int PROFILE_BOX =6;
    static final int NOTIFICATION_BOX =7;
    /**
     * The name suggests a speed limit, but the units are not given here.
     */
    static final int RELAY_MAX_SPEED_LIMIT =10;
    static final String IMAGES_BASE_URL = "https://fleetserver.example/app_api";
    /**
     * The two sync gaps are in seconds; ONE_SECOND_MILLS turns seconds into milliseconds.
     */
    static final int START_API_CALL_REFRESH_DIFF_SECONDS=30;
    static final int MIN_API_HIT_SYNC_SECONDS=15;
    static final int ONE_SECOND_MILLS=1000;

    /**
     * Each access value is a single bit: 0x80 is bit 7, 0x40 is bit 6 and 0x100 is bit 8.
     */
    public static final int ANDROID_STOP_VEHICLE_ACCESS = 0x00000080;
    public static final int ANDROID_TRIP_CALCULATION_ACCESS = 0x00000040;
    public static final int ANDROID_BIKE_APP_ACCESS =0x00000100;

    //Audit features accesses
    public static final int AC_TRIP_REPORT_BITVAL = 0x00200000;
    /**
     * Has the same bit (0x2000, bit 13) as ENABLE_VEHICLE_MAINTENANCE_MENU and
     * ENBLE_VEHICLE_MAINTENANCE_MENU, so testing any of them gives the same result.
     */
    public static final int ENABLE_REPORTS_MENU = 0x00002000;
    /**
     * Has the same bit (0x10000, bit 16) as ENABLE_TEMPERATURE.
     */
    public static final int ENABLE_VEHICLE_TEPERATURE = 0x00010000;
    public static final int ENABLE_VEHICLE_MAINTENANCE_MENU = 0x00002000;
    public static final int ENABLE_LIVE_TRACKING_MENU = 0x00001000;
    public static final int ENABLE_MAP_HISTORY_MENU = 0x00040000;
    public static final int ENABLE_TODAYS_ACTIVITY_MENU = 0x00008000;
    public static final int ENABLE_TEMPERATURE = 0x00010000;
    public static final long ENABLE_URL_TRACKING_ADMIN_MENU = 0x00100000;
    /**
     * 0x800000000 is bit 35, which is past the int range, so it needs the L suffix and a long.
     */
    public static final long APP_RATING_STATUS = 0x800000000L;
    /**
     * 0x40000000 is bit 30; it fits in an int and is widened to long.
     */
    public static final long ACC_FA_ENABLE_CRITICAL_MESSAGE_EXIT_APP = 0x40000000;
    /**
     * These payment flags use bits 41, 38 and 37, so they must be tested against a long value.
     */
    public static final long ACC_FA_ENABLE_PAYMENT_PENDING_WARNING = 0x20000000000L;
    public static final long ACC_FA_ENABLE_PAYMENT_PENDING_ERROR = 0x4000000000L;
    public static final long ACC_FA_ENABLE_ONLINE_PAYMENT_IN_WEB = 0x2000000000L;
    public static final long ENABLE_FUEL_TRIP = 0x20000L;
    public static final int ENBLE_VEHICLE_MAINTENANCE_MENU = 0x2000;
    public static final int ENABLE_ALERTS_MENU = 0x4000;
    /**
     * 30 × 1000 milliseconds is 30 seconds.
     */
    static final int LIVE_MAP_REFRESH_INTERVAL = 30*1000; // in milliseconds
    public static final int ENABLE_FUEL_SENSOR_CALIBRATION_BITVAL = 0x8000;
    /**
     * Has the same bit (0x4000, bit 14) as ENABLE_ALERTS_MENU.
     */
    public static final int ENABLE_FUEL_WIRE_CALIBRATION = 0x4000;
    public static final long ENBLE_LOCK_VEHICLE = 0x0800;
    public static final long ENABLE_RELAY_START_STOP_SMS = 0x40;

    //PAYMENT API FUNCTIONS
    static final String GET_ALERTS_API = "alerts";
    /**
     * The payment paths are added to BASE_URL; the cart adapter posts to POST_REMOVE_FROM_CART.
     */
    static final String GET_LIST_OF_CART_ITEMS = "payment/cart";
    static final String GET_LIST_OF_ORDERS = "payment/orders";
    static final String POST_ADD_TO_CART = "payment/addcart";
    static final String POST_REMOVE_FROM_CART = "payment/removecart";
    static final String POST_UPDATE_ORDER = "payment/updateorder";
    static final String GET_CREATE_ORDER_FROM_CART = "payment/neworder";
    //TERMINFO
    public static final long TERMINFO_RELAY_CONNECTED = 0x00004000;

    /**
     * 0x20000000 is bit 29.
     */
    public static final long CRITICLE_MESSAGE = 0x20000000;
    /**
     * Day counts; 7 days here and 30 days for MINIMUM_RENEWAL_ADD_2_CART_DAYS below.
     */
    public static final int MINIMUM_RENEWAL_PENDING_DAYS=7;

    static final String GET_MAINTENANCE_ITEM_LIST_API = "maintenance_item_list";
    public static final int MINIMUM_RENEWAL_ADD_2_CART_DAYS = 30;
    //SUPPORT TICKETING SYSTEM CONSTANTS
    static final String POST_CREATE_SUPPORT_TICKET = "support/newticket";
    /**
     * The ticket screen reads GET_LIST_OF_ISSUE_TYPES and posts to POST_CREATE_SUPPORT_TICKET.
     */
    static final String GET_LIST_OF_ISSUE_TYPES ="support/issuetypes";
    static final String GET_LIST_OF_SUPPORT_TICKETS ="support/alltickets";
    static final String GET_SUPPORT_TICKET ="support/ticket";
    static final String POST_DELETE_SUPPORT_TICKET = "support/deleteticket";
    static final String POST_UPDATE_SUPPORT_TICKET = "support/updateticket";
    /**
     * Paths for login by one-time password.
     */
    static final String POST_SEND_LOGIN_OTP_API = "otp";
    static final String POST_VERIFY_LOGIN_OTP_API = "otp_verify";
    static final String POST_SEND_RENEWAL_REQUEST_API = "requestRenewal";
    static final String POST_APP_RATING_STATUS = "user/apprating";

    static final String TODAYS_ODO ="todaysOdo";
    static final String GET_DEVICE_LOCATIONS_API="devices";
    static final String GET_DEVICE_LIVE_LOCATION_API="live";
    static final String GET_DAILY_EVENTS_API="today/events";
    static final String GET_FUEL_MILEAGE_API="getFuelMileageReport";
    static final String GET_TODAYS_FUEL_API="getTodaysFuel";
    static final String GET_EVENT_HISTORY_API="map";
    static final String GET_GEOFENCE_ALERTS_API="map/geoalerts";
    static final String GET_ALL_GEOFENCE_API="map/geofence";
    static final String GET_SENSOR_REFILL_API="getSensorRefillReport";
    static final String GET_TRIP_SUMMARY_REPORT_API="tripSummaryReport";
    static final String GET_GROUP_REPORT_EVENTS_API="dailyGroupReport";
    static final String GET_DAILY_REPORT_EVENTS_API="dailyReport";
    static final String POST_FCM_REGISTER_API="fcm_register";
    static final String POST_START_STOP_API="startStop";
    static final String POST_ENABLE_DISABLE_ALERT_API="alert_enable_disable";
    static final String MAINTENACE_ITEM_ENABLE = "maintenance_item_enable";
    static final String POST_LOCK_UNLOCK_API="lockUnlock";
    static final String POST_UPDATE_VEHICLE_NAME_API="updateVehicleName";
    static final String POST_UPDATE_DISPLAY_NAME_API="updateUserDisplayName";
    static final String POST_ADD_OR_EDIT_DRIVER_API="addEditDriver";
    static final String POST_DELETE_DRIVER_API="deleteDriver";
    static final String POST_SAVE_ALERT_API="alertSave";
    static final String POST_CREATE_GEOFENCE ="map/createGeofence";
    static final String POST_EDIT_GEOFENCE ="map/saveGeofence";
    static final String POST_DELETE_GEOFENCE ="map/geofence/delete";
    static final String POST_REFRESH_USER_PROFILE_API = "profile";
    static final String TEST_NOTIFICATION = "testNotification";
    static final String POST_TRACKING_URL_API="getTrackingUrl";

    // CONSTANTS TO MONITOR VEHICLE OFF TIME
    static final String ENGINE_ON = "engineOn";
    /**
     * String keys, not numeric codes.
     */
    static final String ENGINE_OFF = "engineOff";
    //OPERATOR SPECIFIC CONSTANTS
    public static final int CHARGING_STATUS = 2;
    static final String TRIP_REPORT = "tripreport";
    static final String AC_TRIP_REPORT = "actripreport";
    static final String FUEL_TRIP_REPORT = "fuelTripReport";
    static final String STOPPAGE_REPORT = "stoppagereport";
    static final String FUEL_TRIP = "fuelTrip";
    /**
     * 0X80 is 128 and 0X8000 is 32768, both single bits; TRIP_SUMMARY_REPORT is 16, also a single
     * bit (0x10).
     */
    public static final int DAILY_REPORT = 0X80;
    public static final int EVENT_STOPPAGE_REPORT = 0X8000;
    public static final int TRIP_SUMMARY_REPORT = 16;
    static final String GET_ABOUT_US ="getManagerProfile";
    static final String GET_LOGOUT_API ="logout";
    /**
     * Starts and ends with a slash, so it is meant to sit between a base URL and a file name.
     */
    static final String IMAGE_URL = "/logos/";
    public static final int ACC_FA_ENABLE_VEHICLE_MAINTENANCE = 0x2000000;
    static final String POST_SUPPORT_TICKET_ATTACHMENTS = "support/attachments";
    static final String POST_SUPPORT_TICKET_DOWNLOAD_ATTACHMENTS = "support/download_attachment";
    static final String MAINTENANCE_ITEM_ADD = "maintenance_item_add";
    static final String MAINTENANCE_ITEM_EDIT = "maintenance_item_edit";
    static final String MAINTENANCE_INSURANCE_COMPANIES ="maintenance_insurance_companies" ;
    static final String MAINTENANCE_STATE = "maintenance_states";
    /**
     * Not final, so other code can set it at runtime.
     */
    public static String PACKAGE_NAME = "";

}
