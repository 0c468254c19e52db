// Stand-in for Agora RTC's Constants: the user-offline reasons the app reads.
package io.agora.rtc;

public class Constants {
    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_DROPPED = 1;
}
