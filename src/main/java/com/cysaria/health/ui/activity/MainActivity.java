/*
 * Hosts the main screen of the app: four tab fragments swapped in one container, a bottom bar
 * whose icons and labels follow the selected tab, and the handling of session and app-wide events
 * around them. onCreate runs the setup steps in a fixed order: views and the disposable container
 * first, then the version check, fragments, receivers and permissions. Local and system
 * broadcasts, chat and call callbacks, and onNewIntent extras all lead into the same few helpers:
 * tab switching, home refresh, notification display and session clearing. The background network
 * calls are held in one CompositeDisposable, and onDestroy undoes each registration made during
 * setup.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.call.CallManager;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.permission.PermissionRequest;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AppInfo;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.dao.LocalDatabaseManager;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.health.data.NotificationHelper;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.presenter2.ModelPresenter;
import com.cysaria.health.receiver.LoginSuccessListener;
import com.cysaria.health.receiver.OffLineReceiver;
import com.cysaria.health.receiver.UpdateListener;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.service.DownloadService;
import com.cysaria.health.ui.fragment.ConsultFragment;
import com.cysaria.health.ui.fragment.HomeFragment;
import com.cysaria.health.ui.fragment.MessageCategoryFragment;
import com.cysaria.health.ui.fragment.MineFragment;
import com.cysaria.health.view.CommonView;
import com.cysaria.health.widget.dialog.NormalNotifyDialog;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import io.agora.NativeAgoraAPI;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Main tab screen; it also receives unread-count changes from the message fragment and video-call
 * events from AgoraManager.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BaseMarker, CommonView, MessageCategoryFragment.UnreadCountListener,
		AgoraManager.CallEventListener {
	private ImageView healthTabIcon;
	private ImageView consultTabIcon;
	private ImageView messageTabIcon;
	private ImageView mineTabIcon;
	private TextView healthTabText;
	private TextView consultTabText;
	private TextView doctorTabText;
	private TextView mineTabText;
	/**
	 * True only between onResume and onPause; onKickedOut logs out only while it is set.
	 */
	private boolean resumed;
	private OffLineReceiver offLineReceiver;
	private NormalNotifyDialog updateDialog;
	/**
	 * Index into fragments of the visible tab; it starts at 0, matching the home fragment that
	 * initFragments shows.
	 */
	private int currentTab = 0;
	private BroadcastReceiver messageReceiver;
	/**
	 * Set in onCreate before registerReceivers, which registers messageReceiver on it, and
	 * onDestroy unregisters from it.
	 */
	LocalBroadcastManager localBroadcastManager;
	private TextView unreadFamilyNumber;
	private RelativeLayout unreadFamilyLayout;
	/**
	 * Order matches tab indices: 0 home, 1 consult, 2 message category (the doctor tab layout), 3
	 * mine.
	 */
	private Fragment[] fragments;
	private int pendingTab = 0;
	/**
	 * Created in initViews; every network and database subscription is added here so onDestroy can
	 * cancel them together.
	 */
	private CompositeDisposable disposables;

	/**
	 * Resets all four tabs to the inactive look, then highlights one; an index outside 0 to 3
	 * leaves every tab inactive.
	 */
	private void selectTab(int index) {
		resetTabColors();

		switch (index) {
			case 0:
				healthTabIcon.setBackgroundResource(R.drawable.home_over);
				healthTabText.setTextColor(Color.parseColor("#ec7a3f"));
				break;
			case 1:
				consultTabIcon.setBackgroundResource(R.drawable.advisory_hover);
				consultTabText.setTextColor(Color.parseColor("#ec7a3f"));
				break;
			case 2:
				messageTabIcon.setBackgroundResource(R.drawable.message_hover);
				doctorTabText.setTextColor(Color.parseColor("#ec7a3f"));
				break;
			case 3:
				mineTabIcon.setBackgroundResource(R.drawable.mine_hover);
				mineTabText.setTextColor(Color.parseColor("#ec7a3f"));
				break;
		}
	}

	/**
	 * The invite must carry both a doctor ID and a patient ID, otherwise no notification is shown.
	 */
	private void showInviteNotification(Intent intent) {
		InviteMessage inviteMessage = intent.getParcelableExtra("invite_message_info_json");
		if (inviteMessage == null ||
				TextUtils.isEmpty(inviteMessage.getDoctorID()) ||
				TextUtils.isEmpty(inviteMessage.getPatientID())) {
			return;
		}
		String title = "通知";

		// The status picks the notification title, and the type is looked at only for status 101;
		// any other combination keeps the default title.
		int status = inviteMessage.getStatus();
		if (status == 104) {
			title = "医生取消了你的签约";
		} else if (status == 102) {
			title = "已同意你的家庭医生申请";
		} else if (status == 101) {
			if (inviteMessage.getType() == 1) {
				title = "医生申请关注了你";
			} else if (inviteMessage.getType() == 2) {
				title = "向你发出家庭医生申请";
			}
		}

		// unreadFamilyLayout is set in initViews, so the doctor's unread flag is cleared only
		// after the views exist.
		if (unreadFamilyLayout != null) {
			ChatManager.getInstance().setUnreadFlag(inviteMessage.getDoctorID(), false);
		}
		NotificationHelper.showInviteNotification(this, inviteMessage.getDoctorName(), title, MainActivity.class);
	}

	/**
	 * Removes the cached APK named after the server's version, so a later download of that version
	 * starts from nothing.
	 */
	private void deleteOldApk(VersionResponse versionResponse) {
		if (versionResponse != null && !TextUtils.isEmpty(versionResponse.getVersion())) {
			final File apkFile = AppPathManager.getInstance().getApkFile(versionResponse.getVersion());
			if (apkFile.exists()) {
				AppPathManager.deleteRecursively(apkFile);
			}
		}
	}

	/**
	 * The value is comma-separated: field 0 is the notification text and field 2 the status; for
	 * example "text,2,12" opens ConsultationCommentListActivity, status 1 opens this screen, and
	 * any other status shows nothing.
	 */
	private void handleConsultationNotice(String value) {
		String[] data = value.split(",");

		int status = Integer.parseInt(data[2]);
		switch (status) {
			case 1:
				NotificationHelper.showConsultNotification(this, data[0], MainActivity.class);
				break;
			case 11:
			case 12:
			case 13:
				NotificationHelper.showConsultNotification(this, data[0], ConsultationCommentListActivity.class);
				break;
		}
	}

	/**
	 * extras supplies the keys "url" and "version" that checkAppVersion stores; the download goes
	 * ahead only once storage write permission is granted.
	 */
	private void downloadApk(final Map<String, String> extras) {
		PermissionRequest permissionRequest = new PermissionRequest(this);
		permissionRequest.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean hasPermission) throws Exception {
				if (hasPermission) {
					ToastUtil.showToast(MainActivity.this.getApplicationContext(), "下载进度可在下拉通知栏查看");
					final Intent intent = new Intent(getApplicationContext(), DownloadService.class);
					intent.putExtra("apk", extras.get("url"));
					intent.putExtra("version", extras.get("version"));
					startService(intent);
				} else {
					ToastUtil.showToastText("下载更新需要储存空间权限");
				}
			}
		});
	}

	private void showUpdateDialog(boolean hasWifi) {
		// A new dialog is built only when none is showing, so repeated version checks do not stack
		// dialogs.
		if (updateDialog == null || !updateDialog.isDialogShowing()) {
			Map<String, String> extras = App.getInstance().getExtras();
			String versionDesc = extras.get("versionDesc");
			updateDialog = new NormalNotifyDialog(this, true, versionDesc).setCallback(new DialogCallback() {
				@Override
				public void onConfirm() {
					// Reads the extras again when the user confirms, so the newest stored version
					// decides which stale APK is deleted before the download.
					File apkFile = AppPathManager.getInstance().getApkFile(App.getInstance().getExtras().get("version"));
					if (apkFile.exists()) {
						AppPathManager.deleteRecursively(apkFile);
					}
					downloadApk(App.getInstance().getExtras());
				}
			});
			if (!hasWifi) {
				updateDialog.showWifiHint();
			}
		}
	}

	private void switchTab(int index) {
		selectTab(index);
		showFragment(index);
	}

	/**
	 * When the index is already current, no transaction runs; otherwise the current fragment is
	 * hidden and the target is added if needed, shown, and marked visible.
	 */
	private void showFragment(int index) {
		if (currentTab != index) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.hide(fragments[currentTab]);
			if (!fragments[index].isAdded()) {
				fragmentTransaction.add(R.id.fragment_container, fragments[index]);
			}
			fragmentTransaction.show(fragments[index]).commit();
			fragments[index].setUserVisibleHint(true);
		}
		// Updated even when no transaction ran, so currentTab always equals the last index asked
		// for.
		currentTab = index;
	}

	private void initViews() {
		// Must exist before loadUserData runs in onCreate, because checkAppVersion adds its
		// subscription to it.
		disposables = new CompositeDisposable();
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

		final RelativeLayout timelineTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_health);
		final RelativeLayout consultLayout = (RelativeLayout) findViewById(R.id.rl_tab_consult);
		final RelativeLayout mineTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_mine);
		final RelativeLayout doctorTabLayout = (RelativeLayout) findViewById(R.id.rl_tab_doctor);

		unreadFamilyLayout = (RelativeLayout) findViewById(R.id.rl_unread_msg_family);
		unreadFamilyNumber = (TextView) findViewById(R.id.unread_family_number);

		healthTabIcon = (ImageView) findViewById(R.id.img_tab_health);
		mineTabIcon = (ImageView) findViewById(R.id.img_tab_mine);
		consultTabIcon = (ImageView) findViewById(R.id.img_tab_consult);
		messageTabIcon = (ImageView) findViewById(R.id.img_tab_message);
		healthTabText = (TextView) findViewById(R.id.tv_tab_health_content);
		consultTabText = (TextView) findViewById(R.id.tv_tab_consult_content);
		doctorTabText = (TextView) findViewById(R.id.tv_tab_doctor_content);
		mineTabText = (TextView) findViewById(R.id.tv_tab_mine_content);

		timelineTabLayout.setOnClickListener(this);
		mineTabLayout.setOnClickListener(this);
		consultLayout.setOnClickListener(this);
		doctorTabLayout.setOnClickListener(this);

		selectTab(0);
	}

	/**
	 * checkAppVersion is asynchronous, so the extras checked right after it come from an earlier
	 * check stored on App, not from this request.
	 */
	private void loadUserData() {
		checkAppVersion();
		if (App.getInstance().getExtras() != null) {
			if (NetworkUtils.isNetworkAvailable()) {
				showUpdateDialog(NetworkUtils.isWifiConnected(this));
			}
		}
	}

	private void initFragments() {
		final HomeFragment homeFragment = new HomeFragment();
		ConsultFragment consultFragment = new ConsultFragment();
		MessageCategoryFragment messageCategoryFragment = new MessageCategoryFragment();
		messageCategoryFragment.setCountListener(this);
		MineFragment mineFragment = new MineFragment();
		fragments = new Fragment[]{homeFragment, consultFragment, messageCategoryFragment, mineFragment};
		// All four fragments are added hidden in one transaction, and a second transaction shows
		// only home, matching currentTab 0.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, messageCategoryFragment).hide(messageCategoryFragment)
				.add(R.id.fragment_container, homeFragment).hide(homeFragment)
				.add(R.id.fragment_container, mineFragment).hide(mineFragment)
				.add(R.id.fragment_container, consultFragment).hide(consultFragment).commit();
		getSupportFragmentManager().beginTransaction().show(homeFragment).commit();
		homeFragment.setUserVisibleHint(true);
	}

	private void registerReceivers() {
		messageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The filter also accepts "receiver_msg" and "logout", but only the two actions
				// tested below do anything here.
				if (TextUtils.isEmpty(intent.getAction())) {
					return;
				}
				if (intent.getAction().equals("invite_message")) {
					showInviteNotification(intent);
				}
				if (intent.getAction().equals("consultation_list")) {
					// Each value has the form "text,count,status"; entries with an empty key or a
					// count of zero or less are dropped before any notification. For example,
					// "text,2,11" is kept and goes to the comment list, while "text,0,11" is
					// skipped.
					HashMap<String, String> unreadConsultationList = (HashMap<String, String>) intent.getSerializableExtra("consultation_list_info");
					if (unreadConsultationList != null && unreadConsultationList.size() > 0) {
						Map<String, String> consultationList = new HashMap<>();
						Set<String> keys = unreadConsultationList.keySet();
						for (String key : keys) {
							if (TextUtils.isEmpty(key)) {
								continue;
							}
							String value = unreadConsultationList.get(key);
							int count = Integer.parseInt(value.split(",")[1]);
							if (count > 0) {
								consultationList.put(key, value);
							}
						}
						if (consultationList.size() > 0) {
							Set<String> unreadKeys = consultationList.keySet();
							for (String key : unreadKeys) {
								handleConsultationNotice(consultationList.get(key));
							}
						}
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("invite_message");
		intentFilter.addAction("consultation_list");
		intentFilter.addAction("receiver_msg");
		intentFilter.addAction("logout");
		localBroadcastManager.registerReceiver(messageReceiver, intentFilter);

		// Registered with the system, not the local manager, so it also hears connectivity
		// changes; a login success refreshes home, and an update request runs the version check
		// again.
		offLineReceiver = new OffLineReceiver(new LoginSuccessListener() {
			@Override
			public void onSuccess() {
				if (fragments[0] != null) {
					((HomeFragment) fragments[0]).refreshData();
				}
			}
		}, new UpdateListener() {
			@Override
			public void onUpdateRequired() {
				loadUserData();
			}
		});

		IntentFilter f = new IntentFilter();
		f.addAction("doctor_re_login");
		f.addAction("doctor_update_version");
		f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);


		registerReceiver(offLineReceiver, f);
		ChatManager.getInstance().setAgoraListening(true);
		// The chat layer's login success also refreshes the home fragment, the same response the
		// offline receiver gives.
		ChatManager.getInstance().setLoginListener(new LoginSuccessListener() {
			@Override
			public void onSuccess() {
				if (fragments[0] != null) {
					((HomeFragment) fragments[0]).refreshData();
				}
			}
		});
	}

	private void requestPermissions() {
		PermissionRequest permissionRequest = new PermissionRequest(this);
		// The subscriber receives a single Boolean for all five permissions; false only shows a
		// toast and does not stop the screen.
		permissionRequest.request(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO,
				Manifest.permission.READ_PHONE_STATE)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean hasPermission) throws Exception {
						if (!hasPermission) {
							ToastUtil.showToastText("部分手机权限没有授予, 可能造成部分功能无法使用");
						}
					}
				});
	}

	/**
	 * Clears the session before LoginActivity starts, passes it the "logout" extra, and finishes
	 * this screen.
	 */
	private void logoutToLogin() {
		clearSession();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("logout", "logout");
		startActivity(intent);
		finish();
	}

	/**
	 * The first call only stores the current time. Later calls reload the version data once more
	 * than 7,200,000 ms (two hours) have passed since the stored time; for example, a resume three
	 * hours later gives 10,800,000 ms, which resets the time and reloads.
	 */
	private void checkSessionTimeout() {
		long saveTime = PrefsStore.getSaveTime(this);
		if (saveTime == 0) {
			PrefsStore.saveSaveTime(this);
			return;
		}
		// Reload after two hours
		if (System.currentTimeMillis() - saveTime > 1000 * 60 * 60 * 2) {
			PrefsStore.saveSaveTime(this);
			loadUserData();
		}
	}

	private void backToSplash() {
		startActivity(new Intent(this, SplashActivity.class));
		finish();
	}

	/**
	 * Runs only while login info is present; it is set to null last, so a second call does
	 * nothing.
	 */
	private void clearSession() {
		if (App.getInstance().getLoginInfo() != null) {
			LocalDatabaseManager.getInstance().destroy();
			// The message fragment is refreshed right after the local database is destroyed, so
			// its lists no longer show the old account's data.
			if (fragments[2] != null) {
				((MessageCategoryFragment) fragments[2]).refreshChildren();
			}
			ChatManager.getInstance().logout();
			CallManager.getInstance().setCalling(false);
			AgoraManager.getInstance().logout();
			PrefsStore.clearLogin(getApplicationContext());
			PrefsStore.clearDefaultAddress(getApplicationContext());
			App.getInstance().setLoginInfo((HealthUser) null);
		}
	}

	private void resetTabColors() {
		healthTabIcon.setBackgroundResource(R.drawable.home);
		consultTabIcon.setBackgroundResource(R.drawable.advisory);
		messageTabIcon.setBackgroundResource(R.drawable.message);
		mineTabIcon.setBackgroundResource(R.drawable.mine);
		healthTabText.setTextColor(Color.parseColor("#787878"));
		consultTabText.setTextColor(Color.parseColor("#787878"));
		doctorTabText.setTextColor(Color.parseColor("#787878"));
		mineTabText.setTextColor(Color.parseColor("#787878"));
	}

	/**
	 * Shows the consult tab under the consultation page it opens, so returning from that page
	 * lands on consult.
	 */
	private void openConsultation() {
		selectTab(1);
		showFragment(1);
		startActivity(new Intent(this, MyConsultationPageActivity.class));
	}

	private Observable<Boolean> createPatientObservable() {
		return Observable.create(new ObservableOnSubscribe<Boolean>() {
			@Override
			public void subscribe(ObservableEmitter<Boolean> emitter) {
				// With no login or an empty ID, the emitter never emits or completes, so the
				// observer's onNext is never called.
				if (App.getInstance().getLoginInfo() == null) {
					return;
				}
				if (TextUtils.isEmpty(App.getInstance().getLoginInfo().getId())) {
					return;
				}
				// Local data and the chat session are reset before the logged-in user is saved as
				// the only patient, then one true is emitted.
				LocalDatabaseManager.getInstance().destroy();
				ChatManager.getInstance().logout();
				List<Patient> patients = new ArrayList<>();
				patients.add(EntityConverter.toPatient(App.getInstance().getLoginInfo()));
				new PatientService().savePatients(patients);
				emitter.onNext(true);
			}
		});
	}

	/**
	 * Work runs on the io scheduler and home refreshes on the main thread; errors are swallowed,
	 * so a failed save leaves home as it was.
	 */
	private void syncPatientData() {
		disposables.add(createPatientObservable().
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).
				subscribeWith(new DisposableObserver<Boolean>() {
					@Override
					public void onNext(Boolean value) {
						if (fragments[0] != null) {
							((HomeFragment) fragments[0]).refreshData();
						}
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onComplete() {

					}
				}));
	}

	private void checkAppVersion() {
		disposables.add(ApiManager.getInstance().getVersion().subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<VersionResponse>() {
			@Override
			public void onNext(VersionResponse value) {
				// Stale APK cleanup runs for every response, even one with no usable version,
				// because deleteOldApk checks that itself.
				deleteOldApk(value);
				String versionName = AppInfo.getVersionName();
				if (value == null || TextUtils.isEmpty(value.getVersion())) {
					return;
				}
				// Only a version different from the installed version name stores new extras; an
				// equal version leaves any earlier extras in place.
				if (!value.getVersion().equals(versionName)) {
					Map<String, String> extras = new HashMap<>();
					extras.put("version", value.getVersion());
					extras.put("url", value.getUrl());
					extras.put("versionDesc", value.getVersionDesc());
					App.getInstance().setExtras(extras);
				}
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onComplete() {

			}
		}));
	}

	/**
	 * Both overrides only pass through to the base class; the callback is added in onCreate and
	 * removed in onDestroy.
	 */
	private NativeAgoraAPI.CallBack agoraCallback = new NativeAgoraAPI.CallBack() {
		@Override
		public void onLoginFailed(int ecode) {
			super.onLoginFailed(ecode);
		}

		@Override
		public void onLogout(int ecode) {
			super.onLogout(ecode);
		}
	};

	@Override
	public void onClick(View v) {
		// The doctor tab layout maps to index 2, the message category fragment, not to the order
		// the layouts were found in.
		int index = 0;
		switch (v.getId()) {
			case R.id.rl_tab_health:
				index = 0;
				selectTab(index);
				break;
			case R.id.rl_tab_consult:
				index = 1;
				selectTab(index);
				break;
			case R.id.rl_tab_mine:
				index = 3;
				selectTab(index);
				break;
			case R.id.rl_tab_doctor:
				index = 2;
				selectTab(index);
				break;
		}
		showFragment(index);
	}

	@Override
	protected BasePresenter createPresenter() {
		// Delegates to newPresenter so a subclass can supply another presenter.
		return newPresenter();
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showError() {

	}

	/**
	 * Logs out only while the activity is resumed. resumed is cleared in onPause.
	 */
	@Override
	public void onKickedOut() {
		if (resumed) {
			logoutToLogin();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// This screen is registered as both the video listener and the call host, so events arrive
		// even while no call screen is open.
		AgoraManager.getInstance().setVideoListener(this);
		// The host told when the account logs in elsewhere (onKickedOut) and that opens incoming calls.
		AgoraManager.getInstance().setCallHost(this);
		AgoraManager.getInstance().addCallBack(agoraCallback);
		// Must be set before registerReceivers, which registers messageReceiver on this manager.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		initViews();
		loadUserData();
		// Fragments must exist before registerReceivers, whose listeners cast and refresh
		// fragments[0].
		initFragments();
		registerReceivers();
		requestPermissions();
	}

	@Override
	protected void onDestroy() {
		// Cancels any version check or patient sync still running, so no callback reaches this
		// screen after it is destroyed.
		if (disposables != null) {
			disposables.dispose();
		}
		if (messageReceiver != null) {
			localBroadcastManager.unregisterReceiver(messageReceiver);
		}
		if (offLineReceiver != null) {
			unregisterReceiver(offLineReceiver);
		}
		AgoraManager.getInstance().removeCallBack(agoraCallback);
		// Call listening is torn down here and in ChatManager, reversing what onCreate and
		// registerReceivers set up.
		AgoraManager.getInstance().destroy();
		ChatManager.getInstance().setAgoraListening(false);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key sends the app to the home screen instead of finishing
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			// Returning true consumes the back key, so the activity stays alive in the background.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Instance state is not saved
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Each check below runs on its own, so one intent can trigger several actions;
		// key_home_action 1 goes back to the splash screen.
		switch (intent.getIntExtra("key_home_action", 0)) {
			case 1:
				backToSplash();
				break;
		}
		// Unlike logoutToLogin, this path shows the home tab and opens LoginActivity without
		// finishing, so this screen remains under it.
		if (!TextUtils.isEmpty(intent.getStringExtra("set_to_main"))) {
			clearSession();
			showHomeTab();
			MobclickAgent.onEvent(MainActivity.this, "logout");
			Intent mIntent = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(mIntent);
		}
		if (!TextUtils.isEmpty(intent.getStringExtra("logout"))) {
			logoutToLogin();
		}
		if (!TextUtils.isEmpty(intent.getStringExtra("consult_to_main"))) {
			openConsultation();
		}
		// An invite-message intent opens tab 2, where the message category fragment lists
		// invitations.
		if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("invite_message")) {
			switchTab(2);
		}
		if (!TextUtils.isEmpty(intent.getStringExtra("consultation"))) {
			switchTab(1);
		}
		// After a login elsewhere, the user is saved again as the local patient and home
		// refreshes.
		if (intent.getBooleanExtra("already_login", false)) {
			syncPatientData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag makes onKickedOut ignore kicks while the screen is in the background.
		resumed = false;
		MobclickAgent.onPause(this);
	}

	/**
	 * checkSessionTimeout runs before resumed becomes true, so a session-invalid callback during
	 * the reload does not log out.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		checkSessionTimeout();
		resumed = true;
		MobclickAgent.onResume(this);
		Log.d("PrivateTag", "LoginManager.getInstance().isWSLoginSuccess() == " + CallManager.getInstance().isCalling());
		Log.d("PrivateTag", "AgoraModuleManager.getInstance().isLoginSuccess() == " + AgoraManager.getInstance().isLoggedIn());
		// When a call is flagged as active but the call service is not logged in, it reconnects so
		// the call can continue.
		if (CallManager.getInstance().isCalling() && !AgoraManager.getInstance().isLoggedIn()) {
			AgoraManager.getInstance().reconnect();
		}
	}

	@Override
	public void onUnreadCountChanged(int nRecipe, int consultationNumber, int mainUnreadCount) {
		// The badge total is unread chats plus mainUnreadCount, nRecipe and consultationNumber;
		// for example, 50 + 30 + 25 = 105 is over 99, so the badge reads "..", while 40 + 5 + 3
		// shows "48".
		final int unreadChatCount = ChatManager.getInstance().countUnread() + mainUnreadCount;
		if (unreadChatCount > 0 || nRecipe > 0 || consultationNumber > 0) {

			unreadFamilyLayout.setVisibility(View.VISIBLE);
			if (unreadChatCount + nRecipe + consultationNumber <= 99) {
				unreadFamilyNumber.setText("" + (unreadChatCount + nRecipe + consultationNumber));
			} else {
				unreadFamilyNumber.setText("..");
			}
		} else {
			// The badge is hidden only when the chat total, nRecipe and consultationNumber are all
			// zero or less.
			unreadFamilyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Overridable factory for the presenter that createPresenter returns.
	 */
	protected ModelPresenter newPresenter() {
		return new ModelPresenter();
	}

	/**
	 * Public way for other code to return to the first tab; it runs the same steps as
	 * switchTab(0).
	 */
	public void showHomeTab() {
		selectTab(0);
		showFragment(0);
	}


	// The video events while no call screen is open: the main screen shows none of them.
	@Override
	public void onRtcWarning(int warn) {
	}

	@Override
	public void onRtcError(int err) {
	}

	@Override
	public void onRtcUserOffline(int uid, int reason) {
	}

	@Override
	public void onRtcUserJoined(int uid, int elapsed) {
	}

	@Override
	public void onRtcNetworkQuality(int uid, int txQuality, int rxQuality) {
	}

	@Override
	public void onRtcLastmileQuality(int quality) {
	}

	@Override
	public void onRtcFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
	}

	@Override
	public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
	}

	@Override
	public void onRtcUserMuteVideo(int uid, boolean muted) {
	}
}
