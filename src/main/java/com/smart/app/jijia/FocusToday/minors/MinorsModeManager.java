// PLACEHOLDER until issue 4/3 merge
package com.smart.app.jijia.FocusToday.minors;

import android.app.Activity;

public class MinorsModeManager {
    public static MinorsModeManager getInstance() {
        return new MinorsModeManager();
    }

    public void enableMinorsMode(Activity activity, String code) {
    }
}
