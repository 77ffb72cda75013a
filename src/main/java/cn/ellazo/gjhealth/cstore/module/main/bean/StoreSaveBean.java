package cn.ellazo.gjhealth.cstore.module.main.bean;

/**
 * Answer to saving the chosen store: result is true when the server accepted it.
 */
public class StoreSaveBean {

    public boolean result;
}
