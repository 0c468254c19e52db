/*
 * Runs one video call screen for either side of a one-to-one call. The signalling API carries
 * invite, accept, refuse and end, and the RTC engine carries audio and video once both sides join
 * a channel. onCreate asks for microphone, camera and storage permissions in a chain and only then
 * runs initCall, which takes the shared engine and signalling objects, registers this activity as
 * the video listener and reads the intent. An outgoing call queries the receiver's status, invites
 * on a channel and joins after the peer accepts; an incoming call rings until the user picks up or
 * refuses. Joining fetches a channel key off the main thread, and join success starts the call
 * timer and a remote-video timeout, all held in one CompositeDisposable that leaving or destroying
 * clears.
 */
package com.cysaria.agoraio.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.cysaria.agoraio.AppResources;
import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.agoraio.constants.CallConstants;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.ksoap.client.health.entity.MessageContent;

import io.agora.AgoraAPIOnlySignal;
import io.agora.NativeAgoraAPI;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

public class CallActivity extends AppCompatActivity implements AgoraManager.CallEventListener {

    /**
     * Shared signalling object taken from AgoraManager in initRtc; it stays null until the
     * permission chain lets initCall run, and several methods check for that.
     */
    private AgoraAPIOnlySignal signalApi;
    /**
     * Shared RTC engine from AgoraManager; it is set to null in onDestroy after the engine has
     * left the channel.
     */
    private RtcEngine rtcEngine;

    private TextView titleView;
    private TextView timerView;

    private TextView centerTipView;
    private View hangupButton;
    private CheckBox muteButton;
    private FrameLayout remoteVideoContainer;
    private FrameLayout localVideoContainer;

    private RelativeLayout callInLayout;

    private String callerId;
    private String receiverId;
    private String callerName;
    private String receiverName;


    /**
     * Placeholder until a real id arrives: an incoming call reads it from the intent extra
     * "channel_id", and an outgoing call stores the id reported by onInviteReceivedByPeer.
     */
    private String channelId = "channelid";
    /**
     * Stays -1 until handleIntent reads the "type" extra, so code run before then matches neither
     * INCOMING nor OUTGOING.
     */
    private int callType = -1;

    /**
     * Zero means no remote video has been decoded yet; the first uid whose video arrives is kept,
     * and later ones are ignored.
     */
    private int remoteUid = 0;
    /**
     * Set when either side accepts: the local pickup button for an incoming call, or
     * onInviteAcceptedByPeer for an outgoing one. endCall and leaveChannelCall use it to choose
     * between refusing, ending the invite and leaving the channel.
     */
    private boolean isAccepted;
    /**
     * Static flag that is true from onCreate until onDestroy of an instance.
     */
    public static boolean isActive;

    /**
     * Looping ring for an incoming call or dial tone for an outgoing one; each path that answers,
     * is answered, is refused or is destroyed stops it while it plays.
     */
    private MediaPlayer mRingPlayer;
    /**
     * Holds the key-fetch, call-timer and video-timeout subscriptions, so one clear() stops all of
     * them.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Reset by startVideoTimeout and set by the first decoded remote frame; the timeout reads it
     * when it completes.
     */
    private boolean isRemoteVideoReady = false;

    /**
     * Despite the names, this counter counts poor-quality reports while the tip is hidden, and
     * badQualityCount counts good reports while it is shown; see onRtcNetworkQuality.
     */
    private int goodQualityCount = 0;
    private int badQualityCount = 0;

    private com.qmuiteam.qmui.widget.dialog.QMUIDialog exitDialog;
    private QMUITipDialog processingDialog;

    /**
     * Signalling callbacks, registered with AgoraManager in onResume and removed in onDestroy.
     * Paths that end the call here use finishCall or CallActivity.super.onBackPressed, so the
     * hang-up dialog is skipped.
     */
    NativeAgoraAPI.CallBack agoraCallback = new NativeAgoraAPI.CallBack() {
        @Override
        public void onChannelLeaved(String s, int i) {
            super.onChannelLeaved(s, i);
            // This callback is reached after channelLeave in leaveChannelCall, which ends an
            // accepted call.
            finishCall();
        }

        @Override
        public void onChannelUserLeaved(String s, int i) {
            super.onChannelUserLeaved(s, i);
            // Any other user leaving the channel ends this one-to-one call.
            finishCall();
        }

        @Override
        public void onError(String name, int opt, String msg) {
            super.onError(name, opt, msg);
            ToastUtil.showToastText("呼叫失败");
            // Calls the base onBackPressed and not this class's override, so the screen closes at
            // once instead of asking whether to hang up.
            CallActivity.super.onBackPressed();
        }

        @Override
        public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
            Log.d("PrivateTag", "onInviteAcceptedByPeer");
            if (mRingPlayer != null && mRingPlayer.isPlaying()) {
                mRingPlayer.stop();
            }
            // Outgoing side: marks the call as accepted before joining, so a later hang-up leaves
            // the channel instead of ending the invite.
            isAccepted = true;
            ToastUtil.showToastText("对方已接听");
            joinChannelAsync();
        }

        @Override
        public void onInviteEndByMyself(String channelID, String account, int uid) {
            Log.d("PrivateTag", "onInviteEndByMyself channelID = " + channelID + "  account = " + account);
            // Reply to channelInviteEnd from leaveChannelCall, which showed the processing dialog;
            // it is closed here before the screen finishes.
            dismissProcessingDialog();
            finishCall();
        }


        @Override
        public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
            Log.d("PrivateTag", "onInviteEndByPeer channelID = " + channelID + " account = " + account);
            // Ignores end notices for any channel other than the one this screen is in.
            if (channelID.equals(channelId)) {
                ToastUtil.showToastText("对方结束视频通话");
                finishCall();
            }
        }

        @Override
        public void onInviteFailed(String channelID, String account, int uid, int opt, String extra) {
            super.onInviteFailed(channelID, account, uid, opt, extra);
            Log.d("PrivateTag", "onInviteFailed == " + opt);
            ToastUtil.showToastText("呼叫失败,请稍后重试");
            // endCall runs before the screen closes, so an unanswered incoming call is refused and
            // other calls end or leave through signalling.
            endCall();
            CallActivity.super.onBackPressed();
        }


        @Override
        public void onInviteReceived(final String channelID, String account, final int uid, String extra) {
            Log.d("PrivateTag", "onInviteReceived  channelID = " + channelID + "  account = " + account);
            // Every invite that arrives while this screen is open is refused at once with payload
            // {"status":1}, the form that onInviteRefusedByPeer checks for as busy.
            signalApi.channelInviteRefuse(channelID, account, uid, "{\"status\":1}");

        }

        @Override
        public void onInviteReceivedByPeer(final String channelID, String account, int uid) {
            Log.d("PrivateTag", "onInviteReceivedByPeer  channelID = " + channelID + "  account = " + account);
            // Outgoing side: the signalling layer reports the channel id that the later join and
            // end calls use.
            channelId = channelID;
            hangupButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(receiverName)) {
                titleView.setText("等待" + receiverName+"接听...");
            }else
            titleView.setText("等待对方接听...");
        }

        @Override
        public void onInviteRefusedByPeer(String channelId, String account, int uid, String extra) {
            Log.d("PrivateTag", "onInviteRefusedByPeer channelID = " + channelId + " account = " + account + " s2 = " + extra);
            if (mRingPlayer != null && mRingPlayer.isPlaying()) {
                mRingPlayer.stop();
            }
            // Plain substring checks on the payload. {"status":1} gives the busy message, and
            // {"status":2} is handled as an end by the peer. {"status":0}, which refuseCall sends,
            // contains neither digit and falls through to the plain refusal message. A payload
            // with both "1" and "2" takes the first branch.
            if (extra.contains("status") && extra.contains("1")) {
                ToastUtil.showToastText("对方正在通话中, 请稍后再拨");
            } else if (extra.contains("status") && extra.contains("2")) {
                onInviteEndByPeer(channelId, account, uid, extra);
            } else ToastUtil.showToastText("对方拒绝视频请求");

            // Each branch ends in finishing the screen, including the one routed through
            // onInviteEndByPeer.
            finishCall();
        }


        @Override
        public void onLogout(int i) {
            // Codes 103 and 102 first show their own message; after either branch, every code
            // reaches the result intent with "result" set to "finish" and the final finish call.
            if (i == 103) {
                ToastUtil.showToastText("您的账号已在其他设备登录");
                endCall();
                finish();
            } else if (i == 102) {
                ToastUtil.showToastText("网络连接中断");
                finish();
            }
            Intent intent = new Intent();
            intent.putExtra("result", "finish");
            setResult(RESULT_OK, intent);
            finish();
        }


        @Override
        public void onQueryUserStatusResult(String account, String status) {
            super.onQueryUserStatusResult(account, status);
            // Only status "1" goes on to the invite; "0", any other value, or an empty one shows
            // the offline message and closes the screen.
            if (!TextUtils.isEmpty(status) && status.equals("1")) {
                // The channel name is the caller id followed by the receiver account, for example
                // "a1" and "b2" give "a1b2".
                String chanId = callerId + account;
                // Stays an empty string when no user is logged in; otherwise it becomes Gson JSON
                // with realName and avatar for the callee to show.
                String extraInfo = "";
                User user =GlobalApplication.getInstance().getLoginUser();
                if(user!=null){
                    String realName = user.getRealName();
                    String avatar = user.getAvatar();
                    JsonObject object = new JsonObject();
                    object.addProperty("realName",realName);
                    object.addProperty("avatar",avatar);
                    extraInfo = object.toString();
                }
                signalApi.channelInviteUser2(chanId, account, extraInfo);
            } else if (!TextUtils.isEmpty(status) && status.equals("0")) {
                ToastUtil.showToastText("呼叫的用户不在线");
                CallActivity.super.onBackPressed();
            } else {
                ToastUtil.showToastText("呼叫的用户不在线");
                CallActivity.super.onBackPressed();
            }
        }
    };

    /**
     * A checked box mutes the local microphone stream, and an unchecked one sends audio again.
     */
    private CompoundButton.OnCheckedChangeListener muteListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            rtcEngine.muteLocalAudioStream(b);
        }
    };

    /**
     * Result of the last-mile test started in initRtc. A value of 0 is ignored so the test keeps
     * running. The first non-zero value stops the test, after a warning toast if the value is 4 or
     * more.
     */
    @Override
    public void onRtcLastmileQuality(final int quality) {
        Log.d("PrivateTag", "quality == " + quality);
        if (rtcEngine != null) {
            if (quality != 0) {

                if (quality >= 4) {
                    ToastUtil.showToastText("当前网络状态不佳");
                }
                rtcEngine.disableLastmileTest();
            }
        }
    }

    @Override
    public void onRtcUserJoined(int uid, int elapsed) {
        Log.d("PrivateTag", "onUserJoined");
    }

    /**
     * Shows or hides the poor-network tip with a count of six. While the tip is hidden, each
     * report where tx or rx is 4 or more raises goodQualityCount and resets the other counter, and
     * the sixth such report shows it. While the tip is visible, each report with both below 4
     * raises badQualityCount and resets goodQualityCount, and the sixth hides it again. Reports
     * that match neither state change nothing.
     */
    @Override
    public void onRtcNetworkQuality(int uid, int txQuality, int rxQuality) {
        Log.d("PrivateTag", "onNetworkQuality txQuality:" + txQuality + " rxQuality:" + rxQuality);
        if (txQuality >= 4 || rxQuality >= 4) {
            if (centerTipView.getVisibility() == View.INVISIBLE) {
                badQualityCount = 0;
                goodQualityCount++;
                if (goodQualityCount >= 6) {
                    centerTipView.setVisibility(View.VISIBLE);
                    centerTipView.setText("当前网络质量较差, 您可以考虑稍后再进行视频");
                }
            }
        } else {
            if (centerTipView.getVisibility() == View.VISIBLE) {
                goodQualityCount = 0;
                badQualityCount++;
                if (badQualityCount >= 6) {
                    centerTipView.setVisibility(View.INVISIBLE);
                    centerTipView.setText("");
                }
            }
        }
    }

    @Override
    public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
        Log.d("PrivateTag", "onJoinChannelSuccess channel: " + channel + " uid: " + uid);
        // The network probe is no longer needed once the channel is joined; the per-user quality
        // reports in onRtcNetworkQuality take over.
        rtcEngine.disableLastmileTest();
        startCallTimer();
        startVideoTimeout();
    }


    /**
     * Acts only when the first child of the remote container has an Integer tag equal to uid. A
     * muted stream hides the surface with GONE, and an unmuted one shows it again.
     */
    private void setRemoteVideoVisible(int uid, boolean isMuted) {
        SurfaceView surfaceView = (SurfaceView) ((FrameLayout) findViewById(AppResources.ViewIds.remote_video_view_container))
                .getChildAt(0);
        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            //设置远程渲染视图是否可见
            surfaceView.setVisibility(isMuted ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Called once the first remote frame is decoded. The full-screen local preview from
     * startLocalPreview is removed, the local camera moves to the small container, and the remote
     * stream fills the large one.
     */
    private void setupVideoViews(final int uid) {
        if (remoteVideoContainer.getChildCount() >= 1) {
            remoteVideoContainer.removeAllViews();
        }

        final SurfaceView localView = RtcEngine.CreateRendererView(getBaseContext());
        // The small window's surface is raised as a media overlay so it draws above the full-size
        // surface behind it.
        localView.setZOrderMediaOverlay(true);
        localVideoContainer.addView(localView);
        rtcEngine.setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        localVideoContainer.setVisibility(View.VISIBLE);

        final SurfaceView remoteView = RtcEngine.CreateRendererView(getBaseContext());
        remoteVideoContainer.addView(remoteView);
        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        remoteVideoContainer.setVisibility(View.VISIBLE);

        // tapping the small window swaps the local and remote views
        localVideoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the local view is still in the small window, the two swap places; otherwise
                // they return to their first layout. In each case the view in the small window
                // gets the overlay z-order, so it stays on top.
                if (localVideoContainer.indexOfChild(localView) != -1) {
                    localVideoContainer.removeAllViews();
                    remoteVideoContainer.removeAllViews();
                    localView.setZOrderMediaOverlay(false);
                    remoteView.setZOrderMediaOverlay(true);
                    remoteVideoContainer.addView(localView);
                    localVideoContainer.addView(remoteView);
                } else {
                    localVideoContainer.removeAllViews();
                    remoteVideoContainer.removeAllViews();
                    localView.setZOrderMediaOverlay(true);
                    remoteView.setZOrderMediaOverlay(false);
                    remoteVideoContainer.addView(remoteView);
                    localVideoContainer.addView(localView);
                }
            }
        });
    }


    private void bindViews() {
        titleView = (TextView) findViewById(AppResources.ViewIds.meet_title);
        muteButton = (CheckBox) findViewById(AppResources.ViewIds.call_mute_button);
        muteButton.setOnCheckedChangeListener(muteListener);
        hangupButton = findViewById(AppResources.ViewIds.call_button_hangup);
        callInLayout = (RelativeLayout) findViewById(AppResources.ViewIds.call_layout_callin);
        remoteVideoContainer = (FrameLayout) findViewById(AppResources.ViewIds.remote_video_view_container);
        localVideoContainer = (FrameLayout) findViewById(AppResources.ViewIds.local_video_view_container);
        centerTipView = (TextView) findViewById(AppResources.ViewIds.tv_center_tip);
        timerView = (TextView) findViewById(AppResources.ViewIds.tv_tictak);
    }

    /**
     * Reads the call extras and sets up the screen for the incoming or outgoing side; onNewIntent
     * calls it again for a newer intent.
     */
    @SuppressLint("SetTextI18n")
    private void handleIntent() {
        Intent intent = getIntent();

        callerId = intent.getStringExtra("caller_id");
        receiverId = intent.getStringExtra("receiver_id");

        // The callType checked here is still the value from before this intent's "type" is read,
        // which is -1 on the first run.
        if(TextUtils.isEmpty(callerId)||TextUtils.isEmpty(receiverId)){
            if(callType==CallConstants.OUTGOING){
                ToastUtil.showToastText("呼叫失败, 请稍后重试");
                super.onBackPressed();
                return;
            }
        }

        // Names become empty strings when missing, so the title checks below use TextUtils.isEmpty
        // instead of null checks.
        callerName = NullSafe.stringOrEmpty(intent.getStringExtra("caller_name"));
        receiverName = NullSafe.stringOrEmpty(intent.getStringExtra("receiver_name"));

        callType = intent.getIntExtra("type", -1);

        if (callType == CallConstants.INCOMING) {
            channelId = intent.getStringExtra("channel_id");
            callInLayout.setVisibility(View.VISIBLE);
            hangupButton.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(callerName)){
                titleView.setText("来自" + callerName + "的呼叫");
            }
            // Failure to create or start the ring is only printed, so the call screen still opens
            // without sound.
            try {
                mRingPlayer = MediaPlayer.create(this, AppResources.RawIds.basic_ring);
                mRingPlayer.setLooping(true);
                mRingPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Local camera preview shows full-size while the call rings; setupVideoViews later
            // moves it into the small window.
            startLocalPreview();


        } else if (callType == CallConstants.OUTGOING) {
            callInLayout.setVisibility(View.GONE);
            hangupButton.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(receiverName)){
                titleView.setText("正在呼叫" + receiverName + "...");
            }else
            titleView.setText("正在呼叫中...");
            try {
                mRingPlayer = MediaPlayer.create(this, AppResources.RawIds.basic_tones);
                mRingPlayer.setLooping(true);
                mRingPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startLocalPreview();
            // The outgoing call goes on in onQueryUserStatusResult, which sends the invite only if
            // the receiver's status is "1".
            signalApi.queryUserStatus(receiverId);
        }
    }


    /**
     * Shows the processing dialog and stops the timers; the screen then closes from the signalling
     * reply. After acceptance it leaves the channel, answered by onChannelLeaved. Before
     * acceptance it ends the outgoing invite, answered by onInviteEndByMyself. Nothing happens
     * when signalling was never set up.
     */
    private void leaveChannelCall() {
        if (signalApi != null) {
            showProcessingDialog();
            disposables.clear();
            if (isAccepted) {

                signalApi.channelLeave(channelId);
            } else {
                signalApi.channelInviteEnd(channelId, receiverId, 0);
            }
        }
    }

    /**
     * Sends the {"status":0} refusal with uid 0 to the caller and finishes at once without waiting
     * for any reply; without signalling it still finishes.
     */
    private void refuseCall() {
        if (signalApi != null) {
            signalApi.channelInviteRefuse(channelId, callerId , 0, "{\"status\":0}");
        }
        finishCall();
    }

    /**
     * Counts up from "00:00" by parsing the shown text on each tick instead of keeping a counter.
     * interval fires its first tick at once, so the text is "00:01" as soon as the call connects.
     * For example "00:09" becomes "00:10", and "00:59" becomes "01:00".
     */
    @SuppressLint("SetTextI18n")
    private void startCallTimer() {
        timerView.setText("00:00");
        disposables.add(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Long>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        CharSequence currText = timerView.getText();
                        if (currText != null) {
                            String[] time = currText.toString().split(":");
                            String mm = time[0];
                            String ss = time[1];
                            int minutes = Integer.parseInt(mm);
                            int seconds = Integer.parseInt(ss);
                            // At 59 seconds the minute goes up and the seconds restart at ":00";
                            // minutes are padded to two digits only below 10.
                            if (seconds == 59) {
                                minutes++;
                                timerView.setText((minutes >= 10 ? minutes : "0" + minutes) + ":00");
                            } else {
                                seconds++;
                                timerView.setText(mm + ":" + (seconds >= 10 ? seconds : "0" + seconds));
                            }

                        }
                    }

                }));
    }


    /**
     * Gives the remote video about 29 seconds to appear: take(30) stops after ticks 0 to 29, and
     * the first tick fires at once. Only completion acts, showing a timeout toast unless
     * onRtcFirstRemoteVideoDecoded has set the flag by then. Clearing the disposables before that
     * cancels the check.
     */
    private void startVideoTimeout() {
        isRemoteVideoReady = false;
        disposables.add(Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(30L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Long>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (!isRemoteVideoReady) {
                            ToastUtil.showToastText("视频画面加载超时");
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                }));
    }

    /**
     * Registers only once initCall has set signalApi, so resuming before the permissions are
     * granted registers nothing.
     */
    private void registerCallback() {
        if (signalApi != null) {
            AgoraManager.getInstance().addCallBack(agoraCallback);
        }
    }


    /**
     * The dialog is built once and reused. Cancel only closes it; the end action ends the call and
     * closes the screen through the base back handling, skipping this class's override.
     */
    private void showHangupDialog() {
        if (exitDialog == null) {
            exitDialog = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this)
                    .setMessage((CharSequence) "是否要结束通话")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "结束通话", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            endCall();
                            CallActivity.super.onBackPressed();
                        }

                    })
                    .create();
        }
        exitDialog.show();
    }

    /**
     * An unanswered incoming call is refused. Every other case goes to leaveChannelCall, which
     * ends the invite or leaves the channel depending on isAccepted.
     */
    private void endCall() {
        if (callType == CallConstants.INCOMING && !isAccepted) {
            refuseCall();
        } else {
            leaveChannelCall();
        }
    }

    @SuppressLint("SdCardPath")
    private void initRtc() {
        signalApi = AgoraManager.getInstance().getSignal();
        rtcEngine = AgoraManager.getInstance().getRtcEngine();

        if (rtcEngine != null) {
            rtcEngine.setLogFile("/sdcard/sdklog.txt");
            // Starts the network probe whose first non-zero result is handled in
            // onRtcLastmileQuality.
            rtcEngine.enableLastmileTest();
        }
        configureVideo();

    }

    /**
     * Turns video on and sets the encoder to 640x360 at 15 frames per second with portrait
     * orientation fixed.
     */
    private void configureVideo() {
        rtcEngine.enableVideo();
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }


    /**
     * Puts the local camera into the large container until remote video arrives.
     */
    private void startLocalPreview() {

        SurfaceView localView = RtcEngine.CreateRendererView(getBaseContext());
        remoteVideoContainer.addView(localView);
        rtcEngine.setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        remoteVideoContainer.setVisibility(View.VISIBLE);

        rtcEngine.startPreview();
    }

    @Override
    public void onRtcUserOffline(final int uid, int reason) {
        Log.d("PrivateTag", "onUserOffline == " + reason);
        switch (reason) {
            case Constants.USER_OFFLINE_QUIT:
                ToastUtil.showToastText("对方结束通话");
                break; // User left
            case Constants.USER_OFFLINE_DROPPED:
                ToastUtil.showToastText("对方视频掉线");
                break; // User dropped off
        }
        // The call ends for any reason code, not only the two that show a message.
        endCall();
    }

    /**
     * Fetches a channel key on an io thread, then joins on the main thread with uid 0. A null
     * response, missing info or empty key emits the ":Failure" sentinel, which onNext sends to
     * onError, where the screen closes. A negative return from joinChannel shows a toast and goes
     * through leaveChannelCall. The source never completes, and clearing disposables in
     * leaveChannelCall or onDestroy stops it.
     */
    private void joinChannelAsync() {
        titleView.setText("正在连接...");
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<String> emitter) {
                MessageContent messageContent = GlobalApplication.getInstance().getClient().requestChannelKey(channelId, null, null, 1, 3, null);
                if (messageContent == null || messageContent.getInfo() == null || TextUtils.isEmpty(messageContent.getInfo().getKey()))
                    emitter.onNext(":Failure");
                else
                    emitter.onNext(messageContent.getInfo().getKey());
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String key) {
                        if (!TextUtils.isEmpty(key) && !key.equals(":Failure")) {
                            Log.d("PrivateTag", "joinChannel channelId == " + channelId);
                            int er = rtcEngine.joinChannel(key, channelId,
                                    "Extra Optional Data", 0); // if you do not specify the uid, we will generate the uid for you

                            if (er < 0) {
                                ToastUtil.showToastText("视频通话连接失败,请稍后重试");
                                leaveChannelCall();
                            }
                        } else {
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastText("连接远程服务器失败, 请稍后重试");
                        CallActivity.super.onBackPressed();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Override
    public void onRtcFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        Log.d("PrivateTag", "onFirstRemoteVideoDecoded");
        // Only the first remote user to deliver video sets up the views; the flag set here stops
        // the timeout toast.
        if (remoteUid == 0) {
            remoteUid = uid;
            isRemoteVideoReady = true;
            titleView.setVisibility(View.GONE);
            setupVideoViews(remoteUid);
        }
    }

    @Override
    public void onRtcUserMuteVideo(int uid, final boolean muted) {
        final int finalUid = uid;
        // Posted to the UI thread because setRemoteVideoVisible changes views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRemoteVideoVisible(finalUid, muted);
            }
        });
    }

    /**
     * Order matters: initRtc must set signalApi and rtcEngine before handleIntent starts the
     * preview and, for an outgoing call, queries the receiver.
     */
    private void initCall() {
        initRtc();
        AgoraManager.getInstance().setVideoListener(this);
        handleIntent();
    }

    private void showProcessingDialog() {

        // Built once and reused. create(false) is given false, and leaveChannelCall shows it until
        // a signalling reply arrives.
        if (processingDialog == null) {
            processingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在处理中,请稍等...")
                    .create(false);
        }

        processingDialog.show();
    }


    private void dismissProcessingDialog() {
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
        }
    }


    /**
     * Click handler that picks its action from the tapped view's id. Pickup marks the call
     * accepted before starting the join, so a hang-up during the key fetch leaves the channel. It
     * then accepts the invite with uid 0, switches the incoming buttons for the hang-up button and
     * stops the ring.
     */
    public void CallClickInit(View view) {
        int id = view.getId();
        if (id == AppResources.ViewIds.call_in_hangup) {
            refuseCall();
        } else if (id == AppResources.ViewIds.call_in_pickup) {
            isAccepted = true;
            joinChannelAsync();
            //告诉服务器你接收了
            signalApi.channelInviteAccept(channelId, callerId, 0, null);
            callInLayout.setVisibility(View.GONE);
            hangupButton.setVisibility(View.VISIBLE);
            if (mRingPlayer != null && mRingPlayer.isPlaying()) {
                mRingPlayer.stop();
            }

        } else if (id == AppResources.ViewIds.call_button_hangup) {
            // The in-call hang-up button skips the dialog and ends or leaves through signalling
            // directly.
            leaveChannelCall();
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts a request and
     * returns false, and the answer arrives later in onRequestPermissionsResult under the same
     * request code.
     */
    public boolean checkPermission(String permission, int requestCode) {
        boolean success = false;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            success = true;
        }
        return success;
    }


    @Override
    public void onRtcError(int err) {
        Log.d("PrivateTag", "RTC onError == " + err);
        // The two handled codes show the same toast and close the screen without the hang-up
        // dialog; other codes are only logged.
        switch (err) {
            case 109:
                ToastUtil.showToastText("视频通话连接失败, 请稍后重试");
                CallActivity.super.onBackPressed();
                break;
            case 110:
                ToastUtil.showToastText("视频通话连接失败, 请稍后重试");
                CallActivity.super.onBackPressed();
                break;
        }
    }

    @Override
    public void onRtcWarning(int warn) {

        Log.d("PrivateTag", "RTC onWarning == " + warn);
        // The three codes share one toast; other warnings are only logged.
        switch (warn) {
            case 104:
            case 105:
            case 106:
                ToastUtil.showToastText("连接超时, 您可以考虑稍后再进行是视频");
        }
    }


    /**
     * Used as the end point of most signalling callbacks and of refusal; closing the activity lets
     * onDestroy release the engine and the listeners.
     */
    public void finishCall() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation before the call ends; code that has to close at once calls
        // the base method directly.
        showHangupDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON属性使得在调用该Activity的时候点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(AppResources.LayoutIds.activity_call);
        isActive = true;

        disposables = new io.reactivex.disposables.CompositeDisposable();
        bindViews();

        // The && chain asks for only the first missing permission; the rest are checked again when
        // its result comes back, so initCall runs here only if all three are already held.
        if (checkPermission(Manifest.permission.RECORD_AUDIO, 22)
                && checkPermission(Manifest.permission.CAMERA, 23)
                && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 24)) {
            initCall();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is closed and dropped only while it is still showing.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog.cancel();
            exitDialog = null;
        }

        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
            processingDialog.cancel();
            processingDialog = null;
        }

        if (mRingPlayer != null && mRingPlayer.isPlaying()) {
            mRingPlayer.stop();
        }

        // The engine is stopped before being dropped, so the shared instance leaves the channel
        // and stops preview and probe even when the screen closes without a signalling hang-up.
        if (rtcEngine != null) {
            rtcEngine.stopPreview();
            rtcEngine.leaveChannel();
            rtcEngine.disableLastmileTest();
        }
        // Removed here in every case, including when the permission chain never reached
        // registration.
        AgoraManager.getInstance().removeCallBack(agoraCallback);
        rtcEngine = null;
        isActive = false;
        disposables.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the extras into the existing call state; handleIntent reads getIntent.
        setIntent(intent);
        handleIntent();
    }

    /**
     * Flips between the device cameras.
     */
    public void onSwitchCameraClicked(View view) {
        rtcEngine.switchCamera();
    }

    /**
     * Posts a long toast from any thread using the application context.
     */
    public final void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Moves on to the next permission in the chain; one already granted does not
                    // come back here, so the call is set up once all are held. Any denial closes
                    // the screen.
                    if (checkPermission(Manifest.permission.CAMERA, 23)
                            && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 24)) {
                        initCall();
                    }

                } else {
                    showToast("没有授予手机麦克风权限, 无法正常视频通话");
                    finishCall();
                }
                break;
            case 23:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Camera was just granted; storage is the last permission left in the chain
                    // before the call can start.
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 24)) {
                        initCall();
                    }
                } else {
                    showToast("没有授予手机相机、摄像头等权限, 无法正常视频通话");
                    finishCall();
                }
                break;
            case 24:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Last link of the chain: reaching here means the earlier permissions were
                    // already held or were granted in turn.
                    initCall();
                } else {
                    showToast("没有授予手机储存空间权限, 无法正常视频通话");
                    finishCall();
                }
                break;
        }
    }

    /**
     * Callback registration sits in onResume so it happens again after the permission dialogs,
     * once initCall has set signalApi.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerCallback();
    }
}
