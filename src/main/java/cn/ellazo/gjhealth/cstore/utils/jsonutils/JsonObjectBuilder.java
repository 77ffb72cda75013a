/*
 * Chains key-value additions into one Gson JsonObject, which toString() renders as JSON text for a
 * web page.
 */
package cn.ellazo.gjhealth.cstore.utils.jsonutils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Builds the JSON object handed back to a web page; toString() is its JSON text.
 */
public class JsonObjectBuilder {
    private final JsonObject object = new JsonObject();

    /**
     * Adding the same key again replaces the earlier value, since JsonObject keeps one entry per
     * key.
     */
    public JsonObjectBuilder append(String key, String value) {
        // A null string is stored as JSON null.
        object.addProperty(key, value);
        return this;
    }

    public JsonObjectBuilder append(String key, Number value) {
        object.addProperty(key, value);
        return this;
    }

    public JsonObjectBuilder append(String key, boolean value) {
        object.addProperty(key, value);
        return this;
    }

    public JsonObjectBuilder append(String key, JsonElement value) {
        object.add(key, value);
        return this;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
