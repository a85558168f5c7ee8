/*
 * Holds one shared default Gson instance for JSON conversion.
 */
package com.smart.app.jijia.FocusToday.json;

import com.google.gson.Gson;

public class GsonHolder {
    public static final Gson gson = new Gson();
}
