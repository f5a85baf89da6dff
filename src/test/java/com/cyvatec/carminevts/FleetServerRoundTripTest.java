/*
 * Sends requests through FleetTestSupport.request, which runs the app's own request path against
 * the fleet server and returns what ApiRepository passes to its callback. A correct login must
 * succeed and store a Bearer token, after which the devices request stores the vehicle counts. A
 * wrong password must fail with the invalid-password message and leave the stored token empty.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvatec.carminevts.models.ApiResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** NetworkRequest -> the stand-in Cronet engine -> the stand-in server -> MyUrlRequestCallback -> ApiRepository. */
@RunWith(RobolectricTestRunner.class)
public class FleetServerRoundTripTest {

    @Test
    public void loginThenDevices() throws Exception {
        UserLocalStore store = FleetTestSupport.store();
        JSONObject credentials = new JSONObject().put("username", FleetTestSupport.USER).put("password", FleetTestSupport.PASSWORD);
        ApiResponse<User> login = FleetTestSupport.request(store, "login", credentials.toString());
        // assertSame compares references, so the status must be the very object held in Constants.
        assertSame(Constants.API_SUCCESS, login.getStatus());
        assertTrue(store.getJsonStringAccessToken().startsWith("Bearer "));

        // For the devices path, the callback receives only a status Integer rather than an
        // ApiResponse.
        Integer devices = FleetTestSupport.request(store, "devices", null);
        assertSame(Constants.API_SUCCESS, devices);
        assertEquals(4, store.getTotalVehicleCount());
        // The store's counts come from the devices reply: four vehicles in all, one of them
        // moving.
        assertEquals(1, store.getMovingVehicleCount());
    }

    @Test
    public void wrongPasswordStoresTheServersMessage() throws Exception {
        UserLocalStore store = FleetTestSupport.store();
        JSONObject credentials = new JSONObject().put("username", FleetTestSupport.USER).put("password", "wrong");
        ApiResponse<User> login = FleetTestSupport.request(store, "login", credentials.toString());
        assertSame(Constants.API_FAILED, login.getStatus());
        assertEquals(Constants.API_RESULT_IS_INVALID_PASSWORD, login.getMessage());
        assertEquals("", store.getJsonStringAccessToken());
    }
}
