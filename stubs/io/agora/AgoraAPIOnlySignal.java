// Stand-in for the Agora signalling SDK's AgoraAPIOnlySignal (a manual-download SDK, not served): an
// in-process signalling network. Accounts logged in through any instance of this process reach each
// other: instant messages, user status queries, call invites and their accept, refuse and end.
// getInstance gives one instance per Context, so a test can log a peer account in through its own
// Context. Callbacks run at once on the calling thread. Logout codes: 101 own logout, 103 the account
// logged in elsewhere.
package io.agora;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AgoraAPIOnlySignal {
    private static final Map<Context, AgoraAPIOnlySignal> INSTANCES = new HashMap<>();
    private static final Map<String, AgoraAPIOnlySignal> ONLINE = new HashMap<>();
    private static int nextUid = 1;

    private NativeAgoraAPI.CallBack callBack = new NativeAgoraAPI.CallBack();
    private String account;
    private int uid;

    private AgoraAPIOnlySignal() {
    }

    /**
     * appId is ignored here, so accounts reach each other whatever app id they log in with.
     */
    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        AgoraAPIOnlySignal signal = INSTANCES.get(context);
        if (signal == null) {
            signal = new AgoraAPIOnlySignal();
            INSTANCES.put(context, signal);
        }
        return signal;
    }

    public void callbackSet(NativeAgoraAPI.CallBack callBack) {
        this.callBack = callBack;
    }

    private static synchronized AgoraAPIOnlySignal online(String account) {
        return account == null ? null : ONLINE.get(account);
    }

    /**
     * The token, device id and retry settings are ignored here, so any token logs in and nothing
     * is retried, unlike the SDK, which checks the token and reconnects.
     */
    public void login2(String appId, String account, String token, int uid, String deviceId, int retrySec, int retryCount) {
        if (TextUtils.isEmpty(account)) {
            callBack.onLoginFailed(1);
            return;
        }
        AgoraAPIOnlySignal kicked;
        synchronized (AgoraAPIOnlySignal.class) {
            if (this.account != null && ONLINE.get(this.account) == this) {
                ONLINE.remove(this.account);
            }
            kicked = ONLINE.put(account, this);
            this.account = account;
            this.uid = uid != 0 ? uid : nextUid++;
        }
        if (kicked != null && kicked != this) {
            kicked.account = null;
            kicked.callBack.onLogout(103);
        }
        callBack.onLoginSuccess(this.uid, 0);
    }

    private boolean leave() {
        synchronized (AgoraAPIOnlySignal.class) {
            if (account == null) {
                return false;
            }
            if (ONLINE.get(account) == this) {
                ONLINE.remove(account);
            }
            account = null;
            return true;
        }
    }

    public void logout() {
        if (leave()) {
            callBack.onLogout(101);
        }
    }

    public void destroy() {
        leave();
        synchronized (AgoraAPIOnlySignal.class) {
            INSTANCES.values().remove(this);
        }
    }

    public void messageInstantSend(String account, int uid, String msg, String msgID) {
        AgoraAPIOnlySignal peer = online(account);
        if (this.account == null || peer == null) {
            callBack.onMessageSendError(msgID, 1);
            return;
        }
        peer.callBack.onMessageInstantReceive(this.account, this.uid, msg);
        callBack.onMessageSendSuccess(msgID);
    }

    public void queryUserStatus(String account) {
        callBack.onQueryUserStatusResult(account, online(account) != null ? "1" : "0");
    }

    public void channelInviteUser2(String channelID, String account, String extra) {
        AgoraAPIOnlySignal peer = online(account);
        if (this.account == null || peer == null) {
            callBack.onInviteFailed(channelID, account, 0, 1, extra);
            return;
        }
        peer.callBack.onInviteReceived(channelID, this.account, this.uid, extra);
        callBack.onInviteReceivedByPeer(channelID, account, peer.uid);
    }

    public void channelInviteAccept(String channelID, String account, int uid, String extra) {
        AgoraAPIOnlySignal peer = online(account);
        if (this.account != null && peer != null) {
            peer.callBack.onInviteAcceptedByPeer(channelID, this.account, this.uid, extra);
        }
    }

    public void channelInviteRefuse(String channelID, String account, int uid, String extra) {
        AgoraAPIOnlySignal peer = online(account);
        if (this.account != null && peer != null) {
            peer.callBack.onInviteRefusedByPeer(channelID, this.account, this.uid, extra);
        }
    }

    public void channelInviteEnd(String channelID, String account, int uid) {
        AgoraAPIOnlySignal peer = online(account);
        if (this.account != null && peer != null) {
            peer.callBack.onInviteEndByPeer(channelID, this.account, this.uid, "");
        }
        callBack.onInviteEndByMyself(channelID, account, uid);
    }

    public void channelLeave(String channelID) {
        callBack.onChannelLeaved(channelID, 0);
    }
}
