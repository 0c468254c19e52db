/*
 * Runs ResetPasswordPresenter.sendVerifyCode against a StandInServer, with a proxy RegisterView
 * that records every call as its name plus first argument. setUp points the common SOAP service at
 * the server and rebuilds the app's client. It then swaps the Rx schedulers: computation work goes
 * onto a TestScheduler, so countdown time moves only when the test advances it. Io and main-thread
 * work go onto trampoline, so network and UI work run at once on the test thread. tearDown resets
 * the plugin hooks so later tests get real schedulers.
 */
package com.cysaria.health.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysaria.health.app.App;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.mvp.view.RegisterView;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

/** The send-code button: the SMS goes out, the button counts 60 seconds down once a second, then comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VerifyCodeCountdownTest {
    private StandInServer server;
    /**
     * The same instance is handed out by setUp's computation hook; only advanceTimeBy moves its
     * time.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Constants.commonServiceWsdl = server.baseUrl() + "/health/services/soap/health/common?wsdl";
        // This runs after the WSDL address is changed, so the rebuilt client talks to the server.
        App.getInstance().initClient();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void sendCodeCountsDownSixtySecondsThenEnablesTheButton() {
        final List<String> calls = new ArrayList<>();
        RegisterView view = (RegisterView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RegisterView.class}, (proxy, method, args) -> {
                    // Calls are recorded as, for example, "showCountdown 60"; substring(14) below
                    // strips "showCountdown " to leave "60".
                    calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    // getPhone is the only call that needs a value; every other call gets null,
                    // which suits void methods.
                    return method.getName().equals("getPhone") ? "13812345678" : null;
                });
        ResetPasswordPresenter presenter = new ResetPasswordPresenter();
        presenter.attachView(view);
        presenter.sendVerifyCode();

        assertEquals("13812345678", server.table("sms").get(0).get("mobile"));
        assertTrue(calls.contains("setRequestCodeClickable false"));
        clock.advanceTimeBy(58, TimeUnit.SECONDS);
        List<String> ticks = new ArrayList<>();
        for (String call : calls) {
            if (call.startsWith("showCountdown")) ticks.add(call.substring(14));
        }
        // At time 0 the view shows 60, then one tick each second up to 58 seconds shows 59 down to
        // 2. That makes 59 ticks, and index 58 is "2".
        assertEquals(59, ticks.size());
        assertEquals("60", ticks.get(0));
        assertEquals("2", ticks.get(58));
        assertTrue(!calls.contains("setRequestCodeClickable true"));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // The last second shows 1 and re-enables the button. One more call is recorded after those
        // two, so they are read at size-3 and size-2.
        assertEquals("showCountdown 1", calls.get(calls.size() - 3));
        assertEquals("setRequestCodeClickable true", calls.get(calls.size() - 2));
    }
}
