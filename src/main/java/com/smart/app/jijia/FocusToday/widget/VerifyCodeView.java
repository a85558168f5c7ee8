// PLACEHOLDER until issue 4/3 merge
package com.smart.app.jijia.FocusToday.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VerifyCodeView extends View {
    public interface CompleteListener {
        void onComplete(String code);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CompleteListener listener) {
    }

    public void reset() {
    }
}
