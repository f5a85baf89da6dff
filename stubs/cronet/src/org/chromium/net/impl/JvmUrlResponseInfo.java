// Stand-in Cronet engine for running the app on the JVM (Robolectric), not Google's implementation.
// Response info with plain fields.
package org.chromium.net.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.net.UrlResponseInfo;

public class JvmUrlResponseInfo extends UrlResponseInfo {

    private final String url;
    private final List<String> urlChain;
    private final int statusCode;
    private final String statusText;
    private final List<Map.Entry<String, String>> headerList;
    private final Map<String, List<String>> headerMap;
    private volatile long receivedByteCount;

    JvmUrlResponseInfo(String url, List<String> urlChain, int statusCode, String statusText,
            List<Map.Entry<String, String>> headers) {
        this.url = url;
        this.urlChain = Collections.unmodifiableList(new ArrayList<>(urlChain));
        this.statusCode = statusCode;
        this.statusText = statusText == null ? "" : statusText;
        this.headerList = Collections.unmodifiableList(new ArrayList<>(headers));
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, String> e : headers) {
            map.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(e.getValue());
        }
        map.replaceAll((k, v) -> Collections.unmodifiableList(v));
        this.headerMap = Collections.unmodifiableMap(map);
    }

    /** Body bytes received so far (headers are not counted). */
    void addReceivedBytes(long count) {
        receivedByteCount += count;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<String> getUrlChain() {
        return urlChain;
    }

    @Override
    public int getHttpStatusCode() {
        return statusCode;
    }

    @Override
    public String getHttpStatusText() {
        return statusText;
    }

    @Override
    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        return headerList;
    }

    @Override
    public Map<String, List<String>> getAllHeaders() {
        return headerMap;
    }

    @Override
    public boolean wasCached() {
        return false;
    }

    @Override
    public String getNegotiatedProtocol() {
        return "http/1.1";
    }

    @Override
    public String getProxyServer() {
        return "";
    }

    @Override
    public long getReceivedByteCount() {
        return receivedByteCount;
    }
}
