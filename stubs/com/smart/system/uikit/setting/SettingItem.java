// Stand-in for the uikit SDK's settings row: a title on the left and a value on the right.
package com.smart.system.uikit.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingItem extends LinearLayout {
    private final TextView titleView;
    private final TextView valueView;

    /** The title comes from the layout's android:text. */
    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF222222);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = new TextView(context);
        valueView.setTextSize(14);
        valueView.setTextColor(0xFF888888);
        addView(valueView);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        setTitle(a.getText(0));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setValue(CharSequence value) {
        valueView.setText(value);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getValueTextView() {
        return valueView;
    }
}
