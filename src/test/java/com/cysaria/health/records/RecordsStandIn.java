package com.cysaria.health.records;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.cysaria.health.R;
import com.cysaria.health.account.StandInApp;
import com.cysaria.health.app.App;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.retrofit.api.ApiService;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;
import com.cysaria.ksoap.client.health.entity.WsFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, a user with a full identity, and the way to the Mine tab through the login screen. */
final class RecordsStandIn {

    static final String REAL_NAME = "王小明";

    private RecordsStandIn() {
    }

    /** The server with a user who has a full identity, the app pointed at it. */
    static StandInServer start(String mobile) throws Exception {
        StandInServer server = StandInApp.start();
        // The attachment REST client took the base URL of the first server: it is set as the constructor sets it.
        StandInApp.rebuildService("mApiService", ApiService.class, Constants.healthBaseUrl);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StandInApp.newUser(server, "user" + mobile.substring(7), mobile, "secret").set("realName", REAL_NAME)
                .set("sex", 1).set("birthday", "1985-06-01T00:00:00.000+08:00");
        return server;
    }

    /** Logs in on the login screen; the main screen it opens shows the Mine tab. */
    static MainActivity mine(String mobile) throws Exception {
        AppStateManager.getInstance().setState(2); // as the start screen leaves it
        Intent loggedIn = StandInApp.logIn(mobile, "secret");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main.newIntent(loggedIn).resume();
        // the main screen keeps the user as the only person
        StandInApp.waitFor("the user kept as a person", () -> new PatientService().getPatientById(userId()) != null);
        StandInApp.click(main.get(), R.id.rl_tab_mine);
        StandInApp.settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return main.get();
    }

    static String userId() {
        return App.getApp().getLoginInfo().getId();
    }

    /** A record uploaded earlier through the app's own client: its pictures, then the record. */
    static void addRecord(String humanId, String title, int pictures) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            WsFile file = new WsFile();
            String data = Base64.getEncoder().encodeToString(jpeg());
            file.setData(data);
            file.setCount(data.length());
            file.setName("photo" + i);
            file.setSuffix("jpg");
            file.setOffset(0);
            ids.add(App.getApp().getClient().uploadFile(file, "1").substring("success:".length()));
        }
        HumanEmrData record = new HumanEmrData();
        record.setHumanId(humanId);
        record.setTitle(title);
        record.setDescription(title + "的描述");
        record.setDataSrcTime("2026-12-01 09:00:00");
        assertTrue(App.getApp().getHealthService().submitEmrData(record, ids).contains("success"));
    }

    static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** Clicks a row of a list, laid out as the screen shows it. */
    static void clickRow(RecyclerView list, int position) {
        StandInApp.row(list, position).performClick();
    }
}
