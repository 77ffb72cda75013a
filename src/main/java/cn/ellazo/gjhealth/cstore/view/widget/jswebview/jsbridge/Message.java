package cn.ellazo.gjhealth.cstore.view.widget.jswebview.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One bridge message, in either direction. A call carries handlerName, data and, when the caller
 * waits for an answer, a callbackId; an answer carries responseId (the call's callbackId) and
 * responseData.
 */
public class Message {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(CALLBACK_ID, callbackId);
            object.put(RESPONSE_ID, responseId);
            object.put(RESPONSE_DATA, responseData);
            object.put(DATA, data);
            object.put(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Reads the page's queue: a JSON array of messages. Object values of data/responseData are
     * kept as their JSON text.
     */
    public static List<Message> toArrayList(String json) {
        List<Message> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Message m = new Message();
                m.callbackId = text(object, CALLBACK_ID);
                m.responseId = text(object, RESPONSE_ID);
                m.responseData = text(object, RESPONSE_DATA);
                m.data = text(object, DATA);
                m.handlerName = text(object, HANDLER_NAME);
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String text(JSONObject object, String key) {
        return object.isNull(key) ? null : String.valueOf(object.opt(key));
    }
}
