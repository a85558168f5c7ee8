/*
 * A string-to-string HashMap with chainable typed puts. Ints and booleans are stored as their
 * String.valueOf text, and putString stores a null value as the literal "null".
 */
package com.smart.app.jijia.FocusToday.analysis;

import java.util.HashMap;

public class DataMap extends HashMap<String,String> {

    public static DataMap create() {
        return new DataMap();
    }

    public DataMap putInt(String key,int value) {
        super.put(key,String.valueOf(value));
        return this;
    }

    public DataMap putString(String key, String value) {
        super.put(key,value == null ? "null" : value);
        return this;
    }

    public DataMap putBoolean(String key, boolean value) {
        super.put(key,String.valueOf(value));
        return this;
    }
}
