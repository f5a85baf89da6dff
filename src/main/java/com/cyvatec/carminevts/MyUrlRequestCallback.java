package com.cyvatec.carminevts;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cronet callback that wraps each response or failure as JSON with headers, body, statusCode and
 * requestUrl, and passes it to the delegate.
 */
public class MyUrlRequestCallback extends UrlRequest.Callback {
    private static final String TAG = "MyUrlRequestCallback";

    public MyUrlRequestCallback(OnFinishRequest<JSONObject> delegate) {
        this.delegate = delegate;
    }

    // Stays "" when no read completes, so an empty body reaches the delegate as "".
    public String responseBody = "";
    public int httpStatusCode;
    public String headers;
    public OnFinishRequest<JSONObject> delegate;
    public static UserLocalStore userLocalStore;

    /**
     * The type parameter is named JSONObject and shadows org.json.JSONObject inside this
     * interface.
     */
    public interface OnFinishRequest<JSONObject> {
        void onFinishRequest(JSONObject object);
    }

    @Override
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl)
            throws Exception {
        Log.i(TAG, "onRedirectReceived method called.");
        request.followRedirect();
    }

    @Override
    public void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws Exception {
        // A single direct buffer of about 2.5 MB is read into, so a larger body fills it and the
        // next read fails the request.
        final int capacity = 2560000;
        final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(capacity);
        Log.i(TAG, "onResponseStarted method called. Length = " + info.getReceivedByteCount());
        request.read(byteBuffer);
    }

    @Override
    public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer)
            throws Exception {
        Log.i(TAG, "onReadCompleted method called.");

        httpStatusCode = info.getHttpStatusCode();
        byte[] bytes;
        if (byteBuffer.hasArray()) {
            bytes = byteBuffer.array();
        } else {
            // The bytes read so far lie between 0 and the buffer's position.
            ByteBuffer received = (ByteBuffer) byteBuffer.duplicate().flip();
            bytes = new byte[received.remaining()];
            received.get(bytes);
        }
        // Each read appends to the same buffer, so it holds the whole body received so far. Line
        // breaks are removed.
        responseBody = new String(bytes).trim().replaceAll("(\r\n|\n\r|\r|\n)", "");
        // The next read is queued only after this buffer's contents are decoded.
        request.read(byteBuffer);
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        Map<String, List<String>> headerBlockHeaders = info.getAllHeaders();
        String headers = createHeaders(headerBlockHeaders);
        // Send Response Completion, once, with the whole body
        JSONObject response = new JSONObject();
        try {
            response.put("headers",headers);
            response.put("body",responseBody);
            response.put("statusCode",httpStatusCode);
            response.put("requestUrl", info.getUrl());
        } catch (JSONException e) {

            Log.i(TAG, "JSONException. " + e.getMessage());
            e.printStackTrace();
        }
        delegate.onFinishRequest(response);
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        // On failure, the message is sent as the body so the delegate receives the same JSON shape
        // as a success. info is null when no response arrived; then the status code is 0 and the
        // request URL is left out.
        int statusCode = info == null ? 0 : info.getHttpStatusCode();
        String msg =
                "CronetExceptionError: failed with status code - " + Integer.toString(statusCode) +
                        ". Caused by: " + error.getLocalizedMessage() +
                        " (" + (info == null ? "" : info.getHttpStatusText()) + ").";

        JSONObject response = new JSONObject();
        try {
            response.put("headers",createHeaders(info == null ? null : info.getAllHeaders()));
            response.put("body",msg);
            response.put("statusCode", statusCode);
            response.put("requestUrl", info == null ? null : info.getUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        delegate.onFinishRequest(response);


    }

    // Only the stored access token is reported; the response headers are not copied.
    private String createHeaders(Map<String, List<String>> headerBlock) {
        // The store is built from SplashActivity.appContext, so that context must already be set
        // before any response arrives.
        userLocalStore = new UserLocalStore(SplashActivity.appContext);
        final JSONObject params = new JSONObject();
        try {
            params.put("Authorization", userLocalStore.getJsonStringAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }



}
