/*
 * A white ListView of plain text rows with two ways to fill it. keys holds one string per row in
 * row order, either the names themselves or the map keys, so a row position maps back to what a
 * click reports. The position listener ignores keys, while the user listener looks up keys by
 * position; both go through setOnItemClickListener, so setting one replaces the other.
 */
package com.cysaria.health.widget.doubleGrid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaria.health.common.entity.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A one-column list of names reporting the tapped row's position, or the tapped user's key. */
public class SingleListView extends ListView {

    /**
     * After either setter this has the same size and order as the adapter's rows, which the user
     * click relies on.
     */
    private final List<String> keys = new ArrayList<>();

    public SingleListView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
    }

    public void setItems(Context context, List<String> names) {
        keys.clear();
        keys.addAll(names);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    /** Shows each user's real name (the key when it has none); clicks report the key. */
    public void setUserMap(Context context, Map<String, User> users) {
        keys.clear();
        List<String> names = new ArrayList<>();
        // Keys and names are added in the same pass, so they keep the map's iteration order
        // together; for example {"u1": a user named Ann, "u2": null} shows the rows Ann and u2,
        // and clicks report u1 or u2.
        for (Map.Entry<String, User> entry : users.entrySet()) {
            keys.add(entry.getKey());
            String realName = entry.getValue() != null ? entry.getValue().getRealName() : null;
            names.add(TextUtils.isEmpty(realName) ? entry.getKey() : realName);
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    public void setOnClick(final OnItemClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(position);
            }
        });
    }

    public void setOnClick(final OnUserClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After setItems, keys holds the names, so this reports the tapped name itself.
                listener.onUserClick(keys.get(position));
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnUserClickListener {
        void onUserClick(String userName);
    }
}
