/*
 * Turns the result of a finished HTTP request into the value a caller waits for, and keeps parts
 * of it in UserLocalStore. createNetworkRequestCallbackActions hands out a listener. That listener
 * reads the status code, body and URL, and names the endpoint from the URL path with
 * getApiConstant. A 200 or 201 goes to one per-endpoint handler. Other codes and JSON errors get a
 * failure result shaped like that endpoint's success result, some of them through
 * failedApiResponseCb. Handlers write cached JSON text and the last API message to the store
 * before calling callback.done. Depending on the endpoint, the result is a status constant, an
 * ApiResponse, or a Device or null.
 */
package com.cyvatec.carminevts;

import static com.cyvatec.carminevts.Constants.API_FAILED;
import static com.cyvatec.carminevts.Constants.API_SUCCESS;

import android.net.Uri;
import android.util.Log;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.CartItem;
import com.cyvatec.carminevts.models.DailyEvents;
import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.IssueTypes;
import com.cyvatec.carminevts.models.RefillData;
import com.cyvatec.carminevts.models.ReviewOrder;
import com.cyvatec.carminevts.models.SupportTicket;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the type one endpoint delivers. It is cast without a check at every callback.done call, so
 * a caller must pick T to match the endpoint it requests: a status constant, an ApiResponse of a
 * User, a String or a list, or a Device. A mismatch only shows up where the caller uses the value.
 * requestedUrl is fixed at construction, so an instance serves one request URL.
 */
public class ApiRepository<T> {
    /**
     * Receives the one result of a handled response. No call to it is made when the endpoint name
     * reaches the empty default branch of the success switch.
     */
    public CallBack<T> callback;

    final String baseUrl = "https://tracker.example/app_api/api/auth/";
    /**
     * Endpoint names matched as suffixes of the request path. The first entry in array order that
     * the path ends with wins. When adding a name, its place relative to names it ends with, or
     * that end with it, decides which name a path resolves to. The switches below compare against
     * these exact strings.
     */
    final String[] apiArray = {"login", "otp", "otp_verify", "logout", "profile", "profile", "devices",
            "live", "today/events", "alerts", "map/geoalerts",
            "map/createGeofence", "map/saveGeofence", "map/geofence/delete",
            "map/geofence", "alert_enable_disable", "alertSave", "fcm_register",
            "updateUserDisplayName", "map",
            "updateVehicleName", "dailyReport", "tripSummaryReport",
            "deleteDriver", "addEditDriver", "getTrackingUrl",
            "maintenance_item_list", "maintenance_item_enable", "lockUnlock",
            "startStop", "payment/cart", "payment/neworder",
            "payment/updateorder", "payment/addcart", "payment/removecart",
            "payment/orders", "support/alltickets", "support/issuetypes",
            "support/newticket", "support/ticket", "support/updateticket",
            "support/deleteticket", "support/attachments", "support/download_attachment",
            "fuelTrip", "fuelTripReport", "maintenance_states",
            "maintenance_insurance_companies", "maintenance_item_edit", "maintenance_item_add",
            "requestRenewal", "testNotification", "getManagerProfile", "/logos/",
            "dailyGroupReport", "getSensorRefillReport", "getFuelMileageReport", "getTodaysFuel",
            "user/apprating"
    };
    /**
     * Log tag chosen by the caller. It is used for every log line this instance writes.
     */
    String TAG;
    /**
     * Destination for the access token, the cached JSON text of devices, reports and alerts,
     * vehicle counts, and the last API message that callers can read after a result arrives.
     */
    UserLocalStore userLocalStore;
    /**
     * Holds the User built by the most recent login or profile result, or an empty User after a
     * failure. It is overwritten on every such response, so it reflects only the latest one.
     */
    User jsonReturnedUser = null;
    /**
     * Used as the request URL when the finished-request JSON has no "requestUrl". A request that
     * failed before any response still maps to its endpoint this way.
     */
    String requestedUrl;

    /**
     * All four values are stored as given, with no checks. A null userLocalStore or callback only
     * fails later, when a response is handled.
     */
    public ApiRepository(UserLocalStore userLocalStore, String requestedUrl, String TAG, CallBack<T> callback) {
        this.userLocalStore = userLocalStore;
        this.callback = callback;
        this.requestedUrl = requestedUrl;
        this.TAG = TAG;
    }

    // Returns the first known API name the request path ends with
    private String getApiConstant(String requestPath) {
        // Example: the path "app_api/api/auth/support/ticket" is tested against each name in turn.
        // "support/alltickets" does not match, because the path does not end with it.
        // "support/ticket" does, so that name is returned.
        for (int j = 0; j < apiArray.length; j++) {
            if (requestPath.endsWith(apiArray[j])) {
                return apiArray[j];
            }
        }
        // This name has no case in any switch. A success falls into the empty default branch, and
        // a failure gets the API_FAILED constant, because failedApiResponseCb rejects it.
        return "Not Found";
    }

    /**
     * Each call returns a new listener. Every listener reads this repository's fields when the
     * request finishes, not when it is created, so changes made to callback or requestedUrl in
     * between take effect.
     */
    public MyUrlRequestCallback.OnFinishRequest createNetworkRequestCallbackActions() {
        return new MyUrlRequestCallback.OnFinishRequest() {
            @Override
            public void onFinishRequest(Object response) {
                // Starts empty so that a failure before the path is resolved reaches the catch
                // block with no name. Its switch then takes the default branch,
                // failedApiResponseCb returns false for "", and the caller gets API_FAILED.
                String apiConstant = "";

                // Only JSONException is caught here. Gson's parse errors are runtime exceptions,
                // so they leave this method rather than reaching the catch block.
                try {
                    // The finished request arrives as JSON text whose toString must be an object
                    // carrying "body", "statusCode", "headers" and optionally "requestUrl". Text
                    // that is not such an object throws straight into the catch block.
                    JSONObject rawJsonApiResponse = new JSONObject(response.toString());

                    // getString throws if "body" is absent. The failure then reaches the catch
                    // block with apiConstant still empty.
                    String responseBody = rawJsonApiResponse.getString("body");
                    // A request that failed before any response has no "requestUrl"; the URL this
                    // repository was built for stands in for it.
                    String requestUrl = rawJsonApiResponse.optString("requestUrl", ApiRepository.this.requestedUrl);
                    // headers are not used, but the field has to be present
                    rawJsonApiResponse.getString("headers");
                    // A missing or non-numeric "statusCode" throws here. That happens before the
                    // endpoint is named, so the caller gets the generic API_FAILED.
                    int statusCode = rawJsonApiResponse.getInt("statusCode");

                    Uri requestUri = Uri.parse(requestUrl);
                    List<String> segments = requestUri.getPathSegments();
                    String requestPath = String.join("/", segments);
                    apiConstant = getApiConstant(requestPath);

                    // A body that is not valid JSON goes to the catch block, so the caller gets the
                    // endpoint's failure result.
                    if (!Utils.isJSONValid(responseBody)) {
                        Log.e(TAG, "apiConstant is: " + apiConstant);
                        Log.e(TAG, "InValidJson Returning");
                        Log.e(TAG, "responseBody: " + responseBody);
                        throw new JSONException("InValidJson: " + apiConstant);
                    }
                    Log.i(TAG, "responseBody length: " + responseBody.length());
                    Log.i(TAG, "statusCode: " + statusCode + " " + apiConstant + " " + requestUrl);
                    Log.i(TAG, "getPathSegments: " + requestPath);

                    // The body must be a JSON object. A body that parses as a JSON array passes
                    // the validity check above but throws here, which also leads to the catch
                    // block.
                    JSONObject rawJsonResponse = new JSONObject(responseBody);

                    // Only 200 and 201 count as success. Any other code, including other 2xx codes
                    // such as 204, takes the error branch, which needs a "message" in the body.
                    if (statusCode == 200 || statusCode == 201) {

                        // Each case hands the parsed body to one handler, and that handler makes
                        // the callback itself. A JSONException thrown by a handler before its
                        // callback still reaches the catch block below, which then delivers that
                        // endpoint's failure result.
                        switch (apiConstant) {
                            // Both endpoints return a logged-in user in the same shape, so one
                            // handler stores the token and user for either.
                            case "login":
                            case "otp_verify":
                                loginResponse(rawJsonResponse);
                                break;
                            // The name appears twice in apiArray, but the first match returns the
                            // same string, so this single case serves both.
                            case "profile":
                                refreshProfileResponse(rawJsonResponse);
                                break;
                            // The result for this endpoint is a Device or null rather than an
                            // ApiResponse, so its failure paths below pass null too.
                            case "live":
                                getDeviceLiveLocationResponse(rawJsonResponse);
                                break;
                            case "devices":
                                getDevicesResponse(rawJsonResponse);
                                break;
                            case "today/events":
                                getDailyEventsResponse(rawJsonResponse);
                                break;
                            case "alerts":
                                getAlertsResponse(rawJsonResponse);
                                break;
                            case "map/geoalerts":
                                getGeofenceAlertsResponse(rawJsonResponse);
                                break;
                            case "fcm_register":
                                postFcmResponse(rawJsonResponse);
                                break;
                            case "dailyReport":
                                getDailyReportEventsResponse(rawJsonResponse);
                                break;
                            case "getSensorRefillReport":
                                getSensorRefillResponse(rawJsonResponse);
                                break;
                            case "getFuelMileageReport":
                                getFuelMileageResponse(rawJsonResponse);
                                break;
                            case "getTodaysFuel":
                                getTodaysFuelResponse(rawJsonResponse);
                                break;
                            case "fuelTripReport":
                                getFuelTripResponse(rawJsonResponse);
                                break;
                            case "maintenance_item_list":
                                getMaintenanceItemListResponse(rawJsonResponse);
                                break;
                            case "payment/cart":
                                getListOfCartItemsResponse(rawJsonResponse);
                                break;
                            case "payment/neworder":
                                getCreateOrderFromCartResponse(rawJsonResponse);
                                break;
                            case "payment/orders":
                                getListOfOrdersResponse(rawJsonResponse);
                                break;
                            case "support/alltickets":
                                getListOfSupportTicketsResponse(rawJsonResponse);
                                break;
                            case "support/issuetypes":
                                getListOfIssuesResponse(rawJsonResponse);
                                break;
                            case "support/ticket":
                                getSupportTicketsResponse(rawJsonResponse);
                                break;
                            case "deleteDriver":
                            case "alertSave":
                            case "updateUserDisplayName":
                            case "updateVehicleName":
                            case "addEditDriver":
                            case "alert_enable_disable":
                            case "otp":
                            case "startStop":
                            case "logout":
                            case "requestRenewal":
                            case "testNotification":
                                // These endpoints report only a status constant. The message that
                                // successFailedResponseCb returns is used only for this log line;
                                // callers read it from the store instead.
                                Log.d(TAG, apiConstant + " JSON API : " + successFailedResponseCb(rawJsonResponse));
                                break;
                            case "getManagerProfile":
                            case "getTrackingUrl":
                            case "maintenance_item_enable":
                            case "maintenance_states":
                            case "maintenance_insurance_companies":
                            case "maintenance_item_edit":
                            case "maintenance_item_add":
                            case "lockUnlock":
                            case "fuelTrip":
                            case "payment/removecart":
                            case "payment/addcart":
                            case "payment/updateorder":
                            case "support/newticket":
                            case "map/saveGeofence":
                            case "map/createGeofence":
                            case "map/geofence/delete":
                            case "support/attachments":
                            case "support/deleteticket":
                            case "support/updateticket":
                            case "support/download_attachment":
                            case "user/apprating":
                            case "map":
                            case "dailyGroupReport":
                            case "map/geofence":
                                // Each of these endpoints gets an ApiResponse<String>. This list
                                // matches the first group in failedApiResponseCb, so the failure
                                // result has the same type as the success result.
                                successFailedApiResponseTypeStringCb(rawJsonResponse);
                                break;
                            // Names in apiArray with no case, such as "tripSummaryReport", and
                            // "Not Found" end here. Nothing is stored and the callback receives
                            // nothing.
                            default:
                                break;
                        }

                    } else {
                        // An error body must still carry "message". Without it getString throws,
                        // and the catch block replaces this path's result with its own failure
                        // result and fixed message.
                        String message = rawJsonResponse.getString("message");
                        // Stored before any callback so that a caller reacting to the failure can
                        // show the server's text.
                        userLocalStore.setLastApiMessage(message);
                        Log.e(TAG, requestUrl + " API Error Message : " + message);
                        // The error result keeps the same type as each endpoint's success result.
                        // Login and profile callers get an ApiResponse<User> with an empty User,
                        // "live" callers get null, ApiResponse endpoints get a failed ApiResponse
                        // with "" or an empty list as data, and all others get the API_FAILED
                        // constant.
                        switch (apiConstant) {
                            case "login":
                            case "otp_verify":
                            case "profile":
                                ApiResponse<User> apiResponse = new ApiResponse<User>();
                                // The field is reset as well, so code reading jsonReturnedUser
                                // after a failed login or profile call finds an empty User, not
                                // the previous user.
                                jsonReturnedUser = new User();
                                apiResponse.setError(true);
                                apiResponse.setMessage(message);
                                apiResponse.setData(jsonReturnedUser);
                                apiResponse.setStatus(API_FAILED);
                                callback.done((T) apiResponse);
                                break;
                            case "live":
                                callback.done(null);
                                break;
                            default:
                                // Example: a 500 from "alerts" is not in either group of
                                // failedApiResponseCb, so the method returns false and the plain
                                // API_FAILED constant is sent. A 500 from "payment/cart" gets a
                                // failed ApiResponse with an empty list instead.
                                if (!failedApiResponseCb(apiConstant, message))
                                    callback.done((T) API_FAILED);
                        }
                    }
                } catch (JSONException e) {
                    // Reached for a malformed finished-request JSON, a missing key, a body that is
                    // not JSON or not an object, or a JSONException from a handler. apiConstant is
                    // still "" if the failure came before the path was resolved.
                    Log.e(TAG, "Error found in reading JSON API: " + e.getMessage());
                    e.printStackTrace();
                    // This fixed text overwrites any message stored earlier in the same response,
                    // including one a handler saved before it threw.
                    userLocalStore.setLastApiMessage("Client Request read error!");
                    switch (apiConstant) {
                        // These endpoints expect an ApiResponse<String> on success, so the failure
                        // also comes wrapped that way with empty data; so do the others that
                        // failedApiResponseCb names, from the default branch.
                        case "dailyGroupReport":
                        case "maintenance_insurance_companies":
                        case "maintenance_item_enable":
                        case "map":
                        case "maintenance_item_edit":
                        case "map/createGeofence":
                        case "maintenance_states":
                        case "getTrackingUrl":
                        case "maintenance_item_add":
                            // This gives the same object that failedApiResponseCb builds for these
                            // names. Handling them here skips the lookup.
                            ApiResponse<String> apiResponse = new ApiResponse<>();
                            apiResponse.setData("");
                            apiResponse.setStatus(API_FAILED);
                            apiResponse.setError(true);
                            apiResponse.setMessage("Client Request read error!");
                            callback.done((T) apiResponse);
                            break;
                        // "logout" reports a status constant on success, so it gets API_FAILED
                        // from the default branch, as on the non-2xx path.
                        case "login":
                        case "otp_verify":
                        case "profile":
                            // Built the same way as in the non-2xx branch, but with the fixed
                            // read-error message. Callers therefore see one shape of failed user
                            // result whatever the cause.
                            ApiResponse apiResponse1 = new ApiResponse<User>();
                            jsonReturnedUser = new User();
                            apiResponse1.setError(true);
                            apiResponse1.setMessage("Client Request read error!");
                            apiResponse1.setData(jsonReturnedUser);
                            apiResponse1.setStatus(API_FAILED);
                            callback.done((T) apiResponse1);
                            break;
                        case "live":
                            // The same null that a live-location error gives, so callers of "live"
                            // need only a null check.
                            callback.done(null);
                            break;
                        default:
                            // Example: a "support/alltickets" response whose "data" is not an
                            // array throws in its handler. It lands here, and failedApiResponseCb
                            // sends a failed ApiResponse with an empty ArrayList and the
                            // read-error message.
                            if (!failedApiResponseCb(apiConstant, "Client Request read error!"))
                                callback.done((T) API_FAILED);
                    }
                }
            }

        };
    }

    /**
     * Hands an endpoint whose success result is an ApiResponse a failed one with the message: ""
     * as data for text endpoints, an empty list for list endpoints. Returns false for any other
     * endpoint.
     */
    boolean failedApiResponseCb(String apiConstant, String message) {
        // The data field is set per group first. Status, error flag and message are shared and set
        // after the switch, so both groups deliver the same failed shape.
        ApiResponse<Object> apiResponse = new ApiResponse<>();
        switch (apiConstant) {
            case "getManagerProfile":
            case "getTrackingUrl":
            case "maintenance_item_enable":
            case "maintenance_states":
            case "maintenance_insurance_companies":
            case "maintenance_item_edit":
            case "maintenance_item_add":
            case "lockUnlock":
            case "fuelTrip":
            case "payment/removecart":
            case "payment/addcart":
            case "payment/updateorder":
            case "support/newticket":
            case "map/saveGeofence":
            case "map/createGeofence":
            case "map/geofence/delete":
            case "support/attachments":
            case "support/deleteticket":
            case "support/updateticket":
            case "support/download_attachment":
            case "user/apprating":
            case "map":
            case "dailyGroupReport":
            case "map/geofence":
                // Text endpoints get an empty string rather than null, so callers that read data
                // as a String do not meet null on failure.
                apiResponse.setData("");
                break;
            case "getTodaysFuel":
            case "payment/cart":
            case "payment/neworder":
            case "payment/orders":
            case "support/alltickets":
            case "support/issuetypes":
            case "support/ticket":
                // List endpoints get an empty ArrayList, so callers can iterate the data without a
                // null check.
                apiResponse.setData(new ArrayList<>());
                break;
            // Status-constant endpoints, "live", login and profile names, unknown names and ""
            // return here before the callback runs. The caller then decides what to send.
            default:
                return false;
        }
        apiResponse.setStatus(API_FAILED);
        apiResponse.setError(true);
        apiResponse.setMessage(message);
        // The only callback in this method. It runs only for names in the two groups above, and
        // true tells the caller not to send a second result.
        callback.done((T) apiResponse);
        return true;
    }

    /**
     * Delivers an ApiResponse<User>. On success it also persists the token, the raw user JSON and
     * the server settings read from it.
     */
    void loginResponse(JSONObject rawJsonResponse) throws JSONException {
        // optBoolean yields false when "error" is absent, so a body without that key is treated as
        // a success.
        boolean error = rawJsonResponse.optBoolean("error");
        // The default text is used only when the body lacks "message". The error branch below
        // re-reads it strictly.
        String message = rawJsonResponse.optString("message", "Something Went Wrong!");
        ApiResponse<User> apiResponse = new ApiResponse<User>();
        apiResponse.setMessage(message);
        apiResponse.setError(error);
        if (!error) {
            String accessTokenJsonString = rawJsonResponse.optString("access_token");
            // The token is saved before "data" is read. A success body without "data" therefore
            // leaves the new token stored while the caller receives the catch block's failure
            // result.
            userLocalStore.saveJsonStringAccessToken(accessTokenJsonString);
            Gson gson = new Gson();
            jsonReturnedUser = new User();
            // getString throws when "data" is absent, so a success body must carry it.
            String jsonStringUser = rawJsonResponse.getString("data");
            Log.d(TAG, "User: " + jsonStringUser);
            // Gson builds the User from the same text that is stored below. The stored copy and
            // the delivered object therefore describe one user.
            jsonReturnedUser = gson.fromJson(jsonStringUser, User.class);
            apiResponse.setData(jsonReturnedUser);

            Log.d(TAG, "User1: " + jsonReturnedUser.toString());

            // Server domain, base URL and server IP are taken from the parsed user, so the store
            // holds the server details that came with this login.
            userLocalStore.setSeverDomain(jsonReturnedUser.getServer_domain());
            userLocalStore.setSetBaseUrl(jsonReturnedUser.getBase_url());
            userLocalStore.setSeverIP(jsonReturnedUser.getServer_ip_address());
            userLocalStore.saveJsonStringUser(jsonStringUser);
            // Login count is set to exactly 1 on every successful login; it is not incremented.
            userLocalStore.setLoginCount(1);
            // Wall-clock milliseconds. refreshProfileResponse writes the same key, so this marks
            // the latest sync from either path.
            userLocalStore.setLastProfileSyncTime(System.currentTimeMillis());
            apiResponse.setStatus(API_SUCCESS);
        } else {
            // The optString default read above does not apply here. An error body without
            // "message" throws, and the catch block delivers the failed user result instead.
            String errorMessage = rawJsonResponse.getString("message");
            Log.d(TAG, "JSON API Error : " + errorMessage);
            jsonReturnedUser = new User();
            apiResponse.setData(jsonReturnedUser);
            apiResponse.setStatus(API_FAILED);
        }
        callback.done((T) apiResponse);
    }

    /**
     * Requires "message": getString throws when it is absent, and the caller then falls to the
     * catch block.
     */
    void logoutResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        String errorMessage = rawJsonResponse.getString("message");
        Log.d(TAG, "JSON API Error : " + errorMessage);
        ApiResponse<User> apiResponse = new ApiResponse<User>();
        jsonReturnedUser = new User();
        apiResponse.setError(error);
        apiResponse.setMessage(errorMessage);
        apiResponse.setData(jsonReturnedUser);
        if (error) {
            apiResponse.setStatus(API_FAILED);
        } else {
            apiResponse.setStatus(API_SUCCESS);
        }
        callback.done((T) jsonReturnedUser);
    }

    /**
     * Same result type as loginResponse. Unlike login, it does not touch the token, the server
     * settings or the login count, and it stores the message on both outcomes.
     */
    void refreshProfileResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        String message = rawJsonResponse.optString("message", "Something Went Wrong!");
        ApiResponse<User> apiResponse = new ApiResponse<User>();
        apiResponse.setMessage(message);
        apiResponse.setError(error);
        userLocalStore.setLastApiMessage(message);
        if (!error) {
            // "data" must be a JSON object. An absent key, or a value that is not an object,
            // throws before anything is stored, so the profile cache keeps its previous value.
            JSONObject jsonObject = rawJsonResponse.getJSONObject("data");
            Log.d(TAG, "RefreshProfile Got result success: " + jsonObject);
            Gson gson = new Gson();
            jsonReturnedUser = new User();
            String jsonStringUser = rawJsonResponse.getString("data");
            jsonReturnedUser = gson.fromJson(jsonStringUser, User.class);
            Log.d(TAG, "RefreshProfile User: " + jsonReturnedUser.toString());
            apiResponse.setData(jsonReturnedUser);
            apiResponse.setStatus(API_SUCCESS);
            // The raw "data" text replaces the cached user only after Gson has parsed it without
            // error.
            userLocalStore.saveJsonStringUser(jsonStringUser);
            userLocalStore.setLastProfileSyncTime(System.currentTimeMillis());
        } else {
            Log.d(TAG, "RefreshProfile JSON API Error : " + message);
            jsonReturnedUser = new User();
            apiResponse.setData(jsonReturnedUser);
            apiResponse.setStatus(API_FAILED);
        }
        callback.done((T) apiResponse);
    }

    /**
     * Used for endpoints whose callers want only API_SUCCESS or API_FAILED. The message is stored
     * before the callback so the caller can read it.
     */
    private String successFailedResponseCb(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        // Strict read: without "message" this throws before any callback, and the catch block
        // sends API_FAILED for these names.
        String message = rawJsonResponse.getString("message");
        userLocalStore.setLastApiMessage(message);
        if (!error) {
            callback.done((T) API_SUCCESS);
        } else {
            callback.done((T) API_FAILED);
        }
        return message;
    }

    /**
     * Caches the device list and the fleet counts, and reports only a status constant. "data" must
     * be an array, or getJSONArray throws into the catch block.
     */
    void getDevicesResponse(JSONObject rawJsonResponse) throws JSONException {
        JSONArray devicesJsonArray = rawJsonResponse.getJSONArray("data");
        int responseArrayLength = devicesJsonArray.length();
        // An empty array reports failure and leaves the stored devices unchanged.
        if (responseArrayLength <= 0) {
            userLocalStore.setLastApiMessage("No Vehicles found!");
            callback.done((T) API_FAILED);
            return;
        }
        if (responseArrayLength > 0) {
            try {
                // A server error can arrive as an array whose first element carries "error" true.
                // Only element 0 is checked; later elements are not.
                JSONObject jsonObject = devicesJsonArray.getJSONObject(0);
                boolean error = jsonObject.optBoolean("error");
                if (error) {
                    String errorMessage = jsonObject.optString("message");
                    Log.d(TAG, "Device API Error Message : " + errorMessage);
                    callback.done((T) API_FAILED);
                    return;
                }
            } catch (JSONException e) {
                Log.e(TAG, "ERROR in reading JSON Response: " + e.getMessage());
                e.printStackTrace();
                callback.done((T) API_FAILED);
                return;
            }
        }
        Type listType = new TypeToken<List<Device>>() {
        }.getType();
        // Gson maps each element to a Device. The list has at least one entry here, because the
        // empty case has already returned.
        List<Device> devices = new Gson().fromJson(devicesJsonArray.toString(), listType);
        // Example: a "data" array of 3 devices gives a total count of 3, whatever the per-state
        // counts say.
        userLocalStore.setTotalVehicleCount(devices.size());
        // The moving, idle, no-GPS, inactive and waiting counts are all read from the first device
        // only, so that element must carry the fleet-wide values.
        userLocalStore.setMovingVehicleCount(devices.get(0).getMoving_count());
        userLocalStore.setIdleVehicleCount(devices.get(0).getIdle_count());
        userLocalStore.setNoGpsVehicleCount(devices.get(0).getNogps_count());
        userLocalStore.setInActiveVehicleCount(devices.get(0).getInactive_count());
        userLocalStore.setWaitingVehicleCount(devices.get(0).getWaiting_count());
        // The raw array text is cached, not the parsed list, so readers of the store parse it
        // again themselves.
        userLocalStore.saveJsonStringDevices(devicesJsonArray.toString());
        callback.done((T) API_SUCCESS);
    }

    /**
     * Unlike the other list handlers, this one reads no top-level "error" flag. Only "data" and
     * its first element decide the outcome.
     */
    void getDailyReportEventsResponse(JSONObject rawJsonResponse) throws JSONException {
        JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
        int responseArrayLength = jsonArray.length();
        if (responseArrayLength <= 0) {
            // An empty list still counts as success, but it clears the cached report first, so
            // stale rows from an earlier day are not shown.
            userLocalStore.saveJsonStringDailyReportEvents("");
            callback.done((T) API_SUCCESS);
            // The message is stored after the callback. A callback that reads the last message
            // during done() sees the earlier value.
            userLocalStore.setLastApiMessage("No Daily Events found!");
            return;
        }

        if (responseArrayLength > 0) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                boolean error = jsonObject.optBoolean("error");
                if (error) {
                    String errorMessage = jsonObject.optString("message");
                    callback.done((T) API_FAILED);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.done((T) API_FAILED);
                return;
            }
        }
        // Overwrites the same slot that getSensorRefillResponse writes, so the slot holds
        // whichever of these two reports was fetched last.
        userLocalStore.saveJsonStringDailyReportEvents(jsonArray.toString());
        callback.done((T) API_SUCCESS);
    }

    /**
     * Stores the whole response object, not just "data". A reader of the cached fuel report
     * therefore finds "error", "message" and "data" together.
     */
    void getFuelTripResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        // Strict read: without "message" this throws and the catch block sends API_FAILED.
        String message = rawJsonResponse.getString("message");
        userLocalStore.setLastApiMessage(message);
        if (!error) {
            userLocalStore.saveJsonStringFuelReportEvents(rawJsonResponse.toString());
            callback.done((T) API_SUCCESS);
        } else {
            callback.done((T) API_FAILED);
        }
    }

    /**
     * The top-level "error" flag is checked before "data" is read, so an error body without "data"
     * still reports failure rather than throwing.
     */
    void getDailyEventsResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            // An empty list is a success but, unlike the daily report, it leaves the cached daily
            // events untouched.
            if (responseArrayLength <= 0) {
                callback.done((T) API_SUCCESS);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        callback.done((T) API_FAILED);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) API_FAILED);
                    return;
                }
            }
            Type listType;
            List<DailyEvents> dailyEvents;
            listType = new TypeToken<List<DailyEvents>>() {
            }.getType();
            // The array is mapped to DailyEvents before it is saved. An element that Gson cannot
            // map throws before anything is stored; the raw text is what gets saved.
            dailyEvents = new Gson().fromJson(jsonArray.toString(), listType);
            userLocalStore.saveJsonStringDailyEvents(jsonArray.toString());
            callback.done((T) API_SUCCESS);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) API_FAILED);
        }
    }

    /**
     * Writes to the same alerts slot as getAlertsResponse, so the store holds the last of the two
     * lists fetched. An empty list reports success and keeps the old cache.
     */
    void getGeofenceAlertsResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            Log.d(TAG, "GEOFENCE Alerts URL response:" + jsonArray);
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) API_SUCCESS);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        callback.done((T) API_FAILED);
                        return;
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "ERROR in reading JSON Response: " + e.getMessage());
                    e.printStackTrace();
                    callback.done((T) API_FAILED);
                    return;
                }
            }
            userLocalStore.saveJsonStringAlerts(jsonArray.toString());
            callback.done((T) API_SUCCESS);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) API_FAILED);
        }
    }

    /**
     * Same checks as the alert handlers, but the array goes to the geofence slot. An empty array
     * reports success without clearing the stored geofences.
     */
    void getAllGeofenceResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            Log.d(TAG, "GEOFENCE Alerts URL response:" + jsonArray);
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) API_SUCCESS);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        callback.done((T) API_FAILED);
                        return;
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "ERROR in reading JSON Response: " + e.getMessage());
                    e.printStackTrace();
                    callback.done((T) API_FAILED);
                    return;
                }
            }
            userLocalStore.saveJsonStringGeofences(jsonArray.toString());
            callback.done((T) API_SUCCESS);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) API_FAILED);
        }
    }

    /**
     * An empty list is reported as success and leaves the previous alerts cached. A first element
     * flagged "error" reports failure without storing anything.
     */
    void getAlertsResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) API_SUCCESS);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        callback.done((T) API_FAILED);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) API_FAILED);
                    return;
                }
            }
            userLocalStore.saveJsonStringAlerts(jsonArray.toString());
            callback.done((T) API_SUCCESS);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) API_FAILED);
        }
    }

    /**
     * Caches the maintenance item array and reports a status constant. When the first element
     * carries "error", its message is stored so the caller can show why.
     */
    void getMaintenanceItemListResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) API_SUCCESS);
                userLocalStore.setLastApiMessage("No Vehicle Maintenance Items found!");
                return;
            }
            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        // optString gives "" when the element has no "message", so the stored last
                        // message can become empty here.
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) API_FAILED);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) API_FAILED);
                    return;
                }
            }
            userLocalStore.saveJsonStringVehicleMaintenanceItem(jsonArray.toString());
            callback.done((T) API_SUCCESS);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) API_FAILED);
        }
    }

    /**
     * Caches the group report array. Empty input reports success without clearing the previous
     * cache, and an error element stores its message before the failure is sent.
     */
    void getGroupReportEventsResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {

                callback.done((T) API_SUCCESS);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);

                        callback.done((T) API_FAILED);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) API_FAILED);
                    return;
                }
            }
            userLocalStore.saveJsonStringGroupReportEvents(jsonArray.toString());
            callback.done((T) API_SUCCESS);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) API_FAILED);

        }
    }

    /**
     * Shares the daily-report slot with getDailyReportEventsResponse. An empty array clears that
     * slot, and a success replaces it, so the two reports cannot be cached side by side.
     */
    void getSensorRefillResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                userLocalStore.saveJsonStringDailyReportEvents("");
                callback.done((T) API_SUCCESS);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) API_FAILED);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) API_FAILED);
                    return;
                }
            }
            userLocalStore.saveJsonStringDailyReportEvents(jsonArray.toString());
            callback.done((T) API_SUCCESS);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) API_FAILED);
        }
    }

    /**
     * Same flow as the sensor refill report, but into its own fuel-mileage slot. An empty array
     * clears that slot before success is reported.
     */
    void getFuelMileageResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                userLocalStore.saveJsonStringFuelMileageReportEvents("");
                callback.done((T) API_SUCCESS);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) API_FAILED);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) API_FAILED);
                    return;
                }
            }
            userLocalStore.saveJsonStringFuelMileageReportEvents(jsonArray.toString());
            callback.done((T) API_SUCCESS);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) API_FAILED);
        }
    }

    /**
     * Delivers the parsed list directly inside an ApiResponse instead of caching it. This is the
     * one status-style report endpoint that is also in failedApiResponseCb's list group.
     */
    void getTodaysFuelResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        // One object is created up front with an empty list and a failed status. Every exit
        // delivers this same object, and only the success path replaces its data.
        ApiResponse<List<RefillData>> apiResponseTypeListFuelResp = new ApiResponse<List<RefillData>>();
        apiResponseTypeListFuelResp.setData(new ArrayList<>());
        apiResponseTypeListFuelResp.setStatus(API_FAILED);
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) apiResponseTypeListFuelResp);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);

                        callback.done((T) apiResponseTypeListFuelResp);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    callback.done((T) apiResponseTypeListFuelResp);
                    return;
                }
            }
            Gson gson = new Gson();
            Type getListType = new TypeToken<List<RefillData>>() {
            }.getType();
            // Gson maps each array element to a RefillData. The resulting list replaces the preset
            // empty list, so callers get the parsed rows.
            List<RefillData> todaysFuelArray = gson.fromJson(jsonArray.toString(), getListType);
            apiResponseTypeListFuelResp.setData(todaysFuelArray);
            callback.done((T) apiResponseTypeListFuelResp);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) apiResponseTypeListFuelResp);
        }
    }

    /**
     * Cart items are delivered in an ApiResponse, not cached. An empty cart, an error flag or a
     * bad first element all give the preset empty list.
     */
    void getListOfCartItemsResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        ApiResponse<List<CartItem>> apiResponseTypeListCart = new ApiResponse<List<CartItem>>();
        apiResponseTypeListCart.setData(new ArrayList<>());
        apiResponseTypeListCart.setStatus(API_FAILED);
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) apiResponseTypeListCart);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) apiResponseTypeListCart);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) apiResponseTypeListCart);
                    return;
                }
            }
            Gson gson = new Gson();
            Type getListType = new TypeToken<List<CartItem>>() {
            }.getType();
            List<CartItem> getListOfCartArray = gson.fromJson(jsonArray.toString(), getListType);
            apiResponseTypeListCart.setData(getListOfCartArray);

            callback.done((T) apiResponseTypeListCart);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) apiResponseTypeListCart);
        }
    }

    /**
     * The created order comes back as a list of ReviewOrder. "data" must be an array even for one
     * order, or getJSONArray throws into the catch block.
     */
    void getCreateOrderFromCartResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        ApiResponse<List<ReviewOrder>> apiResponseTypeListReviewOrder = new ApiResponse<List<ReviewOrder>>();
        apiResponseTypeListReviewOrder.setData(new ArrayList<>());
        apiResponseTypeListReviewOrder.setStatus(API_FAILED);
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) apiResponseTypeListReviewOrder);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) apiResponseTypeListReviewOrder);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) apiResponseTypeListReviewOrder);
                    return;
                }
            }
            Gson gson = new Gson();
            Type getListType = new TypeToken<List<ReviewOrder>>() {
            }.getType();
            List<ReviewOrder> getReviewOrderArray = gson.fromJson(jsonArray.toString(), getListType);
            apiResponseTypeListReviewOrder.setData(getReviewOrderArray);
            callback.done((T) apiResponseTypeListReviewOrder);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) apiResponseTypeListReviewOrder);
        }
    }

    /**
     * Same parsing as the new-order handler. The order history maps to the same ReviewOrder type,
     * so one adapter type can show both.
     */
    void getListOfOrdersResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        ApiResponse<List<ReviewOrder>> apiResponseTypeListReviewOrder = new ApiResponse<List<ReviewOrder>>();
        apiResponseTypeListReviewOrder.setData(new ArrayList<>());
        apiResponseTypeListReviewOrder.setStatus(API_FAILED);
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) apiResponseTypeListReviewOrder);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) apiResponseTypeListReviewOrder);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) apiResponseTypeListReviewOrder);
                    return;
                }
            }
            Gson gson = new Gson();
            Type getListType = new TypeToken<List<ReviewOrder>>() {
            }.getType();
            List<ReviewOrder> getReviewOrderArray = gson.fromJson(jsonArray.toString(), getListType);

            apiResponseTypeListReviewOrder.setData(getReviewOrderArray);

            callback.done((T) apiResponseTypeListReviewOrder);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) apiResponseTypeListReviewOrder);
        }
    }

    /**
     * All tickets are mapped to SupportTicket and delivered. The preset empty list covers the
     * empty, error and bad-element cases, so callers always get a non-null list.
     */
    void getListOfSupportTicketsResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        ApiResponse<List<SupportTicket>> apiResponseTypeListSupportTickets = new ApiResponse<List<SupportTicket>>();
        apiResponseTypeListSupportTickets.setData(new ArrayList<>());
        apiResponseTypeListSupportTickets.setStatus(API_FAILED);
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) apiResponseTypeListSupportTickets);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) apiResponseTypeListSupportTickets);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) apiResponseTypeListSupportTickets);
                    return;
                }
            }
            Gson gson = new Gson();
            Type getListType = new TypeToken<List<SupportTicket>>() {
            }.getType();
            List<SupportTicket> getSupportTicketsArray = gson.fromJson(jsonArray.toString(), getListType);
            apiResponseTypeListSupportTickets.setData(getSupportTicketsArray);
            callback.done((T) apiResponseTypeListSupportTickets);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) apiResponseTypeListSupportTickets);
        }
    }

    /**
     * A single-ticket request still expects "data" to be an array. The caller receives a list and
     * reads the ticket from it; an object "data" throws into the catch block.
     */
    void getSupportTicketsResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        ApiResponse<List<SupportTicket>> apiResponseTypeListSupportTickets = new ApiResponse<List<SupportTicket>>();
        apiResponseTypeListSupportTickets.setData(new ArrayList<>());
        apiResponseTypeListSupportTickets.setStatus(API_FAILED);
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) apiResponseTypeListSupportTickets);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) apiResponseTypeListSupportTickets);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) apiResponseTypeListSupportTickets);
                    return;
                }
            }
            Gson gson = new Gson();
            Type getListType = new TypeToken<List<SupportTicket>>() {
            }.getType();
            List<SupportTicket> getSupportTicketsArray = gson.fromJson(jsonArray.toString(), getListType);

            apiResponseTypeListSupportTickets.setData(getSupportTicketsArray);

            callback.done((T) apiResponseTypeListSupportTickets);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) apiResponseTypeListSupportTickets);
        }
    }

    /**
     * Issue types for the support form, delivered as a list. Any failure gives the preset empty
     * list, with the first element's message stored when one is flagged.
     */
    void getListOfIssuesResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        ApiResponse<List<IssueTypes>> apiResponseTypeListIssues = new ApiResponse<List<IssueTypes>>();
        apiResponseTypeListIssues.setData(new ArrayList<>());
        apiResponseTypeListIssues.setStatus(API_FAILED);
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) apiResponseTypeListIssues);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) apiResponseTypeListIssues);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) apiResponseTypeListIssues);
                    return;
                }
            }
            Gson gson = new Gson();
            Type getListType = new TypeToken<List<IssueTypes>>() {
            }.getType();
            List<IssueTypes> getIssueTypesArray = gson.fromJson(jsonArray.toString(), getListType);

            apiResponseTypeListIssues.setData(getIssueTypesArray);

            callback.done((T) apiResponseTypeListIssues);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) apiResponseTypeListIssues);
        }
    }

    /**
     * Same steps as getListOfIssuesResponse: the array is mapped to IssueTypes and delivered in an
     * ApiResponse that starts as a failed empty list.
     */
    void apiResponseTypeListTCb(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        ApiResponse<List<IssueTypes>> apiResponseTypeListT = new ApiResponse<List<IssueTypes>>();
        apiResponseTypeListT.setData(new ArrayList<>());
        apiResponseTypeListT.setStatus(API_FAILED);
        if (!error) {
            JSONArray jsonArray = rawJsonResponse.getJSONArray("data");
            int responseArrayLength = jsonArray.length();
            if (responseArrayLength <= 0) {
                callback.done((T) apiResponseTypeListT);
                userLocalStore.setLastApiMessage("No Daily Events found!");
                return;
            }

            if (responseArrayLength > 0) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    boolean error1 = jsonObject.optBoolean("error");
                    if (error1) {
                        String errorMessage = jsonObject.optString("message");
                        userLocalStore.setLastApiMessage(errorMessage);
                        callback.done((T) apiResponseTypeListT);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.done((T) apiResponseTypeListT);
                    return;
                }
            }
            Gson gson = new Gson();
            Type getListType = new TypeToken<List<IssueTypes>>() {
            }.getType();
            List<IssueTypes> getIssueTypesArray = gson.fromJson(jsonArray.toString(), getListType);

            apiResponseTypeListT.setData(getIssueTypesArray);

            callback.done((T) apiResponseTypeListT);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            callback.done((T) apiResponseTypeListT);
        }
    }

    /**
     * "data" is read as a string and parsed by Gson. An absent or null "data" gives null, which
     * the caller receives as failure.
     */
    void getDeviceLiveLocationResponse(JSONObject rawJsonResponse) {
        // No JSONException can come from this method, because every read uses an opt method. The
        // "live" failure results in the dispatcher therefore come only from the non-2xx branch,
        // the catch block and the error flag here.
        boolean error = rawJsonResponse.optBoolean("error");
        if (!error) {
            Gson gson = new Gson();
            String jsonStringDevice = rawJsonResponse.optString("data");
            Device device = gson.fromJson(jsonStringDevice, Device.class);
            Log.d(TAG, "Device: " + device);
            callback.done((T) device);
        } else {
            String errorMessage = rawJsonResponse.optString("message");
            Log.d(TAG, "API Error Message : " + errorMessage);
            // Null on a server error matches the null sent by the dispatcher's failure paths, so
            // callers need one null check.
            callback.done(null);
        }
    }

    /**
     * Registers the push-notification token result. On success the server's id is stored; on
     * failure nothing is stored apart from the message.
     */
    void postFcmResponse(JSONObject rawJsonResponse) throws JSONException {
        boolean error = rawJsonResponse.optBoolean("error");
        // Strict read: without "message" this throws and the caller gets API_FAILED from the catch
        // block.
        String message = rawJsonResponse.getString("message");
        String fcmServerId = rawJsonResponse.optString("fcm_server_id", "");
        Log.d(TAG, "Message String: " + message);
        Log.d(TAG, "fcm_server_id:" + fcmServerId);
        userLocalStore.setLastApiMessage(message);
        if (!error) {
            String fcmKey = rawJsonResponse.optString("fcmKey", "");
            // Stored even when the body lacks "fcm_server_id". The default then saves an empty
            // string, replacing any earlier id.
            userLocalStore.setServerFcmId(fcmServerId);
            callback.done((T) API_SUCCESS);
        } else {
            callback.done((T) API_FAILED);
        }
    }

    /**
     * Builds the ApiResponse<String> used by the string endpoints. Error flag and message come
     * straight from the body; an absent "message" falls back to the default text.
     */
    private void successFailedApiResponseTypeStringCb(JSONObject rawJsonResponse) {
        boolean error = rawJsonResponse.optBoolean("error");
        String message = rawJsonResponse.optString("message", "Something Went Wrong!");
        ApiResponse<String> apiResponseTypeString = new ApiResponse<String>();
        apiResponseTypeString.setMessage(message);
        apiResponseTypeString.setError(error);
        userLocalStore.setLastApiMessage(message);
        Log.d(TAG, " Result : " + error + " msg: " + message);
        if (!error) {
            // An absent "data" gives an empty string, so a successful call with no payload still
            // delivers non-null text.
            String reportData = rawJsonResponse.optString("data", "");

            apiResponseTypeString.setData(reportData);
            apiResponseTypeString.setStatus(API_SUCCESS);
            callback.done((T) apiResponseTypeString);
        } else {
            // On error any "data" sent by the server is ignored, and the result carries an empty
            // string, the same as failedApiResponseCb's string group.
            apiResponseTypeString.setData("");
            apiResponseTypeString.setStatus(API_FAILED);
            callback.done((T) apiResponseTypeString);
        }
    }
}
