package cn.ellazo.gjhealth.cstore.http.callback;

import com.gjhealth.library.http.model.Response;

/**
 * Like GJCallback, but a transport failure reaches onGError as its code and message.
 */
public abstract class GJNewCallback<T> extends GJCallback<T> {

    public GJNewCallback(Object tag) {
        super(tag);
    }

    public GJNewCallback(Object tag, boolean showLoading) {
        super(tag, showLoading);
    }

    @Override
    protected void onGError(Response<Object> resp) {
        onGError(resp.code(), resp.message());
    }

    protected void onGError(int code, String msg) {
    }
}
