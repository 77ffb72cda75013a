package cn.ellazo.gjhealth.cstore.common;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map (e.g. the page's route message) as one serializable extra.
 */
public class SerializableMap implements Serializable {
    public Map map;
}
