/*
 * Singleton that connects the app to Agora signaling (AgoraAPIOnlySignal) for login, invites and
 * instant messages, and to RtcEngine for the media side of a call. Native signaling events arrive
 * in signalCallback, which relays them (mostly posted to the main looper) to every registered
 * NativeAgoraAPI.CallBack and also updates the shared login state: loggedIn, accountId,
 * pendingAccount and loginPending. retryLogin and reconnect fetch a chat account from the app's
 * client on an IO thread and feed it to login, and logout cancels those fetches. An incoming
 * invite can start CallActivity through the weakly held call host. getInstance, then init, must
 * come before login or any send, because signal and rtcEngine stay null until init runs.
 */
package com.cysaria.agoraio.call;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysaria.agoraio.constants.CallConstants;
import com.cysaria.agoraio.ui.activities.CallActivity;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.callback3.SimpleCallback;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.rx.SafeObservable;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.ksoap.client.health.entity.LoginInfo;
import com.cysaria.ksoap.client.health.entity.MessageContent;

import io.agora.AgoraAPIOnlySignal;
import io.agora.NativeAgoraAPI;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class AgoraManager {

	/**
	 * Created lazily by getInstance; there is no other way to obtain an AgoraManager.
	 */
	private static AgoraManager instance = null;
	/**
	 * Static and created together with the instance in getInstance; holds the account-fetch
	 * subscriptions from retryLogin and reconnect so that logout can cancel them all at once.
	 */
	private static io.reactivex.disposables.CompositeDisposable disposables;

	/**
	 * Media-engine events relayed to the single listener set through setVideoListener; the
	 * listener is replaced, not added to.
	 */
	public interface CallEventListener {
		void onRtcWarning(int warn);

		void onRtcError(int err);

		void onRtcUserOffline(int uid, int reason);

		void onRtcUserJoined(int uid, int elapsed);

		void onRtcNetworkQuality(int uid, int txQuality, int rxQuality);

		void onRtcLastmileQuality(int quality);

		void onRtcFirstRemoteVideoDecoded(int uid, int width, int height,
				int elapsed);

		void onRtcJoinChannelSuccess(String channel, int uid, int elapsed);

		void onRtcUserMuteVideo(int uid, boolean muted);
	}

	/**
	 * The same value is passed to the signaling instance, the RTC engine and every login2 call.
	 */
	private final String appId = "YOUR_AGORA_APP_ID";
	/**
	 * Used to move callbacks from the SDK's threads onto the Android main thread before listeners
	 * and UI code run.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private AgoraAPIOnlySignal signal;
	private RtcEngine rtcEngine;
	/**
	 * Set true only in onLoginSuccess; cleared by login failure, any logout event and logout().
	 */
	private boolean loggedIn;
	private String accountId;
	/**
	 * Written by login just before login2 and copied into accountId when onLoginSuccess arrives,
	 * so accountId becomes the account of the most recent login call.
	 */
	private String pendingAccount;
	/**
	 * True while a retryLogin cycle is running; onLoginSuccess and logout() clear it, and
	 * reconnect does nothing while it is set.
	 */
	private boolean loginPending;

	/**
	 * Sent to queryChatAccount, and compared with "health_user" to choose the message recipient
	 * and whether a failed login is retried.
	 */
	private String userType;

	private CallEventListener videoListener;

	private Gson gson = new Gson();
	/**
	 * Copy-on-write, so a listener can add or remove itself during dispatch; each loop iterates a
	 * snapshot and never throws ConcurrentModificationException.
	 */
	private List<NativeAgoraAPI.CallBack> callBacks = new CopyOnWriteArrayList<>();

	/**
	 * Registered with the signaling SDK in init; each override calls super and then fans the event
	 * out to callBacks.
	 */
	private NativeAgoraAPI.CallBack signalCallback = new NativeAgoraAPI.CallBack() {

		@Override
		public void onChannelLeaved(final String channelID, final int ecode) {
			super.onChannelLeaved(channelID, ecode);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onChannelLeaved(channelID, ecode);
						}
					}
				}
			});
		}

		@Override
		public void onChannelUserLeaved(final String account, final int uid) {
			super.onChannelUserLeaved(account, uid);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onChannelUserLeaved(account, uid);
						}
					}
				}
			});
		}

		@Override
		public void onError(final String name, final int ecode, final String desc) {
			super.onError(name, ecode, desc);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Log.d("PrivateTag", "onError == " + ecode + " desc == " + desc);
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onError(name, ecode, desc);
						}
					}
					// Listeners are told first; only code 1003 adds a toast, and every other code
					// is only forwarded.
					switch (ecode) {
					case 1003:
						ToastUtil.showToastText("视频通讯模块初始化失败");
						break;
					default:
						break;
					}
				}
			});
		}

		@Override
		public void onInviteAcceptedByPeer(final String channelID, final String account,
				final int uid, final String extra) {
			super.onInviteAcceptedByPeer(channelID, account, uid, extra);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onInviteAcceptedByPeer(channelID, account, uid, extra);
						}
					}
				}
			});
		}

		@Override
		public void onInviteEndByMyself(final String channelID, final String account,
				final int uid) {
			super.onInviteEndByMyself(channelID, account, uid);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onInviteEndByMyself(channelID, account, uid);
						}
					}
				}
			});
		}

		@Override
		public void onInviteEndByPeer(final String channelID, final String account,
				final int uid, final String extra) {
			super.onInviteEndByPeer(channelID, account, uid, extra);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onInviteEndByPeer(channelID, account, uid, extra);
						}
					}
				}
			});
		}

		@Override
		public void onInviteFailed(final String channelID, final String account, final int uid,
				final int ecode, final String extra) {
			super.onInviteFailed(channelID, account, uid, ecode, extra);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onInviteFailed(channelID, account, uid, ecode, extra);
						}
					}
				}
			});
		}

		@Override
		public void onInviteReceived(final String channelID, final String account,
				final int uid, final String extra) {
			super.onInviteReceived(channelID, account, uid, extra);
			Log.d("PrivateTag", "onInviteReceived");
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onInviteReceived(channelID, account, uid, extra);
						}
					}
					// CallActivity starts only while the host is still referenced and no
					// CallActivity is active, so an invite received during a call reaches the
					// listeners only.
					SimpleCallback callHost = callHostRef.get();
					if (callHost != null && !CallActivity.isActive) {
						User caller = null;
						// extra is read as a User JSON document. If it is malformed, caller stays
						// null and the activity still starts, with an empty caller name.
						try {
							caller = gson.fromJson(extra, User.class);
							String realName = caller == null ? "" : caller.getRealName();
							String imageUrl = caller == null ? "" : caller.getAvatarId();
							Log.d("PrivateTag", "realName == " + realName);
							Log.d("PrivateTag", "avatar == " + imageUrl);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						BaseActivity host = (BaseActivity) callHost;
						Intent intent = new Intent(host, CallActivity.class);
						// The receiver is this device's own account, and the caller is the account
						// that sent the invite.
						intent.putExtra("receiver_id", accountId);
						intent.putExtra("caller_id", account);
						intent.putExtra("caller_name", caller == null ? ""
								: caller.getRealName());
						intent.putExtra("channel_id", channelID);
						intent.putExtra("type", CallConstants.TYPE);
						host.startActivity(intent);
					}
				}
			});

		}

		@Override
		public void onInviteReceivedByPeer(final String channelID, final String account,
				final int uid) {
			super.onInviteReceivedByPeer(channelID, account, uid);
			Log.d("PrivateTag", "onInviteReceivedByPeer");
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onInviteReceivedByPeer(channelID, account, uid);
						}
					}
				}
			});
		}

		@Override
		public void onInviteRefusedByPeer(final String channelID, final String account,
				final int uid, final String extra) {
			super.onInviteRefusedByPeer(channelID, account, uid, extra);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onInviteRefusedByPeer(channelID, account, uid, extra);
						}
					}
				}
			});
		}

		@Override
		public void onLoginFailed(final int ecode) {
			super.onLoginFailed(ecode);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Log.d("PrivateTag", "onLoginFailed");
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onLoginFailed(ecode);
						}
					}

					// Cleared before the retry, so isLoggedIn reports false while a new login is
					// attempted.
					accountId = "";
					loggedIn = false;

					// Only "health_user" accounts keep retrying; any other user type stays logged
					// out until login or reconnect is called again.
					if (userType.equals("health_user")) {
						retryLogin();
					}
				}
			});
		}

		@Override
		public void onLoginSuccess(final int uid, final int fd) {
			super.onLoginSuccess(uid, fd);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onLoginSuccess(uid, fd);
						}
					}
					// Ending loginPending here makes any retry result still in flight skip its
					// login in onNext.
					loginPending = false;
					loggedIn = true;
					accountId = pendingAccount;

					Log.d("PrivateTag", "onLoginSuccess account == "
							+ accountId);
				}
			});
		}

		@Override
		public void onLogout(final int ecode) {
			super.onLogout(ecode);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onLogout(ecode);
						}
					}
					accountId = "";
					loggedIn = false;
					// 103 ends the whole session through logout() and then notifies the host with
					// onKickedOut. 102 shows a toast and starts retryLogin. Any other code only
					// clears the login state.
					if (ecode == 103) {
						logout();
						SimpleCallback simpleCallback = callHostRef.get();
						if (simpleCallback != null) {
							simpleCallback.onKickedOut();
						}
					} else if (ecode == 102) {
						Log.d("PrivateTag", "ECODE_LOGOUT_E_NET");
						ToastUtil.showToastText("网络连接中断");
						retryLogin();
					}

				}
			});
		}

		@Override
		public void onMessageInstantReceive(final String account, final int uid,
				final String msg) {
			super.onMessageInstantReceive(account, uid, msg);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onMessageInstantReceive(account, uid, msg);
						}
					}
				}
			});
		}

		@Override
		public void onMessageSendError(final String messageID, final int ecode) {
			super.onMessageSendError(messageID, ecode);
			// The two send-result events are relayed straight on the thread that delivers them
			// instead of through mainHandler, so these listeners can run off the main thread.
			for (NativeAgoraAPI.CallBack callBack : callBacks) {
				if (callBack != null) {
					callBack.onMessageSendError(messageID, ecode);
				}
			}
		}

		@Override
		public void onMessageSendSuccess(final String messageID) {
			super.onMessageSendSuccess(messageID);
			for (NativeAgoraAPI.CallBack callBack : callBacks) {
				if (callBack != null) {
					callBack.onMessageSendSuccess(messageID);
				}
			}
		}

		@Override
		public void onQueryUserStatusResult(final String name, final String status) {
			super.onQueryUserStatusResult(name, status);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (NativeAgoraAPI.CallBack callBack : callBacks) {
						if (callBack != null) {
							callBack.onQueryUserStatusResult(name, status);
						}
					}
				}
			});
		}
	};

	/**
	 * Weak so that holding the host here does not keep an activity alive; get() returns null once
	 * it has been collected.
	 */
	private WeakReference<SimpleCallback> callHostRef;

	/**
	 * Replaces any earlier host; invite and kick-out handling then use only this one.
	 */
	public void setCallHost(SimpleCallback host) {
		this.callHostRef = new WeakReference<>(host);
	}

	/**
	 * Sends the message as "ConsultationMessage:" followed by its Gson JSON, e.g. a message
	 * serialized as {"a":1} goes out as ConsultationMessage:{"a":1}. It needs a logged-in
	 * accountId and a non-empty doctor chat ID, checked even when the patient is the recipient.
	 */
	public void sendConsultationMessage(ConsultationMessage message) {
		if (TextUtils.isEmpty(accountId)) {
			ToastUtil.showToastText("通讯账号未登录, 发起咨询失败");
		} else {
			if (message == null
					|| TextUtils.isEmpty(message.getDoctorChatID())) {
				ToastUtil.showToastText("咨询消息发送失败, 请稍后重试");
				return;
			}
			String messageContent = gson.toJson(message);
			String id = ConsultationMessage.class.getSimpleName();
			String content = id + ":" + messageContent;
			// A health_user sends to the doctor; every other user type sends to the patient.
			String account = this.userType.equals("health_user") ? message
					.getDoctorChatID() : message.getPatientChatID();
			AgoraManager
					.getInstance()
					.sendInstantMessage(account, content);
		}

	}

	/**
	 * Same flow as sendConsultationMessage, but with the "InviteMessage:" prefix and its own toast
	 * texts.
	 */
	public void sendInviteMessage(InviteMessage message) {
		if (TextUtils.isEmpty(accountId)) {
			ToastUtil.showToastText("通讯账号未登录, 发起申请失败");
		} else {
			if (message == null
					|| TextUtils.isEmpty(message.getDoctorChatID())) {
				ToastUtil.showToastText("申请消息发送失败, 请稍后重试");
				return;
			}
			String messageContent = gson.toJson(message);
			String id = InviteMessage.class.getSimpleName();
			String content = id + ":" + messageContent;
			String account = this.userType.equals("health_user") ? message
					.getDoctorChatID() : message.getPatientChatID();
			AgoraManager.getInstance().sendInstantMessage(account, content);
		}
	}

	/**
	 * Rechecks accountId, then hands the text to the signaling SDK with 0 and an empty string as
	 * the remaining arguments.
	 */
	private void sendInstantMessage(String account, String message) {
		if (TextUtils.isEmpty(accountId)) {
			ToastUtil.showToastText("通讯账号未登录, 请稍后再试");
		} else {
			signal.messageInstantSend(account, 0, message, "");
		}
	}

	// Keeps requesting the chat account and logging in until a login succeeds.
	private void retryLogin() {
		Log.d("PrivateTag", "loginDelayUntilSuccess");
		loginPending = true;
		// Fetch failures are emitted as a LoginInfo whose accid is ":Failure" rather than as an
		// error, so onNext decides whether to try again.
		io.reactivex.observers.DisposableObserver<LoginInfo> disposable = Observable.create(new SafeObservable<LoginInfo>() {
			@Override
			public void subscribeActual(ObservableEmitter<LoginInfo> e) {
				MessageContent messageContent = GlobalApplication
						.getInstance().getClient()
						.queryChatAccount(userType, 3);
				if (messageContent != null && messageContent.getInfo() != null) {
					e.onNext(messageContent.getInfo());
				} else {
					LoginInfo failureInfo = new LoginInfo();
					failureInfo.setAccid(":Failure");
					e.onNext(failureInfo);
				}
			}
		}).delay(10, TimeUnit.SECONDS, true).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<LoginInfo>() {
					@Override
					public void onComplete() {
					}

					@Override
					public void onError(Throwable e) {
						if (e != null) {
							e.printStackTrace();
						}
						// An exception restarts the cycle, so the loop ends only on success or
						// logout.
						retryLogin();
					}

					@Override
					public void onNext(LoginInfo info) {
						// Skips the result if a login already succeeded or if logout cleared
						// loginPending while the fetch was running.
						if (!loggedIn && loginPending) {
							Log.d("PrivateTag", "info.getAccid() == " + info.getAccid());
							if (info.getAccid().equals(":Failure")) {
								retryLogin();
							} else {
								// Success ends the loop through onLoginSuccess; for a health_user,
								// onLoginFailed starts another retryLogin.
								login(info.getAccid(), info.getToken());
							}
						}
					}
				});
		// Registered so that logout's disposables.clear() cancels a pending delay or fetch.
		disposables.add(disposable);
	}

	/**
	 * Must run before login, messaging or reconnect. Any exception is caught and shown as a toast,
	 * which can leave signal or rtcEngine null. The callback is registered last, after both
	 * engines exist.
	 */
	public void init(Application application, String userType) {
		try {
			this.userType = userType;
			signal = AgoraAPIOnlySignal.getInstance(application, appId);
			rtcEngine = RtcEngine.create(application.getBaseContext(), appId,
					rtcEventHandler);
			rtcEngine.setChannelProfile(0);
			signal.callbackSet(signalCallback);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToastText("通讯模块初始化失败");
		}
	}

	/**
	 * Replaces any earlier listener; most handlers below check for null before calling it.
	 */
	public void setVideoListener(CallEventListener videoListener) {
		this.videoListener = videoListener;
	}

	/**
	 * An instance field initializer, so it already exists when init passes it to RtcEngine.create,
	 * even though it is declared after init.
	 */
	private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {

		@Override
		public void onWarning(final int warn) {
			super.onWarning(warn);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (videoListener != null) {
						videoListener.onRtcWarning(warn);
					}
				}
			});
		}

		@Override
		public void onError(final int err) {
			super.onError(err);
			Log.d("PrivateTag", "IRtcEngineEventHandler onError err == " + err);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (videoListener != null) {
						videoListener.onRtcError(err);
					}
				}
			});
		}

		@Override
		public void onJoinChannelSuccess(final String channel, final int uid,
				final int elapsed) {
			super.onJoinChannelSuccess(channel, uid, elapsed);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (videoListener != null) {
						videoListener.onRtcJoinChannelSuccess(channel, uid,
								elapsed);
					}
				}
			});
		}

		@Override
		public void onLastmileQuality(final int quality) {
			super.onLastmileQuality(quality);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					videoListener.onRtcLastmileQuality(quality);
				}
			});
		}

		@Override
		public void onNetworkQuality(final int uid, final int txQuality,
				final int rxQuality) {
			super.onNetworkQuality(uid, txQuality, rxQuality);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					videoListener.onRtcNetworkQuality(uid, txQuality, rxQuality);
				}
			});
		}

		// Token events are only logged and are not passed to videoListener.
		@Override
		public void onRequestToken() {
			super.onRequestToken();
			Log.d("PrivateTag", "onRequestToken");
		}

		@Override
		public void onTokenPrivilegeWillExpire(String token) {
			super.onTokenPrivilegeWillExpire(token);
			Log.d("PrivateTag", "onTokenPrivilegeWillExpire");
		}

		@Override
		public void onUserJoined(final int uid, final int elapsed) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					if (videoListener != null) {
						videoListener.onRtcUserJoined(uid, elapsed);
					}
				}
			});
		}

		@Override
		public void onUserOffline(final int uid, final int reason) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (videoListener != null) {
						videoListener.onRtcUserOffline(uid, reason);
					}
				}
			});
		}

		// Delivered on the engine's callback thread, not posted to mainHandler like the other RTC
		// events.
		@Override
		public void onUserMuteVideo(final int uid, final boolean muted) {
			if (videoListener != null) {
				videoListener.onRtcUserMuteVideo(uid, muted);
			}
		}

		@Override
		public void onFirstRemoteVideoDecoded(final int uid, final int width,
				final int height, final int elapsed) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (videoListener != null) {
						videoListener.onRtcFirstRemoteVideoDecoded(uid, width,
								height, elapsed);
					}
				}
			});
		}

	};

	/**
	 * Ignores null and any callback already present, judged by equals, so each listener is called
	 * once per event.
	 */
	public void addCallBack(NativeAgoraAPI.CallBack callback) {
		if (callback != null && !callBacks.contains(callback)) {
			callBacks.add(callback);
		}
	}

	/**
	 * Has no effect if the callback was never added.
	 */
	public void removeCallBack(NativeAgoraAPI.CallBack callback) {
		if (callback != null) {
			callBacks.remove(callback);
		}
	}

	public AgoraAPIOnlySignal getSignal() {
		return signal;
	}

	public RtcEngine getRtcEngine() {
		return rtcEngine;
	}

	/**
	 * Logging out first ends any current session before login2. The result arrives later in
	 * onLoginSuccess or onLoginFailed, which read pendingAccount.
	 */
	public void login(String account, String token) {
		Log.d("PrivateTag", "account == " + account);
		signal.logout();
		pendingAccount = account;
		signal.login2(appId, account, token, 0, "", 5, 1);
	}

	/**
	 * Does nothing while a retryLogin cycle is pending. Otherwise it drops the current session and
	 * fetches an account at once, with no delay. A ":Failure" result or an exception falls back to
	 * the delayed retryLogin loop.
	 */
	public void reconnect() {
		if (!loginPending) {
			signal.logout();
			io.reactivex.observers.DisposableObserver<LoginInfo> disposable = Observable.create(new SafeObservable<LoginInfo>() {
				@Override
				public void subscribeActual(ObservableEmitter<LoginInfo> e) {
					MessageContent messageContent = GlobalApplication
							.getInstance().getClient()
							.queryChatAccount(userType, Integer.valueOf(3));
					if (messageContent != null
							&& messageContent.getInfo() != null) {
						e.onNext(messageContent.getInfo());
					} else {
						LoginInfo failureInfo = new LoginInfo();
						failureInfo.setAccid(":Failure");
						e.onNext(failureInfo);
					}
				}
			}).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribeWith(new io.reactivex.observers.DisposableObserver<LoginInfo>() {

						@Override
						public void onComplete() {
						}

						@Override
						public void onError(Throwable e) {
							if (e != null) {
								e.printStackTrace();
							}
							retryLogin();
						}

						@Override
						public void onNext(LoginInfo info) {
							// Unlike retryLogin, this checks only loggedIn, because loginPending
							// was false when reconnect started.
							if (!loggedIn) {
								if (info.getAccid().equals(":Failure")) {
									retryLogin();
								} else {
									login(info.getAccid(), info.getToken());
								}
							}
						}
					});
			disposables.add(disposable);
		}
	}

	/**
	 * State is reset and subscriptions are cancelled before the SDK logout. clear() disposes the
	 * pending fetches but leaves the composite usable, so later retries can still be added.
	 */
	public void logout() {
		accountId = "";
		loggedIn = false;
		loginPending = false;
		disposables.clear();
		signal.logout();
	}

	/**
	 * Both checks are needed because onLoginFailed and logout events clear accountId and loggedIn
	 * together, and accountId stays empty until a success arrives.
	 */
	public boolean isLoggedIn() {
		return loggedIn && !TextUtils.isEmpty(accountId);
	}

	public String getAccountId() {
		return accountId;
	}

	private AgoraManager() {

	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists, and the disposables
	 * container is created once together with the instance.
	 */
	public static AgoraManager getInstance() {
		if (instance == null) {
			synchronized (AgoraManager.class) {
				if (instance == null) {
					instance = new AgoraManager();
					disposables = new io.reactivex.disposables.CompositeDisposable();
				}
			}
		}
		return instance;
	}

	/**
	 * Releases only the signaling instance; the login state fields keep their values.
	 */
	public void destroy() {
		signal.destroy();
	}

}
