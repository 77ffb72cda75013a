package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.io.Serializable;

/**
 * The page's tagSelectJSBridge message: which patient's tag list to edit.
 */
public class TagSelectJSParam implements Serializable {
    public String title;
    public String patientId;
    public String type;
}
