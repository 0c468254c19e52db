/*
 * Adds one record with two pictures and opens it from the records list. ShowEmrDataActivity must
 * show the user's name, the description that addRecord builds from the title, and two picture rows
 * once they load. Clicking the second picture opens ShowPictureActivity. The second entry of its
 * "photosUrl" list must be the id of the second attachment under the record, and the page label
 * must read "2 / 2".
 */
package com.cysaria.health.records;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.GetHumanEmrDataActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.ShowEmrDataActivity;
import com.cysaria.health.ui.activity.ShowPictureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.records.RecordsStandIn.*;
import static org.junit.Assert.assertEquals;

/** Mine -> GetHumanEmrDataActivity -> a record's ShowEmrDataActivity (its pictures by attachment id) -> ShowPictureActivity. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void showsTheRecordAndItsPictures() throws Exception {
        server = RecordsStandIn.start("13900001602");
        MainActivity main = mine("13900001602");
        // Two pictures, so the detail and picture screens have more than one to order.
        addRecord(userId(), "膝关节X光", 2);
        tap(main.getWindow().getDecorView(), "病历", describe(main));
        final GetHumanEmrDataActivity list = next(GetHumanEmrDataActivity.class);
        waitFor("the record", () -> describe(list).contains("[膝关节X光]"));
        // Row 0 is the only record this user has.
        clickRow((RecyclerView) list.findViewById(R.id.recyclerview), 0);

        final ShowEmrDataActivity detail = next(ShowEmrDataActivity.class);
        assertEquals(REAL_NAME, ((TextView) detail.findViewById(R.id.tv_patient_name)).getText().toString());
        assertEquals("膝关节X光的描述", ((TextView) detail.findViewById(R.id.tv_describe_content)).getText().toString());
        final RecyclerView photos = (RecyclerView) detail.findViewById(R.id.lv_gallery);
        // The picture rows arrive after the screen opens, so the count is polled until it reaches
        // 2.
        waitFor("the pictures", () -> photos.getAdapter().getItemCount() == 2);
        clickRow(photos, 1);

        ShowPictureActivity picture = next(ShowPictureActivity.class);
        // Attachments whose parentId is the record's attachmentId, in the server's order. Their
        // ids, not URLs, are what the picture screen receives.
        List<Xml> files = server.select("attachment", "parentId", server.table("emr").get(0).get("attachmentId"));
        assertEquals(files.get(1).get("id"), picture.getIntent().getStringArrayListExtra("photosUrl").get(1));
        // The page label counts from one: index 1 of two pictures reads "2 / 2".
        assertEquals("2 / 2", ((TextView) picture.findViewById(R.id.tv_page)).getText().toString());
    }
}
