// Stand-in for the pure-info content SDK's news detail page: shows the item's title.
package com.smart.system.pureinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PureInfoDetailActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(20);
        setContentView(title);
    }
}
