// Stand-in Cronet engine for running the app on the JVM (Robolectric), not Google's implementation.
// One request: HttpURLConnection work runs on the engine's network threads, and every
// UrlRequest.Callback call is posted to the executor the app gave, in Cronet's order:
// onRedirectReceived / onResponseStarted, then onReadCompleted for each read(), then onSucceeded at
// the end of the body, or onFailed / onCanceled.
package org.chromium.net.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.NetworkException;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public class JvmUrlRequest extends ExperimentalUrlRequest {

    private final JvmCronetEngine engine;
    private final UrlRequest.Callback callback;
    private final Executor executor;
    private final List<Map.Entry<String, String>> requestHeaders;
    private final UploadDataProvider uploadProvider;
    private final Executor uploadExecutor;

    private String method;
    private String url; // the URL as the app asked for it (or as a redirect named it)
    private final List<String> urlChain = new ArrayList<>();
    private byte[] uploadBytes;
    private volatile String pendingRedirect;
    private volatile HttpURLConnection connection;
    private volatile InputStream body;
    private volatile JvmUrlResponseInfo info;
    private ByteBuffer heapBuffer;
    private boolean started;
    private volatile boolean finished;

    JvmUrlRequest(Builder b) {
        engine = b.engine;
        url = b.url;
        callback = b.callback;
        executor = b.executor;
        requestHeaders = new ArrayList<>(b.headers);
        uploadProvider = b.uploadProvider;
        uploadExecutor = b.uploadExecutor;
        method = b.method != null ? b.method : (uploadProvider != null ? "POST" : "GET");
    }

    @Override
    public void start() {
        synchronized (this) {
            if (started) throw new IllegalStateException("Request is already started.");
            started = true;
        }
        engine.network.execute(() -> {
            try {
                if (uploadProvider != null) uploadBytes = readUpload();
                connect();
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    /** Reads the whole upload body through an UploadDataSink, on the upload executor. */
    private byte[] readUpload() throws Exception {
        try {
            long length = uploadProvider.getLength();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteBuffer buffer = ByteBuffer.allocate(8192);
            while (length < 0 || out.size() < length) {
                buffer.clear();
                Sink sink = new Sink();
                uploadExecutor.execute(() -> {
                    try {
                        uploadProvider.read(sink, buffer);
                    } catch (Exception e) {
                        sink.onReadError(e);
                    }
                });
                boolean lastChunk = sink.await();
                buffer.flip();
                out.write(buffer.array(), buffer.arrayOffset(), buffer.limit());
                if (lastChunk) break;
            }
            return out.toByteArray();
        } finally {
            uploadProvider.close();
        }
    }

    private void connect() throws IOException {
        urlChain.add(url);
        HttpURLConnection c = (HttpURLConnection) new URL(JvmCronetEngine.rewrite(url)).openConnection();
        connection = c;
        c.setInstanceFollowRedirects(false);
        c.setUseCaches(false);
        c.setRequestMethod(method);
        boolean hasUserAgent = false;
        for (Map.Entry<String, String> h : requestHeaders) {
            c.addRequestProperty(h.getKey(), h.getValue());
            hasUserAgent |= h.getKey().equalsIgnoreCase("User-Agent");
        }
        if (!hasUserAgent) c.setRequestProperty("User-Agent", engine.userAgent);
        if (uploadBytes != null) {
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(uploadBytes.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(uploadBytes);
            }
        }
        int code = c.getResponseCode();
        List<Map.Entry<String, String>> headers = new ArrayList<>();
        for (int i = 0; c.getHeaderField(i) != null; i++) {
            String key = c.getHeaderFieldKey(i);
            if (key != null) headers.add(new AbstractMap.SimpleImmutableEntry<>(key, c.getHeaderField(i)));
        }
        JvmUrlResponseInfo responseInfo = new JvmUrlResponseInfo(url, urlChain, code, c.getResponseMessage(), headers);
        info = responseInfo;
        String location = c.getHeaderField("Location");
        if (code >= 300 && code < 400 && location != null) {
            String next = new URL(new URL(url), location).toString();
            c.disconnect();
            pendingRedirect = next;
            post(() -> callback.onRedirectReceived(this, responseInfo, next));
            return;
        }
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        body = in != null ? in : new ByteArrayInputStream(new byte[0]);
        post(() -> callback.onResponseStarted(this, responseInfo));
    }

    @Override
    public void followRedirect() {
        String next = pendingRedirect;
        if (next == null) throw new IllegalStateException("No redirect to follow.");
        pendingRedirect = null;
        int code = info.getHttpStatusCode();
        if ((code == 303 && !method.equals("HEAD")) || ((code == 301 || code == 302) && method.equals("POST"))) {
            method = "GET";
            uploadBytes = null;
        }
        url = next;
        engine.network.execute(() -> {
            try {
                connect();
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    @Override
    public void read(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) throw new IllegalArgumentException("ByteBuffer is already full.");
        if (body == null || finished) throw new IllegalStateException("Unexpected read attempt.");
        // On a desktop JVM a direct ByteBuffer has no backing array (Android's do), and the app
        // decodes byteBuffer.array() when hasArray() is true, else the unfilled tail. So a buffer
        // without an array is replaced by one heap buffer of the same capacity per request, reused
        // for later reads so that it accumulates as the direct buffer would, and that heap buffer
        // is what onReadCompleted receives.
        ByteBuffer target = buffer;
        if (!buffer.hasArray()) {
            if (heapBuffer == null) {
                heapBuffer = ByteBuffer.allocate(buffer.capacity());
                heapBuffer.limit(buffer.limit()).position(buffer.position());
            }
            target = heapBuffer;
        }
        ByteBuffer into = target;
        engine.network.execute(() -> {
            try {
                // Fills the buffer until it is full or the body ends (a whole small body arrives
                // in one onReadCompleted); a read that finds the end calls onSucceeded.
                int total = 0;
                while (into.hasRemaining()) {
                    int n = body.read(into.array(), into.arrayOffset() + into.position(), into.remaining());
                    if (n < 0) break;
                    into.position(into.position() + n);
                    total += n;
                }
                if (total > 0) {
                    info.addReceivedBytes(total);
                    post(() -> callback.onReadCompleted(this, info, into));
                } else {
                    synchronized (this) {
                        if (finished) return;
                        finished = true;
                    }
                    closeConnection();
                    executor.execute(() -> callback.onSucceeded(this, info));
                }
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    @Override
    public void cancel() {
        synchronized (this) {
            if (!started || finished) return;
            finished = true;
        }
        closeConnection();
        executor.execute(() -> callback.onCanceled(this, info));
    }

    @Override
    public boolean isDone() {
        return finished;
    }

    @Override
    public void getStatus(UrlRequest.StatusListener listener) {
        int status = finished ? UrlRequest.Status.INVALID : UrlRequest.Status.IDLE;
        executor.execute(() -> listener.onStatus(status));
    }

    private interface CallbackCall {
        void run() throws Exception;
    }

    /** Runs a callback on the app's executor; an exception thrown by it fails the request. */
    private void post(CallbackCall call) {
        executor.execute(() -> {
            if (finished) return;
            try {
                call.run();
            } catch (Exception e) {
                fail(new CallbackExceptionImpl("Exception received from UrlRequest.Callback", e));
            }
        });
    }

    private void fail(Exception e) {
        synchronized (this) {
            if (finished) return;
            finished = true;
        }
        closeConnection();
        CronetException error = e instanceof CronetException ? (CronetException) e : new Failure(e);
        UrlResponseInfo responseInfo = info; // null when no response arrived
        executor.execute(() -> callback.onFailed(this, responseInfo, error));
    }

    private void closeConnection() {
        try {
            if (body != null) body.close();
        } catch (IOException ignored) {
        }
        if (connection != null) connection.disconnect();
    }

    /** Network failure (an IOException from HttpURLConnection, or a failed upload read). */
    static final class Failure extends NetworkException {
        private final int errorCode;

        Failure(Exception cause) {
            super("Exception in JVM stand-in Cronet request: " + cause, cause);
            if (cause instanceof ConnectException) errorCode = ERROR_CONNECTION_REFUSED;
            else if (cause instanceof UnknownHostException) errorCode = ERROR_HOSTNAME_NOT_RESOLVED;
            else if (cause instanceof SocketTimeoutException) errorCode = ERROR_TIMED_OUT;
            else errorCode = ERROR_OTHER;
        }

        @Override
        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public int getCronetInternalErrorCode() {
            return 0;
        }

        @Override
        public boolean immediatelyRetryable() {
            return false;
        }
    }

    /** Receives one upload chunk's result; the network thread waits on it. */
    private static final class Sink extends UploadDataSink {
        private final CountDownLatch done = new CountDownLatch(1);
        private volatile boolean lastChunk;
        private volatile Exception error;

        @Override
        public void onReadSucceeded(boolean finalChunk) {
            lastChunk = finalChunk;
            done.countDown();
        }

        @Override
        public void onReadError(Exception exception) {
            error = exception;
            done.countDown();
        }

        @Override
        public void onRewindSucceeded() {
            done.countDown();
        }

        @Override
        public void onRewindError(Exception exception) {
            error = exception;
            done.countDown();
        }

        boolean await() throws Exception {
            done.await();
            if (error != null) throw error;
            return lastChunk;
        }
    }

    public static class Builder extends ExperimentalUrlRequest.Builder {
        final JvmCronetEngine engine;
        final String url;
        final UrlRequest.Callback callback;
        final Executor executor;
        final List<Map.Entry<String, String>> headers = new ArrayList<>();
        String method;
        UploadDataProvider uploadProvider;
        Executor uploadExecutor;

        Builder(JvmCronetEngine engine, String url, UrlRequest.Callback callback, Executor executor) {
            if (url == null) throw new NullPointerException("URL is required.");
            if (callback == null) throw new NullPointerException("Callback is required.");
            if (executor == null) throw new NullPointerException("Executor is required.");
            this.engine = engine;
            this.url = url;
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public Builder setHttpMethod(String method) {
            if (method == null) throw new NullPointerException("Method is required.");
            this.method = method;
            return this;
        }

        @Override
        public Builder addHeader(String header, String value) {
            if (header == null) throw new NullPointerException("Invalid header name.");
            if (value == null) throw new NullPointerException("Invalid header value.");
            headers.add(new AbstractMap.SimpleImmutableEntry<>(header, value));
            return this;
        }

        @Override
        public Builder disableCache() {
            return this;
        }

        @Override
        public Builder setPriority(int priority) {
            return this;
        }

        @Override
        public Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
            if (provider == null) throw new NullPointerException("Invalid UploadDataProvider.");
            if (executor == null) throw new NullPointerException("Invalid UploadDataProvider Executor.");
            this.uploadProvider = provider;
            this.uploadExecutor = executor;
            return this;
        }

        @Override
        public Builder allowDirectExecutor() {
            return this;
        }

        @Override
        public JvmUrlRequest build() {
            return new JvmUrlRequest(this);
        }
    }
}
