/*
 * Process-wide singleton holding the chat state for the logged-in user: doctors known to chat,
 * per-doctor read flags, the cached contacts and the Agora login. setAgoraListening registers
 * agoraCallback with AgoraManager and, when needed, fetches the chat account on a worker thread
 * and logs in on the main looper. Messages arriving through the callback go to dispatch, which
 * stores invites and consultation messages and announces them with local broadcasts. logout clears
 * all per-user state.
 */
package com.cysaria.health.cache;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.dao.ConsultationMessageService;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.receiver.LoginSuccessListener;
import com.cysaria.health.storage.account.AccountStore;
import com.cysaria.health.userdb.UserDao;
import com.cysaria.health.userdb.UserRepository;
import com.cysaria.ksoap.client.health.entity.LoginInfo;
import com.cysaria.ksoap.client.health.entity.MessageContent;

import com.google.gson.Gson;

import io.agora.NativeAgoraAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM side of the session: the doctors one can chat with, the followed doctors (contacts, kept
 * in the per-user contacts DB), the doctors with unread messages, and the Agora login.
 */
public class ChatManager {

    private static ChatManager instance;

    /** Doctors known to chat, by id. */
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** Doctor id -> read; false means an unread message from that doctor. */
    private final Map<String, Boolean> readFlags = new ConcurrentHashMap<>();
    private final ChatHelper chatHelper = new ChatHelper();
    private final ChatSession chatSession = new ChatSession();
    private LoginSuccessListener loginListener;
    private boolean agoraListening;
    /** The chat account this manager logs in with. */
    private String accid;

    private final NativeAgoraAPI.CallBack agoraCallback = new NativeAgoraAPI.CallBack() {
        @Override
        public void onLoginSuccess(int uid, int fd) {
            super.onLoginSuccess(uid, fd);
            // accid was set on the main thread just before login, so this records the account that
            // actually logged in, both in the session and in AccountStore, before the listener
            // hears of success.
            App.getInstance().getSessionManager().setAccid(accid);
            AccountStore.saveAccid(accid);
            if (loginListener != null) {
                loginListener.onSuccess();
            }
        }

        @Override
        public void onMessageInstantReceive(String account, int uid, String msg) {
            super.onMessageInstantReceive(account, uid, msg);
            dispatch(msg);
        }
    };

    /**
     * An IM message is "<class simple name>:<json>" (AgoraManager.sendInviteMessage and
     * sendConsultationMessage): it is stored and announced by its own broadcast, anything else as
     * "receiver_msg".
     */
    private void dispatch(String msg) {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(App.getInstance());
        // Splits at the first colon only, so colons inside the JSON survive:
        // 'InviteMessage:{"a":1}' gives type InviteMessage and json {"a":1}. A null message or one
        // without a colon gets an empty type, which matches no class name and falls through to
        // receiver_msg.
        String type = msg == null || msg.indexOf(':') < 0 ? "" : msg.substring(0, msg.indexOf(':'));
        String json = type.isEmpty() ? null : msg.substring(type.length() + 1);
        if (type.equals(InviteMessage.class.getSimpleName())) {
            InviteMessage invite = new Gson().fromJson(json, InviteMessage.class);
            new InviteMessageService().saveInviteMessage(invite);
            // The invite is stored before the broadcast, so receivers can already read it from
            // InviteMessageService.
            broadcasts.sendBroadcast(new Intent("invite_message").putExtra("invite_message_info_json", invite));
        } else if (type.equals(ConsultationMessage.class.getSimpleName())) {
            ConsultationMessage message = new Gson().fromJson(json, ConsultationMessage.class);
            ConsultationMessageService service = new ConsultationMessageService();
            ConsultationMessage stored = service.getConsultationMessage(message.getConsultationID());
            // The count grows from what is stored for the same consultation: a stored count of 2
            // becomes 3, and a first message becomes 1.
            message.setUnreadCount((stored == null ? 0 : stored.getUnreadCount()) + 1);
            service.saveConsultationMessage(message);
            // "<text>,<unread count>,<type>", as MainActivity reads it
            HashMap<String, String> unread = new HashMap<>();
            unread.put(message.getConsultationID(), message.getConsultationTitle() + "," + message.getUnreadCount()
                    + "," + message.getConsultationType());
            broadcasts.sendBroadcast(new Intent("consultation_list").putExtra("consultation_list_info", unread));
        } else {
            broadcasts.sendBroadcast(new Intent("receiver_msg"));
        }
    }

    private ChatManager() {
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void addUsers(List<User> list) {
        for (User user : list) {
            // Doctors without an id are skipped because the map is keyed by id; a repeated id
            // replaces the earlier entry.
            if (!TextUtils.isEmpty(user.getId())) {
                users.put(user.getId(), user);
            }
        }
    }

    public Map<String, User> getUsers() {
        return users;
    }

    public void removeUser(String id) {
        users.remove(id);
    }

    public void setUnreadFlag(String doctorId, boolean read) {
        // A later flag for the same doctor replaces the earlier one, so marking it read clears
        // that doctor's unread state.
        readFlags.put(doctorId, read);
    }

    public int countUnread() {
        // Counts doctors, not messages: flags a=false, b=true, c=false give 2.
        int count = 0;
        for (Boolean read : readFlags.values()) {
            if (!read) {
                count++;
            }
        }
        return count;
    }

    /** Drops the chat state of the user who leaves; the next user's contacts come from their own DB. */
    public void logout() {
        users.clear();
        readFlags.clear();
        // Dropping the cache makes the next contacts() call reload from UserRepository after
        // UserDao is closed.
        chatHelper.contacts = null;
        UserDao.getInstance().close();
    }

    public void setLoginListener(LoginSuccessListener listener) {
        this.loginListener = listener;
    }

    /**
     * While listening, the IM is up: the logged-in user's chat account (queried from the server) is
     * logged in to Agora.
     */
    public void setAgoraListening(boolean listening) {
        // Stored first so a worker thread already querying sees a later stop and skips the login.
        agoraListening = listening;
        AgoraManager agora = AgoraManager.getInstance();
        if (!listening) {
            // Stopping only unregisters the callback; it does not log out of Agora.
            agora.removeCallBack(agoraCallback);
            return;
        }
        // Registered even when the login is skipped below, so an existing Agora session still
        // delivers messages.
        agora.addCallBack(agoraCallback);
        // No login without a user id, and none when Agora is already logged in.
        if (App.getInstance().getLoginInfo() == null || TextUtils.isEmpty(App.getInstance().getLoginInfo().getId())
                || agora.isLoggedIn()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Server query off the main thread; a null answer, null info or empty account ends
                // the attempt silently.
                MessageContent content = App.getInstance().getMessageService().getMessage("health_user", 3);
                final LoginInfo info = content == null ? null : content.getInfo();
                // agoraListening is checked again after the query, because listening may have
                // stopped while it waited.
                if (info != null && !TextUtils.isEmpty(info.getAccid()) && agoraListening) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Set on the main thread right before login so that onLoginSuccess
                            // stores this account.
                            accid = info.getAccid();
                            AgoraManager.getInstance().login(info.getAccid(), info.getToken());
                        }
                    });
                }
            }
        }).start();
    }

    public ChatHelper getChatHelper() {
        return chatHelper;
    }

    /** The followed doctors received from the server go into the contacts. */
    public ChatHelper getContactCache() {
        return chatHelper;
    }

    public ChatSession getChatSession() {
        return chatSession;
    }

    /** The followed doctors (contacts), read from the contacts DB once and kept in step with it. */
    public static class ChatHelper {
        /**
         * Null until first use or after logout; filled from the database lazily.
         */
        private Map<String, User> contacts;

        private synchronized Map<String, User> contacts() {
            if (contacts == null) {
                // Copied into a ConcurrentHashMap, which rejects null keys, so every stored
                // contact needs an id.
                contacts = new ConcurrentHashMap<>(new UserRepository(App.getInstance()).loadUsers());
            }
            return contacts;
        }

        /**
         * Returns the live cache: changes made by the caller show up for every other user of it.
         */
        public Map<String, User> getContactList() {
            return contacts();
        }

        /** A copy: DoctorDetailActivity clears and refills the map it gets. */
        public Map<String, User> getContactMap() {
            return new HashMap<>(contacts());
        }

        public Map<String, User> getContacts() {
            return contacts();
        }

        public void saveContact(User user) {
            saveUser(user);
        }

        public void saveUser(User user) {
            // Database first, then cache, so the two match once this returns.
            new UserRepository(App.getInstance()).saveUser(user);
            contacts().put(user.getId(), user);
        }

        public void saveUsers(List<User> list) {
            new UserRepository(App.getInstance()).saveUsers(list);
            Map<String, User> contacts = contacts();
            // The cache is cleared and refilled from the list, so it ends up holding exactly the
            // users just saved.
            contacts.clear();
            for (User user : list) {
                contacts.put(user.getId(), user);
            }
        }

        public void addUsers(List<User> list) {
            for (User user : list) {
                saveUser(user);
            }
        }

        public void deleteContact(String id) {
            new UserRepository(App.getInstance()).deleteUser(id);
            contacts().remove(id);
        }
    }

    /** When the last chat notification was shown; opening the conversation silences it. */
    public static class ChatSession {
        /**
         * Epoch milliseconds of the last markNotified, or 0 before any call and after stopSound.
         */
        private long notifiedAt;

        public void markNotified() {
            notifiedAt = System.currentTimeMillis();
        }

        public void stopSound() {
            notifiedAt = 0;
        }
    }
}
