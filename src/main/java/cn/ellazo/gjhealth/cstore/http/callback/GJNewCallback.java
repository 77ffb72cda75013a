package cn.ellazo.gjhealth.cstore.http.callback;

import cn.ellazo.gjhealth.cstore.http.model.GResponse;

import com.gjhealth.library.http.callback.Callback;
import com.gjhealth.library.http.model.Response;
import com.gjhealth.library.http.utils.Convert;

/**
 * Like GJCallback, but a transport failure reaches onGError as its code and message.
 */
public abstract class GJNewCallback<T> implements Callback<T> {
    protected Object tag;
    protected boolean showLoading;

    public GJNewCallback(Object tag) {
        this(tag, true);
    }

    public GJNewCallback(Object tag, boolean showLoading) {
        this.tag = tag;
        this.showLoading = showLoading;
    }

    @Override
    public Object convertResponse(String body) throws Exception {
        return Convert.fromJson(body, GJCallback.responseType(getClass()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Response<Object> response) {
        onGSuccess((GResponse<T>) response.body());
    }

    @Override
    public void onError(Response<Object> response) {
        onGError(response.code(), response.message());
    }

    @Override
    public void onFinish() {
        onGFinish();
    }

    public abstract void onGSuccess(GResponse<T> resp);

    protected void onGError(int code, String msg) {
    }

    public void onGFinish() {
    }
}
