// Stand-in for the maker's com.gjhealth.library (not published): Response, the outcome of a request.
package com.gjhealth.library.http.model;

/**
 * A finished request: the HTTP code (-1 when none was received), its message, the converted body
 * on success and the cause on failure.
 */
public class Response<T> {

    private final int code;
    private final String message;
    private final T body;
    private final Throwable exception;

    private Response(int code, String message, T body, Throwable exception) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(int code, String message, T body) {
        return new Response<>(code, message, body, null);
    }

    public static <T> Response<T> error(int code, String message, Throwable exception) {
        return new Response<>(code, message, null, exception);
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
