// Stand-in for the Agora signalling SDK's NativeAgoraAPI: only its CallBack, whose methods do nothing
// until overridden.
package io.agora;

/**
 * Holds only the callback type, whose handlers are all empty; nothing here logs in, sends messages
 * or ever calls them.
 */
public class NativeAgoraAPI {

    public static class CallBack {
        public void onLoginSuccess(int uid, int fd) {
        }

        public void onLoginFailed(int ecode) {
        }

        public void onLogout(int ecode) {
        }

        public void onError(String name, int ecode, String desc) {
        }

        public void onMessageInstantReceive(String account, int uid, String msg) {
        }

        public void onMessageSendSuccess(String messageID) {
        }

        public void onMessageSendError(String messageID, int ecode) {
        }

        public void onQueryUserStatusResult(String name, String status) {
        }

        public void onInviteReceived(String channelID, String account, int uid, String extra) {
        }

        public void onInviteReceivedByPeer(String channelID, String account, int uid) {
        }

        public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteFailed(String channelID, String account, int uid, int ecode, String extra) {
        }

        public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
        }

        public void onInviteEndByMyself(String channelID, String account, int uid) {
        }

        public void onChannelLeaved(String channelID, int ecode) {
        }

        public void onChannelUserLeaved(String account, int uid) {
        }
    }
}
