/*
 * Checks, under Robolectric, how ApiRepository turns a finished response into a result and into
 * UserLocalStore state, and how MyUrlRequestCallback assembles a body. deliver builds the envelope
 * (headers, body, statusCode, requestUrl) and calls ApiRepository's OnFinishRequest directly, so
 * no network is used, and each callback result is added to results in call order. receive drives
 * MyUrlRequestCallback through reads and onSucceeded. The result's shape depends on the endpoint:
 * an ApiResponse, a bare status, or null.
 */
package com.cyvatec.carminevts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.CartItem;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** ApiRepository's routing of a response envelope, by the request path, to its handler. */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {
    private UserLocalStore store;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        store = new UserLocalStore(RuntimeEnvironment.getApplication());
        SplashActivity.appContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Only the part after auth/ varies, and the same URL goes into the envelope and to
     * ApiRepository.
     */
    private void deliver(String path, int statusCode, String body) throws Exception {
        String url = "https://fleetserver.example/app_api/api/auth/" + path;
        JSONObject envelope = new JSONObject();
        envelope.put("headers", "{}");
        envelope.put("body", body);
        envelope.put("statusCode", statusCode);
        envelope.put("requestUrl", url);
        new ApiRepository<Object>(store, url, "test", results::add)
                .createNetworkRequestCallbackActions().onFinishRequest(envelope);
    }

    @Test
    public void loginStoresBearerTokenAndUser() throws Exception {
        deliver("login", 200, "{\"error\":false,\"message\":\"ok\",\"access_token\":\"t1\","
                + "\"data\":{\"email\":\"a@b.example\",\"managerId\":7}}");
        ApiResponse<User> response = (ApiResponse<User>) results.get(0);
        // assertSame checks identity, which matches how callers compare the status with ==.
        assertSame(Constants.API_SUCCESS, response.getStatus());
        // The stored token is access_token with "Bearer " in front: "t1" becomes "Bearer t1".
        assertEquals("Bearer t1", store.getJsonStringAccessToken());
        assertEquals("a@b.example", store.getLoggedInUser().getEmail());
    }

    @Test
    public void failedLoginCarriesTheServersMessage() throws Exception {
        deliver("login", 200, "{\"error\":true,\"message\":\"Invalid Password\"}");
        ApiResponse<User> response = (ApiResponse<User>) results.get(0);
        assertTrue(response.getError());
        assertSame(Constants.API_FAILED, response.getStatus());
        assertEquals("Invalid Password", response.getMessage());
        assertNull(store.getLoggedInUser());
    }

    @Test
    public void devicesStoresCountsAndList() throws Exception {
        deliver("devices", 200, "{\"error\":false,\"message\":\"ok\",\"data\":["
                + "{\"imei\":\"1\",\"moving_count\":1,\"idle_count\":1,\"nogps_count\":0,\"inactive_count\":0,\"waiting_count\":0},"
                + "{\"imei\":\"2\"}]}");
        // devices answers with a bare status; the total of 2 is the list size, while the moving
        // count of 1 comes from the first device's counts.
        assertSame(Constants.API_SUCCESS, results.get(0));
        assertEquals(2, store.getTotalVehicleCount());
        assertEquals(1, store.getMovingVehicleCount());
        assertTrue(store.getJsonStringDevices().contains("\"imei\":\"2\""));
    }

    @Test
    public void emptyListGivesAnEmptyResponse() throws Exception {
        // The query string still selects the cart handling, and an empty array gives an empty
        // list, not null.
        deliver("payment/cart?x=1", 200, "{\"error\":false,\"message\":\"ok\",\"data\":[]}");
        ApiResponse<List<CartItem>> response = (ApiResponse<List<CartItem>>) results.get(0);
        assertTrue(response.getData().isEmpty());
    }

    @Test
    public void errorStatusStoresTheMessageAndFails() throws Exception {
        // For this endpoint a 401 gives a bare API_FAILED and stores the server's message as the
        // last API message.
        deliver("updateVehicleName", 401, "{\"error\":true,\"message\":\"Unauthorized\"}");
        assertSame(Constants.API_FAILED, results.get(0));
        assertEquals("Unauthorized", store.getLastApiMessage());
    }

    @Test
    public void bodyThatIsNotJsonFails() throws Exception {
        deliver("devices", 200, "<html>bad gateway</html>");
        assertSame(Constants.API_FAILED, results.get(0));
    }

    @Test
    public void failuresKeepTheEndpointsResultType() throws Exception {
        // Results accumulate across calls, so the three answers sit at indices 0, 1 and 2: a
        // failed ApiResponse<String>, a cart response with an empty list from an HTML body, and a
        // bare API_FAILED for logout.
        deliver("getTrackingUrl", 404, "{\"error\":true,\"message\":\"No link\"}");
        ApiResponse<String> link = (ApiResponse<String>) results.get(0);
        assertSame(Constants.API_FAILED, link.getStatus());
        assertEquals("No link", link.getMessage());
        deliver("payment/cart", 502, "<html>bad gateway</html>");
        assertTrue(((ApiResponse<List<CartItem>>) results.get(1)).getData().isEmpty());
        deliver("logout", 200, "{\"error\":false}");
        assertSame(Constants.API_FAILED, results.get(2));
    }

    @Test
    public void emptyOrMissingDataStillAnswers() throws Exception {
        deliver("devices", 200, "{\"error\":false,\"message\":\"ok\",\"data\":[]}");
        // A devices list with no entries counts as a failure.
        assertSame(Constants.API_FAILED, results.get(0));
        deliver("live?imei=1", 200, "{\"error\":false,\"message\":\"ok\"}");
        // live with no data key still calls back once, with null.
        assertEquals(2, results.size());
        assertNull(results.get(1));
    }

    private final UrlRequest request = new UrlRequest() {
        public void start() {}
        public void followRedirect() {}
        public void read(ByteBuffer buffer) {}
        public void cancel() {}
        public boolean isDone() { return false; }
        public void getStatus(StatusListener listener) {}
    };

    /** The stand-in Cronet engine's response info, for a reply of 200 to the path. */
    private UrlResponseInfo info(String path) throws Exception {
        String url = "https://fleetserver.example/app_api/api/auth/" + path;
        // Built by reflection from Cronet's JVM implementation: the URL, a one-entry URL chain,
        // status 200, "OK" and no headers; setAccessible allows the call even if the constructor
        // isn't public.
        java.lang.reflect.Constructor<?> c = Class.forName("org.chromium.net.impl.JvmUrlResponseInfo")
                .getDeclaredConstructor(String.class, List.class, int.class, String.class, List.class);
        c.setAccessible(true);
        return (UrlResponseInfo) c.newInstance(url, List.of(url), 200, "OK", List.of());
    }

    /** Feeds MyUrlRequestCallback a body as Cronet does: each read appends to one direct buffer. */
    private List<JSONObject> receive(String... chunks) throws Exception {
        List<JSONObject> done = new ArrayList<>();
        MyUrlRequestCallback callback = new MyUrlRequestCallback(done::add);
        // The buffer is never cleared or flipped, so after the 7-byte and then 7-byte chunks it
        // holds all 14 bytes; the expected body shows the first chunk only once. More than 256
        // bytes in total would overflow it.
        ByteBuffer buffer = ByteBuffer.allocateDirect(256);
        for (String chunk : chunks) {
            buffer.put(chunk.getBytes());
            callback.onReadCompleted(request, info("devices"), buffer);
        }
        callback.onSucceeded(request, info("devices"));
        return done;
    }

    @Test
    public void bodyInSeveralReadsArrivesOnceAndWhole() throws Exception {
        List<JSONObject> done = receive("{\"a\":1,", "\"b\":10}");
        assertEquals(1, done.size());
        assertEquals("{\"a\":1,\"b\":10}", done.get(0).getString("body"));
        // A body that isn't a JSON object, "10", still arrives as its string.
        assertEquals("10", receive("10").get(0).getString("body"));
    }

    @Test
    public void failureBeforeAnyResponseReachesTheCaller() throws Exception {
        String url = "https://fleetserver.example/app_api/api/auth/getTrackingUrl";
        new MyUrlRequestCallback(new ApiRepository<Object>(store, url, "test", results::add)
                .createNetworkRequestCallbackActions())
                .onFailed(request, null, new CronetException("no network", null) {});
        assertSame(Constants.API_FAILED, ((ApiResponse<String>) results.get(0)).getStatus());
    }
}
