// Stand-in Cronet engine for running the app on the JVM (Robolectric), not Google's implementation.
// Requests run on this engine's own daemon threads with java.net.HttpURLConnection; callbacks go to
// the executor the app passes, as with Cronet.
//
// Setting: the system property `fleet.server` (for example http://127.0.0.1:8080). When it is set,
// the scheme, host and port of every request URL are replaced by it; path and query are kept.
// UrlResponseInfo.getUrl() still reports the URL the app asked for.
package org.chromium.net.impl;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UrlRequest;

public class JvmCronetEngine extends ExperimentalCronetEngine {

    public static final String SERVER_PROPERTY = "fleet.server";

    final String userAgent;
    final ExecutorService network = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "JvmCronet-network");
        t.setDaemon(true);
        return t;
    });

    JvmCronetEngine(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Applies the `fleet.server` setting (read on each request) to a URL. */
    static String rewrite(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) return url;
        int scheme = url.indexOf("://");
        if (scheme < 0) return url;
        int end = scheme + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) end++;
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        return server + url.substring(end);
    }

    @Override
    public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
        return new JvmUrlRequest.Builder(this, url, callback, executor);
    }

    @Override
    public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String url, BidirectionalStream.Callback callback, Executor executor) {
        throw new UnsupportedOperationException("Bidirectional streams are not supported by the JVM stand-in");
    }

    @Override
    public String getVersionString() {
        return "Cronet/" + ImplVersion.getCronetVersion() + " (JVM stand-in)";
    }

    @Override
    public void shutdown() {
        network.shutdown();
    }

    @Override
    public void startNetLogToFile(String fileName, boolean logAll) {
    }

    @Override
    public void stopNetLog() {
    }

    @Override
    public byte[] getGlobalMetricsDeltas() {
        return new byte[0];
    }

    @Override
    public URLConnection openConnection(URL url) throws IOException {
        return new URL(rewrite(url.toString())).openConnection();
    }

    @Override
    public URLStreamHandlerFactory createURLStreamHandlerFactory() {
        throw new UnsupportedOperationException("Not supported by the JVM stand-in");
    }
}
