// Stand-in for Agora RTC's RtcEngine (the served AAR needs its native libraries): a video engine with
// no media. Calls succeed. Channels are kept across the engines of the process: joining one reports
// onJoinChannelSuccess, tells the members already there (onUserJoined) and them to the newcomer;
// leaving tells the others (onUserOffline, USER_OFFLINE_QUIT). Events run at once on the caller's thread.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static int nextUid = 1000;
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Context and appId are ignored, so creation never fails here, whereas the SDK throws when it
     * cannot initialise.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    /**
     * Nothing is drawn into the canvas's view here, whereas the SDK renders the local camera into
     * it; setupRemoteVideo below likewise shows nothing.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    /** uid 0 lets the engine assign one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel != null) return -17; // ERR_JOIN_CHANNEL_REJECTED: already in a channel
            channel = channelName;
            this.uid = uid != 0 ? uid : nextUid++;
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, name -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        // The token is not checked here, so any token joins.
        handler.onJoinChannelSuccess(channelName, this.uid, 0);
        for (RtcEngine other : others) {
            other.handler.onUserJoined(this.uid, 0);
            handler.onUserJoined(other.uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null) return 0;
            others = CHANNELS.get(channel);
            others.remove(this);
            if (others.isEmpty()) CHANNELS.remove(channel);
            others = new ArrayList<>(others);
            channel = null;
        }
        for (RtcEngine other : others) other.handler.onUserOffline(uid, Constants.USER_OFFLINE_QUIT);
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int enableLastmileTest() {
        return 0;
    }

    public int disableLastmileTest() {
        return 0;
    }
}
