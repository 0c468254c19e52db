package probe;
import android.app.Activity;
import com.umeng.analytics.MobclickAgent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UmengProbeTest {
  @Test public void runs() throws Exception {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    MobclickAgent.onResume(a);
    MobclickAgent.onEvent(a, "evt");
    MobclickAgent.onProfileSignIn("u1");
    MobclickAgent.onProfileSignOff();
    MobclickAgent.onPause(a);
    Thread.sleep(2000);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    System.out.println("UMENG-PROBE-OK");
  }
}
