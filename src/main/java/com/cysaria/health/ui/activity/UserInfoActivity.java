/*
 * Shows and edits the logged-in user's profile as grouped list rows, backed by a HealthUser loaded
 * from PrefsStore. onCreate loads the user, initViews builds the rows once, and refreshUserInfo
 * fills them. Each edit either opens a picker dialog or starts an editor activity; the result is
 * handled in onActivityResult, which sets the changed field on user and passes it to
 * PersonalInfoPresenter.submitInfo. The presenter answers through the ActionView callbacks, and a
 * successful update reloads user from PrefsStore and redraws the rows. A new avatar goes from the
 * camera or gallery through cropping to an upload of <loginId>.jpg in the app cache directory, and
 * the whole directory is deleted when the upload reports back.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.data.CommonUtils;
import com.cysaria.health.data.ImagePicker;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.health.presenter2.PersonalInfoPresenter;
import com.cysaria.health.view.ActionView;
import com.cysaria.health.widget.date.picker.DatePopupWindow;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.telegramgallery.GalleryActivity;
import com.cysaria.telegramgallery.GalleryConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class UserInfoActivity extends BaseActivity implements ActionView {
    /**
     * Sized to dp_50 in initViews and filled by refreshUserInfo or showAvatarUpdated.
     */
    private ImageView avatarView;

    /**
     * Created in initViews; refreshUserInfo only sets their text, accessory and visibility, so
     * initViews must run before it.
     */
    private QMUICommonListItemView userNameItem, verifyItem, realNameItem, genderItem, birthdayItem, idCardItem, emailItem;
    /**
     * Created on the first hideLoading call and reused after that; showError and onDestroy dismiss
     * it.
     */
    private QMUITipDialog loadingDialog;
    /**
     * The working copy that each edit changes before it is submitted; onCreate, onNewIntent and
     * showUserInfoUpdated replace it with the copy in PrefsStore.
     */
    private HealthUser user;
    /**
     * 0x70 is 112, which keeps it apart from the request codes 0, 1, 2, 4, 5 and 6 handled in
     * onActivityResult.
     */
    private final int identifyRequestCode = 0x70;

    /**
     * Reached only while user has no birthday; the date goes straight to the presenter rather than
     * through submitInfo.
     */
    private void showBirthdayPicker() {
        DatePopupWindow.Builder builder = new DatePopupWindow.Builder(UserInfoActivity.this, new DatePopupWindow.OnDateSelectedListener() {
            // The month is passed minus one, so a picked month of 3 reaches setBirthday as 2.
            @Override
            public void onDateSelected(int year, int month, int day, String formattedTime) {
                ((PersonalInfoPresenter) presenter).setBirthday(year, month - 1, day);
            }
        });
        // Selectable years run from 1960 to the year before the current one; in year Y, the latest
        // year offered is Y-1.
        DatePopupWindow popupWindow = builder.setMinYear(1960).setMaxYear(Calendar.getInstance().get(Calendar.YEAR) - 1).build();
        popupWindow.showAtBottom(UserInfoActivity.this);
    }

    /**
     * Menu index 0 takes a photo and index 1 picks from the gallery; each goes ahead only after
     * its runtime permissions are granted.
     */
    private void showAvatarPicker() {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder(UserInfoActivity.this).addItems(new String[]{"拍照", "从本地相册中选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        requestPermission(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes the full image to <loginId>.jpg in the cache
                                // directory through a FileProvider URI. onActivityResult and
                                // uploadAvatar rebuild this same path, so the three places must
                                // stay in step.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(UserInfoActivity.this, Constants.FILE_PROVIDER_AUTHORITY, new File(AppCacheDir.getCacheDirectory(UserInfoActivity.this), App.getInstance().getLoginInfo().getId() + ".jpg")));
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // Request code 1 sends this file to cropping in onActivityResult.
                                startActivityForResult(intent, 1);
                            }
                        }, "拍照上传头像需要相机、储存空间权限", Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case 1:
                        requestPermission(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // One JPEG at most, so the first entry of the returned list is the
                                // chosen photo.
                                GalleryConfig config = new GalleryConfig.Build().limitPickPhoto(1).singlePhoto(true).filterMimeTypes(new String[]{"image/jpeg"}).build();
                                // Request code 0 is handled in onActivityResult by cropping the
                                // picked file.
                                GalleryActivity.openActivity(UserInfoActivity.this, 0, config);
                            }
                        }, "上传相册头像需要访问储存空间权限", Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                }
                // Dismissal happens right after the permission request starts, whether or not
                // permission is granted later.
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Reached only while sex is unset. 男 stores 1 and 女 stores 0, and each choice is submitted at
     * once.
     */
    private void showGenderPicker() {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder(UserInfoActivity.this).addItem("男", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                user.setSex(1);
                ((PersonalInfoPresenter) presenter).submitInfo(user);
                dialog.dismiss();
            }
        }).addItem("女", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                user.setSex(0);
                ((PersonalInfoPresenter) presenter).submitInfo(user);
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Shows the "loading user info" dialog, building it on the first call; uploadAvatar calls this
     * before uploading, and showError dismisses the dialog.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载用户信息中...").create(false);
        }
        loadingDialog.show();
    }

    @Override
    public void showError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Saves the login info, then copies the new head photo id into user so later submitInfo calls
     * carry it. Deleting the whole cache directory also removes <loginId>.jpg.
     */
    @Override
    public void showAvatarUpdated() {
        ToastUtil.showToastText("更新头像成功");
        PrefsStore.saveLogin(App.getInstance().getLoginInfo());
        user.setHeadPhotoId(App.getInstance().getLoginInfo().getHeadPhotoId());
        // Same URL scheme as refreshUserInfo: Constants.imageUrl followed by the photo id.
        String imageUrl = Constants.imageUrl + App.getInstance().getLoginInfo().getHeadPhotoId();
        ImageLoader.loadImageWithPlaceholder(getApplicationContext(), imageUrl, avatarView, 0.1f, getResources().getDrawable(R.drawable.user_default_icon));
        File file = AppCacheDir.getCacheDirectory(getApplicationContext());
        if (file.exists()) {
            AppPathManager.deleteRecursively(file);
        }
    }

    /**
     * Every presenter cast in this class assumes newPresenter returns a PersonalInfoPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Clears the cache directory just as success does, so a retry needs a new photo.
     */
    @Override
    public void showAvatarUpdateFailed() {
        ToastUtil.showToast(UserInfoActivity.this, "更新头像失败，请重试");
        File file = AppCacheDir.getCacheDirectory(getApplicationContext());
        if (file.exists()) {
            AppPathManager.deleteRecursively(file);
        }
    }

    /**
     * Takes user back from PrefsStore instead of keeping the edited object, then redraws every
     * row.
     */
    @Override
    public void showUserInfoUpdated() {
        user = PrefsStore.getLogin(getApplicationContext());
        refreshUserInfo();
        ToastUtil.showToastText("更新用户信息成功");
    }

    @Override
    public void showUpdateFailed() {
        ToastUtil.showToastText("更新用户信息失败, 请稍后重试");
    }

    @Override
    public void showEmailInvalid() {
        ToastUtil.showToastText("邮箱格式有误, 请重新确认");
    }

    protected PersonalInfoPresenter newPresenter() {
        return new PersonalInfoPresenter();
    }

    /**
     * Called once from onCreate after user is known to be non-null; builds four sections: avatar
     * and QR code, basic info, identity info and other info.
     */
    public void initViews() {
        QMUIGroupListView mProfileGroupListView = findViewById(R.id.group_list_view);

        QMUICommonListItemView itemAvatarWithIcon = mProfileGroupListView.createItemView(null, "头像", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE, getResources().getDimensionPixelOffset(R.dimen.dp_70));
        itemAvatarWithIcon.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        avatarView = new ImageView(UserInfoActivity.this);
        // Posting defers the measure until the view is attached, then sizes it exactly dp_50
        // square.
        avatarView.post(new Runnable() {
            @Override
            public void run() {
                int size = getResources().getDimensionPixelOffset(R.dimen.dp_50);
                int widthMeasure = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
                avatarView.measure(widthMeasure, widthMeasure);
            }
        });

        itemAvatarWithIcon.addAccessoryCustomView(avatarView);
        QMUICommonListItemView qrcodeItem = mProfileGroupListView.createItemView(null, "二维码", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUIGroupListView.newSection(UserInfoActivity.this)
                .addItemView(itemAvatarWithIcon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAvatarPicker();
                    }
                })
                .addItemView(qrcodeItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The QR code opens only when real name, birthday and sex are all set;
                        // otherwise a toast asks the user to complete the required fields.
                        if (!TextUtils.isEmpty(user.getRealName()) && user.getBirthday() != null && user.getSex() != null) {
                            startActivity(new Intent(UserInfoActivity.this, MyQrCodeActivity.class));
                        } else {
                            ToastUtil.showToast(UserInfoActivity.this, "请完善用户必填信息");
                        }
                    }
                })
                .addTo(mProfileGroupListView);
        userNameItem = mProfileGroupListView.createItemView("用户名");
        // Starts as the real name; refreshUserInfo replaces it with getName when that is
        // non-empty.
        userNameItem.setDetailText(user.getRealName());

        QMUICommonListItemView phoneItem = mProfileGroupListView.createItemView("手机号");
        // The mobile number is shown through CommonUtils.maskText with bounds 3 and 7.
        phoneItem.setDetailText(CommonUtils.maskText(user.getMobile(), 3, 7));
        QMUIGroupListView.newSection(UserInfoActivity.this)
                .setTitle("基本信息")
                .addItemView(userNameItem, null)
                .addItemView(phoneItem, null)
                .addTo(mProfileGroupListView);

        // Visible only while no identity card is stored; its editor answers with
        // identifyRequestCode.
        verifyItem = mProfileGroupListView.createItemView("去验证");
        verifyItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        realNameItem = mProfileGroupListView.createItemView("真实姓名");

        genderItem = mProfileGroupListView.createItemView("性别");

        birthdayItem = mProfileGroupListView.createItemView("出生日期");

        idCardItem = mProfileGroupListView.createItemView("身份证号");
        SpannableString notice = new SpannableString("*身份信息");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // The span covers index 0 to 1, so only the leading asterisk turns red.
        notice.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        QMUIGroupListView.newSection(UserInfoActivity.this)
                .setTitle(notice)
                .addItemView(verifyItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(UserInfoActivity.this, UserIdentifyInfoEditorActivity.class), identifyRequestCode);
                    }
                })
                .addItemView(realNameItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editable only while empty; once set, a tap just toasts the value. The
                        // editor answers request code 4 with the extra "realname".
                        if (TextUtils.isEmpty(user.getRealName())) {
                            Intent intent = new Intent(UserInfoActivity.this, EditUserInfoActivity.class);
                            intent.putExtra("title", "4,填写真实姓名");
                            startActivityForResult(intent, 4);
                        } else {
                            ToastUtil.showToastText(user.getRealName());
                        }
                    }
                })
                .addItemView(genderItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null or negative counts as unset, the same test refreshUserInfo uses.
                        if (user.getSex() == null || user.getSex() < 0) {
                            showGenderPicker();
                        } else {
                            ToastUtil.showToastText(user.getSex() == 1 ? "男" : "女");
                        }
                    }
                })
                .addItemView(birthdayItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (user.getBirthday() == null) {
                            showBirthdayPicker();
                        } else {
                            ToastUtil.showToastText(DateUtils.formatDate(user.getBirthday()));
                        }
                    }
                })
                .addItemView(idCardItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editable only while empty; the editor answers request code 6 with the
                        // extra "idcard".
                        if (TextUtils.isEmpty(user.getIdentityCard())) {
                            Intent intent = new Intent(UserInfoActivity.this, EditUserInfoActivity.class);
                            intent.putExtra("title", "2,填写身份证");
                            startActivityForResult(intent, 6);
                        } else {
                            ToastUtil.showToastText(user.getIdentityCard());
                        }
                    }
                })
                .addTo(mProfileGroupListView);

        emailItem = mProfileGroupListView.createItemView("邮箱");
        QMUIGroupListView.newSection(UserInfoActivity.this)
                .setTitle("其他信息")
                .addItemView(emailItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Email stays editable after it is set; the current address is prefilled
                        // through "extra_data_content", and request code 5 brings back "mail".
                        Intent intent = new Intent(UserInfoActivity.this, EditUserInfoActivity.class);
                        intent.putExtra("title", "3,填写邮箱");
                        if (!TextUtils.isEmpty(user.getMail())) {
                            intent.putExtra("extra_data_content", user.getMail());
                        }
                        startActivityForResult(intent, 5);
                    }
                })
                .addTo(mProfileGroupListView);
    }

    public void refreshUserInfo() {
        // Redraws every row from user. The rows must already exist from initViews.
        if (!TextUtils.isEmpty(user.getHeadPhotoId())) {
            // An empty head photo id falls back to the default icon.
            String imageUrl = Constants.imageUrl + user.getHeadPhotoId();
            ImageLoader.loadImageWithPlaceholder(getApplicationContext(), imageUrl, avatarView, 0.1f, getResources().getDrawable(R.drawable.user_default_icon));
        } else {
            avatarView.setImageResource(R.drawable.user_default_icon);
        }
        // Overwritten only when getName is non-empty; otherwise the row keeps the text it had.
        if (!TextUtils.isEmpty(user.getName())) {
            userNameItem.setDetailText(user.getName());
        }
        // The identity card decides the layout. Without one, only the verify row shows; with one,
        // the verify row hides and the four identity rows appear.
        if (!TextUtils.isEmpty(user.getIdentityCard())) {
            verifyItem.setVisibility(View.GONE);
            realNameItem.setVisibility(View.VISIBLE);
            genderItem.setVisibility(View.VISIBLE);
            birthdayItem.setVisibility(View.VISIBLE);
            idCardItem.setVisibility(View.VISIBLE);
        } else {
            verifyItem.setVisibility(View.VISIBLE);
            realNameItem.setVisibility(View.GONE);
            genderItem.setVisibility(View.GONE);
            birthdayItem.setVisibility(View.GONE);
            idCardItem.setVisibility(View.GONE);
        }
        // Each field follows one pattern: when set, it shows the value with no accessory; when
        // unset, it shows a placeholder with a chevron. This matches click handlers that open an
        // editor only while the field is empty.
        if (!TextUtils.isEmpty(user.getRealName())) {
            realNameItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            realNameItem.setDetailText(user.getRealName());
        } else {
            realNameItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            realNameItem.setDetailText("未填写");
        }

        // 1 shows 男 and any other non-negative value shows 女.
        if (user.getSex() != null && user.getSex() >= 0) {
            genderItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            genderItem.setDetailText(user.getSex() == 1 ? "男" : "女");
        } else {
            genderItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            genderItem.setDetailText("请选择");
        }

        if (user.getBirthday() != null) {
            birthdayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            birthdayItem.setDetailText(DateUtils.formatDate(user.getBirthday()));
        } else {
            birthdayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            birthdayItem.setDetailText("请选择");
        }

        if (!TextUtils.isEmpty(user.getIdentityCard())) {
            idCardItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            idCardItem.setDetailText(user.getIdentityCard());
        } else {
            idCardItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            idCardItem.setDetailText("未填写");
        }

        // Email shows its value once set, though its click handler still opens the editor.
        if (!TextUtils.isEmpty(user.getMail())) {
            emailItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
            emailItem.setDetailText(user.getMail());
        } else {
            emailItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            emailItem.setDetailText("未填写");
        }
    }

    protected void uploadAvatar() {
        // Shows the dialog before the two-step upload: first the file is sent through
        // AppCacheDir.with, then its result goes to the presenter.
        hideLoading();
        // Only this cache file is uploaded; if it is absent, nothing is sent.
        File file = new File(AppCacheDir.getCacheDirectory(UserInfoActivity.this), App.getInstance().getLoginInfo().getId() + ".jpg");
        if (file.exists()) {
            // The load step hands a File to onSuccess, which passes it to the presenter; the
            // outcome comes back through showAvatarUpdated or showAvatarUpdateFailed.
            AppCacheDir.with(UserInfoActivity.this).load(file.getAbsolutePath()).execute(new AppCacheDir.UploadCallback() {
                @Override
                public void onSuccess(File file) {
                    ((PersonalInfoPresenter) presenter).uploadAvatar(file);
                }

                @Override
                public void onError(Throwable e) {
                    // On the error path, showError dismisses the dialog, a toast is shown and the
                    // cache directory is wiped.
                    e.printStackTrace();
                    showError();
                    ToastUtil.showToast(UserInfoActivity.this, "上传头像失败，请重试");
                    File file = AppCacheDir.getCacheDirectory(getApplicationContext());
                    if (file.exists()) {
                        AppPathManager.deleteRecursively(file);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancel, is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        // Only the first path is used, since the gallery allows a single photo.
                        ArrayList<String> photos = data.getStringArrayListExtra("PHOTOS");
                        File file = new File(photos.get(0));
                        if (file.exists()) {
                            // The gallery file is cropped through a FileProvider URI.
                            ImagePicker.cropImage(UserInfoActivity.this, FileProvider.getUriForFile(UserInfoActivity.this, Constants.FILE_PROVIDER_AUTHORITY, file));
                        }
                    }
                    break;
                case 1:
                    // The camera output in the cache directory is cropped.
                    ImagePicker.cropImage(UserInfoActivity.this, FileProvider.getUriForFile(UserInfoActivity.this, Constants.FILE_PROVIDER_AUTHORITY, new File(AppCacheDir.getCacheDirectory(UserInfoActivity.this), App.getInstance().getLoginInfo().getId() + ".jpg")));
                    break;
                case 2:
                    if (data != null) {
                        // Request code 2 uploads the cache file, and only when data is non-null.
                        uploadAvatar();
                    }
                    break;
                case 6://身份证
                    if (data != null) {
                        String idcard = data.getStringExtra("idcard");
                        // The card number is stored only when it is non-empty and passes the
                        // presenter's isValidDate.
                        if (!TextUtils.isEmpty(idcard) && ((PersonalInfoPresenter) presenter).isValidDate(idcard)) {
                            user.setIdentityCard(idcard);
                            ((PersonalInfoPresenter) presenter).submitInfo(user);
                        }
                    }
                    break;
                case 5://邮箱
                    if (data != null) {
                        String mail = data.getStringExtra("mail");
                        // An empty or invalid address is dropped here and nothing is submitted.
                        if (!TextUtils.isEmpty(mail) && ((PersonalInfoPresenter) presenter).isValidEmail(mail)) {
                            user.setMail(mail);
                            ((PersonalInfoPresenter) presenter).submitInfo(user);
                        }
                    }
                    break;
                case 4://姓名
                    if (data != null) {
                        String realName = data.getStringExtra("realname");
                        if (!TextUtils.isEmpty(realName)) {
                            // The analytics event is recorded before the name is submitted.
                            MobclickAgent.onEvent(UserInfoActivity.this, "real_name_confirm");
                            user.setRealName(realName);
                            ((PersonalInfoPresenter) presenter).submitInfo(user);
                        }
                    }
                    break;
                case identifyRequestCode:
                    if (data != null) {
                        // All four identity fields are copied in one step and sent with a single
                        // submitInfo call; gender true becomes 1 and false becomes 0.
                        if (data.getParcelableExtra("User") != null) {
                            User tmpUser = (User) data.getParcelableExtra("User");
                            user.setIdentityCard(tmpUser.getIdentityCard());
                            user.setRealName(tmpUser.getRealName());
                            user.setBirthday(tmpUser.getBirthday());
                            user.setSex(tmpUser.getGender() ? 1 : 0);
                            ((PersonalInfoPresenter) presenter).submitInfo(user);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Runs before any row exists, so it comes before every requestPermission call from the
        // pickers.
        createPermissionRequest();
        user = PrefsStore.getLogin(getApplicationContext());
        // With no stored login, a toast is shown and the screen closes; initViews and
        // refreshUserInfo never run.
        if (user == null) {//未登陆
            ToastUtil.showToastText("未登录");
            onBackPressed();
        } else {
            initViews();
            refreshUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed and dropped before the activity is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the field is replaced; the rows keep their previous values until the next
        // refreshUserInfo call.
        user = PrefsStore.getLogin(getApplicationContext());
        if (user == null) {//未登陆
            ToastUtil.showToastText("未登录");
            onBackPressed();
        }
    }
}
