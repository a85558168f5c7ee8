/*
 * An EditText limited to four masked digits whose TextWatcher calls the listener whenever the text
 * reaches full length; reset empties it for the next try.
 */
package com.smart.app.jijia.FocusToday.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/** Entry of a four-digit code; the listener gets the code once all four digits are typed. */
public class VerifyCodeView extends EditText {
    public static final int LENGTH = 4;

    public interface CompleteListener {
        void onComplete(String code);
    }

    private CompleteListener listener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number class with the password variation gives a numeric keyboard and masks the
        // typed digits.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter cuts typing and pastes at LENGTH, so the text never exceeds four and the
        // check below can use ==.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves four characters, so replacing a digit of a
                // full entry fires again; with no listener the completion is dropped.
                if (s.length() == LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setListener(CompleteListener listener) {
        this.listener = listener;
    }

    /** Clears the entry for a new code. */
    public void reset() {
        // The watcher sees length 0 here, so reset never fires the listener.
        setText("");
    }
}
