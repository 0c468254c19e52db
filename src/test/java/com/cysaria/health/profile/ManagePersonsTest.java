/*
 * Drives the screen that lists a user's persons against the server, which files them in its human
 * table under the user's id. Persons are added through the editor screen, through the app's own
 * client, or straight into the server table, and the list is paused and resumed to pick up rows it
 * did not add itself. Each text row of the editor opens EditUserInfoActivity for a result; fill
 * types into it, completes it and hands the result back, and addLiSi strings these steps together
 * before pressing save. Toasts and server rows tell success from refusal, and with eight persons
 * the add button refuses a ninth.
 */
package com.cysaria.health.profile;

import android.content.Intent;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.ui.activity.EditHumanInfoActivity;
import com.cysaria.health.ui.activity.EditUserInfoActivity;
import com.cysaria.health.ui.activity.PersonManagerActivity;
import com.cysaria.ksoap.client.health.entity.HumanInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.profile.ProfileStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine -> PersonManagerActivity: add a person through the editor, delete one, and a ninth person refused. */
@RunWith(RobolectricTestRunner.class)
public class ManagePersonsTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void addsDeletesAndRefusesANinth() throws Exception {
        server = start("13900000124");
        // The logged-in user's id is the userId under which the server files each human row.
        final String userId = App.getApp().getLoginInfo().getId();
        final ActivityController<PersonManagerActivity> list = Robolectric.buildActivity(PersonManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonManagerActivity.class)).setup();
        // Lets the list's first load finish before the add button is pressed.
        settle();

        EditHumanInfoActivity editor = addLiSi(list.get());
        waitFor("the person added", editor::isFinishing);
        assertEquals("添加成功", toast());
        // The first row for this user is the one just added, since the new user starts with none.
        Xml added = server.select("human", "userId", userId).get(0);
        assertEquals("李四", added.get("name"));
        assertEquals("13812345678", added.get("mobile"));
        // The woman chosen in the editor arrives on the server as sex "0"; the men added below use
        // 1.
        assertEquals("0", added.get("sex"));

        // seven more, through the app's own client: eight in all
        for (int i = 2; i <= 8; i++) {
            HumanInfo human = new HumanInfo();
            human.setName("家人" + i);
            human.setMobile("1381234567" + i);
            human.setSex(1);
            human.setBirthday(new java.util.Date(0));
            assertTrue(App.getApp().getUserService().addHuman(human).contains("success"));
        }
        // These persons were added without the screen's knowledge, so it is paused and resumed
        // before the wait for 家人8 to show.
        list.pause().resume();
        waitFor("eight persons listed", () -> describe(list.get()).contains("[家人8]"));
        // a man stays a man: the editor shows 男, and a new name and phone keep his sex; the local row takes the new name
        clickText(list.get().getWindow().getDecorView(), "家人2");
        editor = next(EditHumanInfoActivity.class);
        assertEquals("男", ((TextView) editor.findViewById(R.id.edit_sex)).getText().toString());
        click(editor, R.id.rl_name);
        fill(editor, "王五");
        click(editor, R.id.rl_phone);
        fill(editor, "13800000002");
        click(editor, R.id.rl_complete);
        settle();
        clickText("保存");
        waitFor("the person saved", () -> "更新成功".equals(toast()));
        // 家人2 was added with sex 1; after only the name and phone change, the server row found by
        // the new phone still holds "1".
        assertEquals("1", server.find("human", "mobile", "13800000002").get("sex"));
        Patient edited = null;
        // The local patient store is searched by the new phone, and the matching patient must
        // carry the new name.
        for (Patient patient : new PatientService().getPatients()) if ("13800000002".equals(patient.getPhone())) edited = patient;
        assertEquals("王五", edited.getRealName());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        click(list.get(), R.id.rl_add);
        // At eight persons the add button shows this toast and starts nothing.
        assertEquals("亲,绑定人数超出限制哦", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        clickText(list.get().getWindow().getDecorView(), "李四");
        editor = next(EditHumanInfoActivity.class);
        click(editor, R.id.rl_complete);
        settle();
        // For an existing person, completing offers 删除, which deletes the person instead of
        // saving.
        clickText("删除");
        waitFor("the person deleted", editor::isFinishing);
        assertEquals("删除成功", toast());
        // Eight persons minus the deleted one leaves seven rows on the server.
        assertEquals(7, server.select("human", "userId", userId).size());
        list.pause().resume();
        waitFor("the list without 李四", () -> describe(list.get()).contains("[家人8]") && !describe(list.get()).contains("[李四]"));
        click(list.get(), R.id.rl_add);
        // Below the limit again, the add button must start the editor.
        next(EditHumanInfoActivity.class);
    }

    @Test
    public void refusedAddKeepsTheEditor() throws Exception {
        server = start("13900000125");
        final String userId = App.getApp().getLoginInfo().getId();
        final ActivityController<PersonManagerActivity> list = Robolectric.buildActivity(PersonManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonManagerActivity.class)).setup();
        settle();
        // eight persons added from another device: the server is full, the app's list still empty
        for (int i = 1; i <= 8; i++) {
            // The rows go straight into the server table, so the server counts eight while the
            // app's list, already loaded, stays empty and lets the add through.
            server.table("human").add(new Xml("humanInfo").set("id", server.newId()).set("userId", userId).set("name", "家人" + i).set("sex", 1));
        }
        EditHumanInfoActivity editor = addLiSi(list.get());
        waitFor("the refusal", () -> "添加失败，请重试".equals(toast()));
        // After the wait, settling and reading the toast again shows that no later toast replaced
        // the refusal.
        settle();
        assertEquals("添加失败，请重试", toast());
        // A refused add leaves the editor open, so the entered values are not lost.
        assertFalse(editor.isFinishing());
    }

    /** EditUserInfoActivity, as the editor's row started it: types the value and returns it. */
    private static void fill(EditHumanInfoActivity editor, String value) {
        EditUserInfoActivity edit = child(editor, EditUserInfoActivity.class);
        type(edit, R.id.et_content, value);
        click(edit, R.id.rl_complete);
        // back checks that the edit screen finished and then delivers its result to the editor.
        back(editor, edit);
    }

    /** Adds 李四 (a woman, 13812345678) through the list's add button and saves; the editor is returned. */
    private static EditHumanInfoActivity addLiSi(PersonManagerActivity list) throws Exception {
        click(list, R.id.rl_add);
        EditHumanInfoActivity editor = next(EditHumanInfoActivity.class);
        click(editor, R.id.rl_name);
        fill(editor, "李四");
        click(editor, R.id.rl_phone);
        fill(editor, "13812345678");
        click(editor, R.id.rl_sex);
        // The sex row opens a choice where 女 is picked by its text.
        clickText("女");
        click(editor, R.id.rl_brithday);
        // 完成 confirms the birthday picker with whatever date it shows.
        clickText("完成");
        click(editor, R.id.rl_complete);
        settle();
        // Save is pressed on the confirmation that rl_complete brought up; the callers then wait
        // for its outcome.
        clickText("保存");
        return editor;
    }
}
