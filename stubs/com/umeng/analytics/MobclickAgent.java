// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common). The served 9.8.9 AAR fails the
// JVM's bytecode verifier (class version 51 without stack map frames), so this one records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
