package cn.ellazo.gjhealth.cstore.http.model;

import java.io.Serializable;

/**
 * The server's reply envelope: {"code": ..., "msg": ..., "data": ...}.
 */
public class GResponse<T> implements Serializable {
    public static final int CODE_OK = 200;

    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == CODE_OK;
    }
}
