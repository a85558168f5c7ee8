// Stand-in for the uikit SDK's settings row with a switch at its end.
package com.smart.system.uikit.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SettingItemSwitch extends SettingItem {
    private final Switch switchView;

    public SettingItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchView = new Switch(context);
        addView(switchView);
    }

    public Switch getSwitch() {
        return switchView;
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }
}
