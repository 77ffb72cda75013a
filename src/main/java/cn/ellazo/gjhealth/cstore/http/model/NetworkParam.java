package cn.ellazo.gjhealth.cstore.http.model;

/**
 * What a failed request hands to a view: the error code and its message.
 */
public class NetworkParam {
    public int code;
    public String msg;

    public NetworkParam(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
