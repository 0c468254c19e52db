/*
 * Shows the logged-in health user's profile and lets each field be edited and saved through a
 * ProfilePresenter. onCreate loads the user from PrefsStore and fills the views. Clicks open a sex
 * dialog, a birthday popup or EditUserInfoActivity screens, and those screens' results come back
 * through onActivityResult by request code. Each accepted edit updates the shared user object and
 * the shown text, then calls saveInfo with that user and the birthday field; onSaveSuccess then
 * reloads the user from prefs. Avatar changes go from pick or camera to crop to upload, and end in
 * onPhotoUploaded or onPhotoUploadFailed.
 */
package com.cysaria.health.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.TimeInfo;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.dialog.TwoButtonDialog;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.presenter2.ProfilePresenter;
import com.cysaria.health.view.ToggleView;
import com.cysaria.health.data.ImagePicker;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.data.CommonUtils;
import com.cysaria.health.widget.popup.BirthdayPopup;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class EditHealthUserInfoActivity extends BaseActivity
		implements DialogInterface.OnDismissListener, View.OnClickListener, ToggleView,
		BirthdayPopup.OnTimeSelectListener {

	private InputMethodManager inputMethodManager;
	private LoadingDialog loadingDialog;
	private HealthUser user;
	private ImageView avatarView;
	private TextView mailView;
	private TextView idCardView;
	private TextView sexView;
	private TextView nameView;
	private TextView birthdayView;
	private TextView phoneView;
	private EditText usernameView;
	/**
	 * Static, so the last pick or camera URI passed to the cropper is shared by all instances of
	 * this class.
	 */
	protected static Uri photoUri;
	private BirthdayPopup birthdayPicker;
	/**
	 * Mirrors the date shown in birthdayView and is passed with every saveInfo call; it is null
	 * until the user has a stored or picked birthday.
	 */
	private TimeInfo birthday;
	/**
	 * Current local date with a one-based month, filled by initToday and used by checkBirthday as
	 * the upper bound.
	 */
	private TimeInfo today;

	@Override
	protected BasePresenter createPresenter() {
		// Every cast of presenter to ProfilePresenter in this class relies on this returning one.
		return createUserInfoPresenter();
	}

	private void initToday() {
		today = new TimeInfo();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		today.setYear(c.get(Calendar.YEAR));
		// Calendar months start at zero, so one is added to match the one-based months compared in
		// checkBirthday.
		today.setMonth(c.get(Calendar.MONTH) + 1);
		today.setDay(c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Saves the picked date only when it is not after today, comparing year, then month, then day;
	 * a date equal to today counts as valid. For example, with equal years, a picked month 5
	 * against today's month 3 shows time_out_notify and leaves the view and user untouched.
	 */
	private void checkBirthday() {
		int userYear = birthday.getYear();
		int userMonth = birthday.getMonth();
		int userDay = birthday.getDay();
		int todayyear = today.getYear();
		if (today.getYear() > userYear) {
			saveBirthday();
			return;
		}
		if (todayyear == userYear) {
			int todaymonth = today.getMonth();
			if (todaymonth > userMonth) {
				saveBirthday();
				return;
			}
			if (todaymonth == userMonth) {
				int todayDay = today.getDay();
				if (todayDay >= userDay) {
					saveBirthday();
				} else {
					ToastUtil.showToast(this, getString(R.string.time_out_notify));
				}
			} else {
				ToastUtil.showToast(this, getString(R.string.time_out_notify));
			}
		} else {
			ToastUtil.showToast(this, getString(R.string.time_out_notify));
		}
	}

	private void saveBirthday() {
		int year = birthday.getYear();
		int month = birthday.getMonth();
		int day = birthday.getDay();
		// Parts are joined without zero padding, so month 7 and day 3 end the text with "-7-3".
		birthdayView.setText(year + "-" + month + "-" + day);
		((ProfilePresenter) presenter).saveInfo(user, birthday);
	}

	/**
	 * Rebuilds birthday from the shown text. The text must split on '-' into at least three
	 * integer parts, or an exception is thrown.
	 */
	private void parseBirthday() {
		birthday = new TimeInfo();
		String birthdayText = getBirthdayText();
		String[] strings = birthdayText.split("-");
		birthday.setYear(Integer.parseInt(strings[0]));
		birthday.setMonth(Integer.parseInt(strings[1]));
		birthday.setDay(Integer.parseInt(strings[2]));
	}

	private void clearTempPhoto() {
		// Deletes the whole photo cache directory, including the cropped avatar file that
		// uploadAvatar reads.
		File photoFile = AppCacheDir.getPhotoCacheDir(getApplicationContext());
		if (photoFile.exists()) {
			AppPathManager.deleteRecursively(photoFile);
		}
	}

	private void initViews() {
		// Kept for hideKeyboard, which runs before the birthday popup opens.
		inputMethodManager = (InputMethodManager) EditHealthUserInfoActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		phoneView = (TextView) findViewById(R.id.edit_phone); //手机号
		usernameView = (EditText) findViewById(R.id.edit_username);
		nameView = (TextView) findViewById(R.id.edit_name); // 设置姓名
		mailView = (TextView) findViewById(R.id.edit_mail);
		sexView = (TextView) findViewById(R.id.edit_sex);
		birthdayView = (TextView) findViewById(R.id.edit_brithday);
		idCardView = (TextView) findViewById(R.id.edit_identity_card);
		avatarView = (ImageView) findViewById(R.id.iv_personal_icon);
		nameView.setOnClickListener(this);
		mailView.setOnClickListener(this);
		idCardView.setOnClickListener(this);
		// For birthday, sex and avatar the whole rows receive clicks, not only the inner views;
		// onClick dispatches on their ids.
		findViewById(R.id.rl_brithday).setOnClickListener(this);
		findViewById(R.id.rl_sex).setOnClickListener(this);
		findViewById(R.id.rl_img).setOnClickListener(this);


		//显示二维码
		findViewById(R.id.rl_erweicode).setOnClickListener(this);
	}

	private void loadUser() {
		// A missing login closes the screen, but refreshUi still runs right after in onCreate; the
		// show methods that read the user return early when it is null.
		user = PrefsStore.getLogin(getApplicationContext()); //获取用户信息
		if(user!=null) {
			if (!TextUtils.isEmpty(user.getHeadPhotoId())) {
				// The avatar is requested only when the stored head photo id is non-empty;
				// otherwise the layout's own image stays.
				String url = Constants.imageUrl + PrefsStore.getLogin(getApplicationContext()).getHeadPhotoId(); //得到用户头像
				ImageLoader.loadImageWithPlaceholder(getApplicationContext(), url, avatarView, 0.1f, getResources().getDrawable(R.drawable.user_default_icon));
			}
		}else{
			this.finish();
		}
	}

	private void refreshUi() {
		// Real name, birthday and sex count as required. If any is missing a prompt is shown;
		// otherwise the QR code row appears.
		if (user == null || TextUtils.isEmpty(user.getRealName()) || user.getBirthday() == null  || user.getSex() == null) {
			ToastUtil.showToast(this,"请完善用户必填信息");
		}else{
			findViewById(R.id.rl_erweicode).setVisibility(View.VISIBLE);
		}
		showPhone();
		showName();
		showIdCard();
		showUsername();
		showBirthday();
		showSex();
		showMail();
	}

	private void showSexDialog() {
		// The first button maps to sex 1 and the second to sex 0, matching showSex, which shows 0
		// as 女 and any other non-negative value as 男.
		new TwoButtonDialog(this,"男", "女", true).setListener(new TwoButtonDialog.ButtonListener() {
			@Override
			public void onFirstClick() {
				sexView.setText("男");
				user.setSex(1);
				((ProfilePresenter) presenter).saveInfo(user, birthday);
			}

			@Override
			public void onSecondClick() {
				sexView.setText("女");
				user.setSex(0);
				((ProfilePresenter) presenter).saveInfo(user, birthday);

			}
		}).show();
	}

	@Override
	public void showError() {
		//do nothing
	}

	@Override
	public void hideKeyboard() {
		// 隐藏软键盘
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (inputMethodManager.isActive() && getCurrentFocus() != null) {
				try {
					inputMethodManager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void showLoading() {
		// The dialog is built once and reused. Dismissing it calls onDismiss, which calls
		// setToggled, and setToggled does nothing here.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, getString(R.string.loading),false);
			loadingDialog.setOnDismissListener(this);
		}
		loadingDialog.show();
	}

	@Override
	public void onTimeSelected(TimeInfo birthdayTime) {
		// The picked value replaces birthday before the check. If checkBirthday does not save it,
		// the previous value is put back.
		TimeInfo previous = birthday;
		birthday = birthdayTime;
		if (birthdayView != null) {
			CharSequence shown = birthdayView.getText();
			checkBirthday();
			// This is a reference compare: saveBirthday sets a freshly built string, so the view's
			// text object changes only when the date passed the check. today must already be set;
			// initToday runs in onCreate, before a click can open the popup.
			if (birthdayView.getText() == shown) {
				birthday = previous;
			}
		}

	}

	@Override
	public void setToggled(boolean toggled) {
	}

	@Override
	public void hideLoading() {
		// The dismiss is posted to the UI thread, so upload callbacks can call this from whatever
		// thread they run on.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		});
	}

	@Override
	public void showEmailError() {
		ToastUtil.showToast(this, getString(R.string.email_was_error));
	}

	@Override
	public void showIdCardError() {
		ToastUtil.showToast(this, getString(R.string.identity_card_was_error));
	}

	@Override
	public void onPhotoUploaded() {
		// The App's login info is taken as the updated record: it is written to prefs and its head
		// photo id builds the new avatar URL. The temp photo directory is then deleted.
		PrefsStore.saveLogin(App.getInstance().getLoginInfo());
		String url = Constants.imageUrl
				+ App.getInstance().getLoginInfo().getHeadPhotoId();
		ImageLoader.loadImageWithPlaceholder(getApplicationContext(), url,
				avatarView, 0.1f, getResources().getDrawable(
						R.drawable.user_default_icon));
		clearTempPhoto();
	}

	@Override
	public void onPhotoUploadFailed() {
		ToastUtil.showToast(this, "上传连接错误，请重试");
		clearTempPhoto();
	}

	@Override
	public void onSaveSuccess() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Replaces the local user with the copy read back from prefs, so later edits start
				// from that copy.
				user = PrefsStore.getLogin(getApplicationContext());
			}
		});
	}

	@Override
	public void onSaveFailed() {
		// The message depends only on current network availability, not on the cause of the
		// failure.
		if(!NetworkUtils.isNetworkAvailable()){
			ToastUtil.showToast(getApplicationContext(), "请打开网络");
		}else{
			ToastUtil.showToast(getApplicationContext(), "保存失败，请重试");
		}
	}	
	
	
	protected ProfilePresenter createUserInfoPresenter() {
		return new ProfilePresenter();
	}

	public void showBirthdayPicker() {
		hideKeyboard();
		// The popup is created once with this activity as its listener; toggle anchors it on
		// birthdayView.
		if (birthdayPicker == null) {
			birthdayPicker = new BirthdayPopup(this);
			birthdayPicker.setListener(this);
		}
		birthdayPicker.toggle(birthdayView);
	}

	public void showBirthday() {
		// Formats the stored date into the view and then parses that text back, so the birthday
		// field matches what is shown.
		if (user == null || user.getBirthday() == null) {
			return;
		}
		birthdayView.setText(DateUtils.formatDate(user.getBirthday()));
		parseBirthday();

	}

	// 获取生日
	public String getBirthdayText() {
		// Returns the trimmed text, or null when it is blank.
		if (!TextUtils.isEmpty(birthdayView.getText().toString().trim())) {
			return birthdayView.getText().toString().trim();
		} else {
			return null;
		}
	}

	public void showSex() {
		// A null or negative sex leaves the view unchanged.
		if (user == null || user.getSex() == null || user.getSex() < 0) {
			return;
		}
		sexView.setText(user.getSex() == 0 ? "女" : "男");
	}

	protected void uploadAvatar() {
		// The path is the photo cache directory plus the login id and ".jpg", the same file that
		// request 1 hands to the cropper.
		File photoFile = new File(AppCacheDir.getPhotoCacheDir(this), App
				.getInstance().getLoginInfo().getId() + ".jpg");
		if (photoFile.exists()) {
			// The file first passes through AppCacheDir, and its result goes to the presenter's
			// upload. The outcome arrives in onPhotoUploaded or onPhotoUploadFailed.
			AppCacheDir.with(this).load(photoFile.getAbsolutePath())
					.execute(new AppCacheDir.UploadCallback() {

						@Override
						public void onSuccess(File destFile) {
							((ProfilePresenter) presenter).uploadPhoto(destFile);
						}

						@Override
						public void onError(Throwable e) {
							hideLoading();
							EditHealthUserInfoActivity.this.onPhotoUploadFailed();
							e.printStackTrace();
						}
					});
		} else {
			// With no file there is nothing to upload, so only the loading dialog opened for
			// request 2 is closed.
			hideLoading();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results are ignored for every request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// 0 is picked photos: only the first path is used, turned into a FileProvider URI and sent
		// to cropping.
		case 0:
			ArrayList<String> Selectphotos = data
					.getStringArrayListExtra("PHOTOS");
			File file = new File(Selectphotos.get(0));
			if (file.exists()) {
				photoUri = FileProvider.getUriForFile(this, Constants.FILE_PROVIDER_AUTHORITY, file);
				ImagePicker.cropImage(EditHealthUserInfoActivity.this, photoUri);
			}
			break;
		// 1 is camera capture, read from the fixed cache file named after the login id.
		case 1:
			photoUri = FileProvider.getUriForFile(this, Constants.FILE_PROVIDER_AUTHORITY, new File(AppCacheDir.getPhotoCacheDir(this), App
					.getInstance().getLoginInfo().getId() + ".jpg"));
			ImagePicker.cropImage(EditHealthUserInfoActivity.this, photoUri);
			break;
		// 2 is a finished crop: it shows loading and uploads the cropped file.
		case 2:
			if(data!=null){
				showLoading();
				uploadAvatar();
			}
			break;
		// 4 is the real name from EditUserInfoActivity. An empty value is ignored; otherwise an
		// analytics event is logged before saving.
		case 4:
			if (data == null)
				return;
			String realname = data.getStringExtra("realname");
			if (TextUtils.isEmpty(realname)) {
				return;
			}
			MobclickAgent.onEvent(this, "real_name_confirm");
			user.setRealName(realname);
			nameView.setText(realname);
			((ProfilePresenter) presenter).saveInfo(user, birthday);
			break;
		case 5:
			if (data == null)
				return;
			String mail = data.getStringExtra("mail");
			// An empty address, or one that fails checkEmail, is dropped here without saving.
			if (!TextUtils.isEmpty(mail) && ((ProfilePresenter) presenter).checkEmail(mail)) { // 判断email格式是否正确
				user.setMail(mail);
				mailView.setText(mail);
				((ProfilePresenter) presenter).saveInfo(user, birthday);
			}
			break;
		case 6:
			if (data == null)
				return;
			String identityCard = data.getStringExtra("idcard");
			if (!TextUtils.isEmpty(identityCard)) {
				// Only an ID number that passes checkIdCard is saved, and the view gets the same
				// maskText bounds as showIdCard.
				if (((ProfilePresenter) presenter).checkIdCard(identityCard)) { // 判断身份证格式是否正确
					user.setIdentityCard(identityCard);
					String card = CommonUtils.maskText(identityCard, 3, 14);
					idCardView.setText(card);
					((ProfilePresenter) presenter).saveInfo(user, birthday);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_img:
			ImagePicker.showPhotoPicker(this);
			break;
		case R.id.iv_personal_icon:
			// Opens ShowPictureActivity on the head photo id, with an empty list when there is
			// none.
			Intent intent = new Intent(getApplicationContext(),
					ShowPictureActivity.class);
			ArrayList<String> tagUser = new ArrayList<String>();
			String imgUrl = App.getInstance().getLoginInfo().getHeadPhotoId(); // 填充图片地址
			if (!TextUtils.isEmpty(imgUrl)) {
				tagUser.add(imgUrl);
			}
			intent.putStringArrayListExtra("photosUrl", tagUser); // 指定照片地址
			intent.putExtra("position", 0); // 指定打开位置
			intent.putExtra("isShowPopupWindow", true);
			startActivity(intent);
			break;
		case R.id.rl_erweicode://用户二维码
			startActivity(new Intent(this, MyQrCodeActivity.class));
			break;
		case R.id.edit_name: // 用户姓名
			// Request code 4 routes the returned name back into onActivityResult; the identity
			// card and mail screens below use 6 and 5.
			Intent nameIntent = new Intent(this, EditUserInfoActivity.class);
			nameIntent.putExtra("title", "4,填写真实姓名");
			startActivityForResult(nameIntent, 4);
			break;
		case R.id.rl_sex: // 性别
			showSexDialog();
			break;
		case R.id.rl_brithday: // 生日
			showBirthdayPicker();
			break;
		case R.id.edit_identity_card:// 跳转到身份证编辑页面
			Intent identity_card = new Intent(this, EditUserInfoActivity.class);
			identity_card.putExtra("title", "2,填写身份证");
			startActivityForResult(identity_card, 6);
			break;
		case R.id.edit_mail: // email
			Intent mailintent = new Intent(this, EditUserInfoActivity.class);
			mailintent.putExtra("title", "3,填写邮箱");
			startActivityForResult(mailintent, 5);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must exist before loadUser loads the avatar and refreshUi fills in the text. today
		// is set last, still before any birthday can be picked.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_healthuser_info); // 普通的用户编辑信息页面
		initViews();
		loadUser();
		refreshUi();
		initToday();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears Glide's memory cache when the screen is destroyed.
		Glide.get((Context) this).clearMemory();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		setToggled(true);
	}

	// 邮箱
	public void showMail() {
		if (user == null || TextUtils.isEmpty(user.getMail())) {
			return;
		}
		mailView.setText(user.getMail());
	}

	// 手机号码
	public void showPhone() {
		if (user == null || TextUtils.isEmpty(user.getMobile())) {
			return;
		}
		// Shown through maskText with bounds 3 and 7; the view is disabled so the number stays
		// read-only here.
		String mobile = CommonUtils.maskText(user.getMobile(), 3, 7);
		//修改成为不能编辑
		phoneView.setText(mobile);
		phoneView.setEnabled(false);
	}

	// 姓名
	public void showName() {
		if (user == null || TextUtils.isEmpty(user.getRealName())) {
			return;
		}
		nameView.setText(user.getRealName());
	}

	// 身份证
	public void showIdCard() {
		if (user == null || TextUtils.isEmpty(user.getIdentityCard())) {
			return;
		}
		String card = CommonUtils.maskText(user.getIdentityCard(), 3, 14);
		idCardView.setText(card);
	}

	// 用户名
	public void showUsername() {
		// Reads the name from App's login info rather than the local user, so it does not depend
		// on loadUser.
		usernameView.setText(App.getInstance().getLoginInfo().getName());
	}
}
