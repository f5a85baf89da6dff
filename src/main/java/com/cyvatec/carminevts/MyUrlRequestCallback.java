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

    public MyUrlRequestCallback(OnFinishRequest<JSONObject> fileCallback) {
        this.delegate = fileCallback;
    }

    public String responseBody;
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
        // A single direct buffer of about 2.5 MB is read into, so a larger body is cut off at this
        // size.
        final int capacity = 2560000;
        final ByteBuffer mByteBuffer = ByteBuffer.allocateDirect(capacity);
        Log.i(TAG, "onResponseStarted method called. Length = " + info.getReceivedByteCount());
        request.read(mByteBuffer);
    }

    @Override
    public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer)
            throws Exception {
        Log.i(TAG, "onReadCompleted method called.");

        // The next read is queued before this buffer's contents are decoded, and it reuses the
        // same buffer.
        request.read(byteBuffer);
        httpStatusCode = info.getHttpStatusCode();
        byte[] bytes;
        if (byteBuffer.hasArray()) {
            bytes = byteBuffer.array();
        } else {
            bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);
        }
        // Line breaks are removed, including a break followed by "0", and a trailing "0" is then
        // dropped; a body that truly ends in 0 loses that digit.
        String responseBody = new String(bytes).trim().replaceAll("(\r\n|\n\r|\r|\n|\r0|\n0)", "");

        if (responseBody.endsWith("0")){
            responseBody = responseBody.substring(0, responseBody.length() - 1);
        }
        this.responseBody = responseBody;
        Map<String, List<String>> headerBlockHeaders = info.getAllHeaders();
        String headers = createHeaders(headerBlockHeaders);
        // Send Response Completion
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
        // The delegate is called on every read completion, not once per request, and onSucceeded
        // does nothing.
        delegate.onFinishRequest(response);
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {

    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        // On failure, the message is sent as the body so the delegate receives the same JSON shape
        // as a success. info may be null when no response arrived, and then these calls throw.
        String msg =
                "CronetExceptionError: failed with status code - " + Integer.toString(info.getHttpStatusCode()) +
                        ". Caused by: " + error.getLocalizedMessage() +
                        " (" + info.getHttpStatusText() + ").";

        JSONObject response = new JSONObject();
        try {
            response.put("headers",createHeaders(info.getAllHeaders()));
            response.put("body",msg);
            response.put("statusCode", info.getHttpStatusCode());
            response.put("requestUrl", info.getUrl());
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
