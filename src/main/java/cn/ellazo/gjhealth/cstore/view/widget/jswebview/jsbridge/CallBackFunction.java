package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

/**
 * Receives the answer of a bridge call.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
