/*
 * Builds and starts Cronet HTTP requests that carry JSON headers and the stored access token. All
 * requests share one engine and one single-thread executor, so their callbacks and upload reads
 * run one at a time on that thread. Each verb helper builds through makeRequestBuilder, adds the
 * body and the Authorization header, and starts the request. The helper returns at once, and
 * results arrive only through the callback passed in.
 */
package com.cyvatec.carminevts;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;

public class NetworkRequest {

    private static final String TAG = "AppNetworkRequest";
    /**
     * Built when the class is first used, from SplashActivity.appContext, so that context must
     * already be set by then.
     */
    public static CronetEngine cronetEngine = new CronetEngine.Builder(SplashActivity.appContext).build();
    public static Executor executor = Executors.newSingleThreadExecutor();

    public static UrlRequest.Builder makeRequestBuilder( String URL, String method, UrlRequest.Callback callback ){
        if (cronetEngine != null) Log.i(TAG, "cronetEngine != null");
        else Log.i(TAG, "cronetEngine == null");
        // A null field, which is possible since it is public, is replaced by a fresh engine for
        // this request only and is not stored back.
        CronetEngine engine = cronetEngine == null? new CronetEngine.Builder(SplashActivity.appContext).build() : cronetEngine;
        UrlRequest.Builder requestBuilder = engine.newUrlRequestBuilder(
                URL, callback, executor);
        requestBuilder.setHttpMethod(method);
        // Both JSON headers are added to every request, GET included.
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Accept", "application/json");
        return  requestBuilder;
    }
    public static UploadDataProvider generateUploadDataProvider(String postData){
        return UploadDataProviders.create(convertStringToBytes(postData));
    }
    public static byte[] convertStringToBytes(String postData) {
        // getBytes uses the platform default charset, and wrap backs the buffer with that same
        // array, so array() returns exactly those bytes.
        ByteBuffer byteBuffer = ByteBuffer.wrap(postData.getBytes());
        byte[] bytes;
        if (byteBuffer.hasArray()) {
            bytes = byteBuffer.array();
        } else {
            bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);
        }
        return bytes;
    }
    public static void get(String URL,UrlRequest.Callback callback,UserLocalStore userLocalStore){
        Log.i(TAG,"GET @ : " +URL);
        UrlRequest.Builder requestBuilder = makeRequestBuilder( URL, "GET", callback);
        // The stored token string is sent unchanged as the whole header value.
        requestBuilder.addHeader("Authorization", userLocalStore.getJsonStringAccessToken());
        UrlRequest urlRequest = requestBuilder.build();
        // start returns before any response arrives; the callback receives redirect, read, success
        // or failure events on the executor.
        urlRequest.start();
    }
    public static void put(String URL,String postData,UrlRequest.Callback callback,UserLocalStore userLocalStore){
        Log.i(TAG,"PUT @ : " +URL);
        UrlRequest.Builder requestBuilder = makeRequestBuilder( URL, "PUT", callback );
        requestBuilder.setUploadDataProvider(generateUploadDataProvider(postData), executor);
        requestBuilder.addHeader("Authorization", userLocalStore.getJsonStringAccessToken());
        UrlRequest urlRequest = requestBuilder.build();
        urlRequest.start();
    }
    public static void post(String URL,String postData,UrlRequest.Callback callback,UserLocalStore userLocalStore){
        Log.i(TAG,"POST @ : " +URL + " " + postData);
        UrlRequest.Builder requestBuilder = makeRequestBuilder( URL, "POST" ,callback);
        requestBuilder.setUploadDataProvider(generateUploadDataProvider(postData), executor);
        requestBuilder.addHeader("Authorization", userLocalStore.getJsonStringAccessToken());
        UrlRequest urlRequest = requestBuilder.build();
        urlRequest.start();

    }
    public static void delete(String URL,String postData,UrlRequest.Callback callback,UserLocalStore userLocalStore){
        Log.i(TAG,"DELETE @ : " +URL);
        UrlRequest.Builder requestBuilder = makeRequestBuilder( URL, "DELETE",callback  );
        // DELETE carries a request body just as PUT and POST do.
        requestBuilder.setUploadDataProvider(generateUploadDataProvider(postData), executor);
        requestBuilder.addHeader("Authorization", userLocalStore.getJsonStringAccessToken());
        UrlRequest urlRequest = requestBuilder.build();
        urlRequest.start();

    }





}
