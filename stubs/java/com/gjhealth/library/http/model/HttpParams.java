// Stand-in for the maker's com.gjhealth.library (not published): HttpParams, query parameters of a request.
package com.gjhealth.library.http.model;

import java.util.LinkedHashMap;

/**
 * Query parameters in insertion order; a key put again replaces its value, a null value is skipped.
 */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }
}
