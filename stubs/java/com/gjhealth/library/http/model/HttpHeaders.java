// Stand-in for the maker's com.gjhealth.library (not published): HttpHeaders, request headers.
package com.gjhealth.library.http.model;

import java.util.LinkedHashMap;

/**
 * Request headers in insertion order; a name put again replaces its value, a null value is skipped.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
