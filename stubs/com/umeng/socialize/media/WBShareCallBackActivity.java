// Stand-in for Umeng share's Weibo callback activity: a plain Activity (the app subclasses it empty).
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
