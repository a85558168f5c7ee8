// PLACEHOLDER until issue 4/3 merge
package com.smart.app.jijia.FocusToday.ui;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {
    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        onSingleClick(v);
    }
}
