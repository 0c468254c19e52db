/*
 * Starts the StandInServer and launches the app so that assets.db is in place, then builds an
 * AreaPickerView on a plain activity and reads its list through the adapter. Each row is bound by
 * hand into a fresh view holder, so no layout pass is needed to see or click it. Clicking a
 * province makes the same list show its cities, and clicking a city shows its districts.
 */
package com.cysaria.health.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cysaria.health.account.StandInApp;
import com.cysaria.health.common.R;
import com.cysaria.health.common.widget.pickerview.area.AreaPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The area picker reads the areas of assets.db, as the app's start (the splash) copies it. */
@RunWith(RobolectricTestRunner.class)
public class AreaPickerResTest {

    @Test
    public void areaPickerListsProvincesThenCitiesFromAssetsDb() throws Exception {
        StandInServer server = StandInApp.start();
        StandInApp.launchApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AreaPickerView picker = new AreaPickerView(activity);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerView);
        String provinces = rows(list);
        // The list is compared as joined text so that a failure prints it; 31 names mean 31
        // comma-separated parts.
        assertEquals(provinces, 31, provinces.split(",").length);
        assertTrue(provinces, provinces.startsWith("北京市,天津市,河北省,") && provinces.endsWith(",新疆维吾尔自治区"));

        // Position 16 is the seventeenth province, expected to be 湖北省; position 0 among its cities
        // is 武汉市.
        pick(list, 16);
        assertEquals("湖北省", ((TextView) picker.findViewById(R.id.tv_province)).getText().toString());
        assertTrue(rows(list), rows(list).startsWith("武汉市,黄石市,"));
        pick(list, 0);
        assertTrue(rows(list), rows(list).contains(",洪山区,"));
        StandInApp.stop(server);
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String rows(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (i > 0) names.append(',');
            names.append(((TextView) bind(list, i).itemView.findViewById(R.id.tv_name)).getText());
        }
        return names.toString();
    }

    private static void pick(RecyclerView list, int position) {
        bind(list, position).itemView.findViewById(R.id.root_layout).performClick();
    }
}
