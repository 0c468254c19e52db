/*
 * Checks how BaseActivity.requestPermission handles the user's answer, using a bare subclass with
 * no presenter. The helper ask registers a callback that records "granted" and returns the request
 * Robolectric's shadow saw last. A refusal must show the rationale text as a toast and record
 * nothing. A grant must call the callback, and once the permission is held, a new request must
 * call it straight away without asking again.
 */
package com.cysaria.health.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionRequestTest {

    /** A screen that asks as the app's screens do, through BaseActivity.requestPermission. */
    public static class HostActivity extends BaseActivity implements BaseMarker {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            createPermissionRequest();
        }

        @Override
        protected BasePresenter createPresenter() {
            return null;
        }
    }

    /**
     * The rationale string passed here is the text the refusal toast is expected to show.
     */
    private ShadowActivity.PermissionsRequest ask(HostActivity activity, final List<String> answers) {
        activity.requestPermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }
        }, "拍照需要相机权限", Manifest.permission.CAMERA);
        return shadowOf(activity).getLastRequestedPermission();
    }

    @After
    public void resetAppState() {
        // Sets the shared AppStateManager state to -1 after each test, so the test's setState(2)
        // does not carry into other tests in the same process.
        AppStateManager.getInstance().setState(-1);
    }

    @Test
    public void requestAnswersWhatTheUserChose() {
        // as after the splash: BaseActivity then does not re-initialise the app
        AppStateManager.getInstance().setState(2);
        List<String> answers = new ArrayList<>();

        HostActivity refusing = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = ask(refusing, answers);
        refusing.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拍照需要相机权限", ShadowToast.getTextOfLatestToast());

        HostActivity granting = Robolectric.buildActivity(HostActivity.class).setup().get();
        asked = ask(granting, answers);
        // The shadow must hold the permission; otherwise the later ask would raise a new request
        // instead of answering at once.
        shadowOf(granting).grantPermissions(Manifest.permission.CAMERA);
        granting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // once granted, nothing is asked: the answer comes at once
        assertSame(asked, ask(granting, answers));

        // One entry comes from the granted result and one from the ask after it; the refusal adds
        // none.
        assertEquals("[granted, granted]", answers.toString());
    }
}
