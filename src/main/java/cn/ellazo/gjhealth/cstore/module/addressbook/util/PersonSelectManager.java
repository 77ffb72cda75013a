package cn.ellazo.gjhealth.cstore.module.addressbook.util;

import cn.ellazo.gjhealth.cstore.module.addressbook.model.AddressBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the people picked in the address book between the web page and the picker screen.
 */
public class PersonSelectManager {
    private static PersonSelectManager instance;
    private ArrayList<AddressBookBean> selectPerson;

    public static synchronized PersonSelectManager getInstance() {
        if (instance == null) {
            instance = new PersonSelectManager();
        }
        return instance;
    }

    /**
     * Keeps a copy of the list; null clears the selection.
     */
    public void setSelectPerson(List<AddressBookBean> list) {
        selectPerson = list == null ? null : new ArrayList<>(list);
    }

    public ArrayList<AddressBookBean> getSelectPerson() {
        return selectPerson;
    }
}
