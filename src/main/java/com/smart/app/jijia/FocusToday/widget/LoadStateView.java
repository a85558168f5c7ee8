package com.smart.app.jijia.FocusToday.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A page over the content that tells why no content is shown: an image and a text. */
public class LoadStateView extends LinearLayout {
    private final ImageView image;
    private final TextView text;

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        addView(image = new ImageView(context));
        addView(text = new TextView(context));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        text.setPadding(0, 24, 0, 0);
    }

    public void setGone() {
        setVisibility(GONE);
    }

    /** Shows the page with the image and text; a tap on it goes to listener (none when null). */
    public void showLoadErrorPage(String text, int drawableRes, View.OnClickListener listener) {
        image.setImageResource(drawableRes);
        this.text.setText(text);
        setOnClickListener(listener);
        setClickable(listener != null);
        setVisibility(VISIBLE);
    }
}
