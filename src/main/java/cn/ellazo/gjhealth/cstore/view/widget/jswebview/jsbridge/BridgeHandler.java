package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

/**
 * A native handler the page calls by name; it answers through the given function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
