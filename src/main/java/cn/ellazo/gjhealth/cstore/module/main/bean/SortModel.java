package cn.ellazo.gjhealth.cstore.module.main.bean;

import java.io.Serializable;

/**
 * A row of a letter-indexed list: letters is its index key ("A"-"Z" or "#"), getName the text it
 * is sorted and shown by.
 */
public abstract class SortModel implements Serializable {

    private String letters;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public abstract String getName();
}
