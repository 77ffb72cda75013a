// Stand-in for the maker's com.gjhealth.library (not published): GHttp, the HTTP entry point (base URL, common params/headers, GET requests).
package com.gjhealth.library.http;

import com.gjhealth.library.http.model.HttpHeaders;
import com.gjhealth.library.http.model.HttpParams;
import com.gjhealth.library.http.request.GetRequest;

/**
 * Holds the base URL and the params/headers sent with every request.
 */
public class GHttp {

    private static final GHttp INSTANCE = new GHttp();

    private volatile String baseUrl = "";
    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();

    public static GHttp getInstance() {
        return INSTANCE;
    }

    /**
     * A GET to {@link #getBaseUrl()} + path.
     */
    public static <T> GetRequest<T> get(String path) {
        return new GetRequest<>(path);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public GHttp addCommonParams(HttpParams params) {
        synchronized (commonParams) {
            commonParams.put(params);
        }
        return this;
    }

    public GHttp addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.put(headers);
        }
        return this;
    }

    /** A copy of the common params, taken when a request starts. */
    public HttpParams getCommonParams() {
        HttpParams copy = new HttpParams();
        synchronized (commonParams) {
            copy.put(commonParams);
        }
        return copy;
    }

    /** A copy of the common headers, taken when a request starts. */
    public HttpHeaders getCommonHeaders() {
        HttpHeaders copy = new HttpHeaders();
        synchronized (commonHeaders) {
            copy.put(commonHeaders);
        }
        return copy;
    }
}
