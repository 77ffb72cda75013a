// Stand-in for the maker's com.gjhealth.library (not published): Callback, what a request reports to.
package com.gjhealth.library.http.callback;

import com.gjhealth.library.http.model.Response;

/**
 * convertResponse runs on the request's worker thread; the others on the main thread, onFinish
 * after onSuccess or onError.
 */
public interface Callback<T> {

    Object convertResponse(String body) throws Exception;

    void onSuccess(Response<Object> response);

    void onError(Response<Object> response);

    void onFinish();
}
