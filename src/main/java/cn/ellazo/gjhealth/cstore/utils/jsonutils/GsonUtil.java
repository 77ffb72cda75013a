package cn.ellazo.gjhealth.cstore.utils.jsonutils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Gson helpers for the JSON the web pages send.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * The JSON object text parses to; throws JsonParseException (or IllegalStateException) when
     * it is not a JSON object.
     */
    public static JsonObject getRootJsonObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * True when the text is one whole JSON object or array.
     */
    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }

    public static JsonArray ListToJsonArrary(List<?> list) {
        return GSON.toJsonTree(list).getAsJsonArray();
    }
}
