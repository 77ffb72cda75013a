package cn.ellazo.gjhealth.cstore.module.addressbook.model;

import java.io.Serializable;

/**
 * A person of the address book; picked people are handed to the page as JSON of these fields.
 */
public class AddressBookBean implements Serializable {

    public String userId;
    public String userName;
    public String phone;
    public String storeName;
}
