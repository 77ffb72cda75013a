package cn.ellazo.gjhealth.cstore.http.callback;

import cn.ellazo.gjhealth.cstore.http.model.GResponse;

import com.gjhealth.library.http.callback.Callback;
import com.gjhealth.library.http.model.Response;
import com.gjhealth.library.http.utils.Convert;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply into GResponse<T>, T being the type argument of the anonymous subclass.
 * Every reply with a body reaches onGSuccess; transport failures reach onGError.
 */
public abstract class GJCallback<T> implements Callback<T> {
    protected Object tag;
    protected boolean showLoading;

    public GJCallback(Object tag) {
        this(tag, true);
    }

    public GJCallback(Object tag, boolean showLoading) {
        this.tag = tag;
        this.showLoading = showLoading;
    }

    @Override
    public Object convertResponse(String body) throws Exception {
        return Convert.fromJson(body, responseType(getClass()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Response<Object> response) {
        onGSuccess((GResponse<T>) response.body());
    }

    @Override
    public void onError(Response<Object> response) {
        onGError(response);
    }

    @Override
    public void onFinish() {
        onGFinish();
    }

    public abstract void onGSuccess(GResponse<T> resp);

    protected void onGError(Response<Object> resp) {
    }

    public void onGFinish() {
    }

    /**
     * GResponse of the first type argument given to GJCallback or GJNewCallback in the class's
     * hierarchy.
     */
    private static Type responseType(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Type data = ((ParameterizedType) type).getActualTypeArguments()[0];
        return TypeToken.getParameterized(GResponse.class, data).getType();
    }
}
