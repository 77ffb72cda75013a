/*
 * Travels in the picker's start bundle under TAG; a null userList means nobody starts checked, and
 * the picker then does not fall back to PersonSelectManager.
 */
package cn.ellazo.gjhealth.cstore.module.addressbook.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The page's personSelectJSBridge message: the people already picked.
 */
public class PersonSelectJSParam implements Serializable {
    public static final String TAG = "PersonSelectJSParam";

    public ArrayList<AddressBookBean> userList;

    public ArrayList<AddressBookBean> getUserList() {
        return userList;
    }
}
