// Stand-in for the pure-info content SDK's feed fragment: a fixed list of news items, each opening
// its detail page.
package com.smart.system.pureinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class PureInfoFragment extends Fragment {
    public static final String ARG_TEMPLATE_ID = "templateId";
    public static final String ARG_SHOW_TITLE = "showTitle";

    public static PureInfoFragment newInstance() {
        return new PureInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        if (getArguments() == null || getArguments().getBoolean(ARG_SHOW_TITLE, true)) {
            TextView title = new TextView(inflater.getContext());
            title.setText("资讯");
            title.setTextSize(20);
            list.addHeaderView(title);
        }
        String[] items = new String[10];
        for (int i = 0; i < items.length; i++) {
            items[i] = "资讯 " + (i + 1);
        }
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof String) {
                startActivity(new Intent(getContext(), PureInfoDetailActivity.class)
                        .putExtra(PureInfoDetailActivity.EXTRA_TITLE, (String) item));
            }
        });
        return list;
    }
}
