/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching intent, with a
 * "current / total" counter that follows the pager. onCreate checks the app state first and may
 * redirect to the main screen. It then reads the extras before building the pager, because the
 * adapter and the start position both come from them. A long press on an image, unless the
 * isShowPopupWindow extra was true, opens a popup with two actions. Save writes the shown drawable
 * as a JPEG and registers it with the media store; recognize decodes a QR code from it and routes
 * the result to another screen. One loading dialog, created on first use, covers both slow paths.
 */
package com.cysaria.health.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.adapter.ImageViewPagerAdapter;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.autoScrollViewPager.HackyViewPager;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.data.ImageSaver;
import com.cysaria.health.libs.imagezoom.ImageViewTouch;
import com.cysaria.health.libs.zxing.activity.QrCodeDecoder;
import com.cysaria.health.widget.popup.QrActionPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ShowPictureActivity extends BaseActivity {

    /**
     * Filled once from the photosUrl extra; the pager adapter is built from this same list, and
     * the counter reads its size.
     */
    private List<String> photoUrls = new ArrayList<>();
    private TextView pageText;
    /**
     * When true, long presses do nothing, so neither the save action nor the QR action is offered.
     */
    private boolean showPopupWindow;
    /**
     * Created lazily on the first save or QR attempt and reused after that; onDestroy dismisses
     * it.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppStateManager reports state -1, this sends the user to MainActivity and finishes
        // this activity.
        redirectIfStateLost();
        setContentView(R.layout.activity_showpicture);
        createPermissionRequest();
        // The extras must be read before initViews, which builds the adapter from photoUrls and
        // reads the start position.
        initIntentData();
        initViews();
    }


    private void redirectIfStateLost() {
        // Only state -1 triggers the redirect; every other value leaves the screen running.
        switch (AppStateManager.getInstance().getState()) {
            case -1:
                goToMain();
                break;

            default:
                break;
        }
    }

    private void showLoadingDialog() {
        // Built once and reused; later calls only show the same dialog again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), false);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives key_home_action = 1 along with the redirect.
        intent.putExtra("key_home_action", 1);
        startActivity(intent);
        finish();
    }

    private void initIntentData() {
        showPopupWindow=getIntent().getBooleanExtra("isShowPopupWindow",false);
        ArrayList<String> photosUrl = getIntent().getStringArrayListExtra("photosUrl");
        // A missing or empty list finishes the activity, and photoUrls stays empty.
        if (photosUrl == null || photosUrl.size() <= 0) {
            finish();
            return;
        }

        photoUrls.addAll(photosUrl);
    }



    private void initViews() {
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.pager);
        pageText = (TextView) findViewById(R.id.tv_page);
        ImageViewPagerAdapter pagerAdapter = new ImageViewPagerAdapter(this, photoUrls);
        pagerAdapter.setOnImageLongClickListener(new ImageViewPagerAdapter.ImageLongClickListener() {
            @Override
            public void onImageLongClick(ImageViewTouch view) {

                // Long-press actions are offered only when the isShowPopupWindow extra was false
                // or absent.
                if(!showPopupWindow){
                    showImageActions(view);
                }

            }
        });
        viewPager.setAdapter(pagerAdapter);
        // position is zero-based and the counter is one-based: position 2 with 5 photos reads "3 /
        // 5".
        int index = getIntent().getIntExtra("position", 0);
        pageText.setText((index + 1) + " / " + photoUrls.size());
        viewPager.setCurrentItem(index);
        // Only onPageSelected does work, keeping the counter in step with swipes.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageText.setText((position + 1) + " / " + photoUrls.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void showImageActions(final ImageViewTouch imageView) {
        QrActionPopup qrActionPopup = new QrActionPopup(this);
        qrActionPopup.setListener(new QrActionPopup.QrActionListener() {
            @Override
            public void onSave() {
                // The save steps run only after WRITE_EXTERNAL_STORAGE is granted.
                requestPermission(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showLoadingDialog();
                        // This converts whatever the pressed ImageViewTouch currently displays.
                        // toBitmap returns null for a null drawable or when it runs out of memory.
                        Bitmap bitmap = toBitmap(imageView.getDrawable());
                        // The file name is the current time formatted by DateUtils, plus ".jpg".
                        final String imageName = DateUtils.formatTime(System.currentTimeMillis()) + ".jpg";
                        ImageSaver imageSaver = new ImageSaver();
                        imageSaver.saveBitmap(ShowPictureActivity.this, bitmap, imageName, new ImageSaver.SaveCallback() {
                            @Override
                            public void onSuccess(File file) {

                                if (file != null) { //保存到最后一步，就是通知图库去更新图库，我们在保存一次，就相当于我们照了一张相片
                                    saveToGallery(file, imageName);
                                }

                                // Runs whether or not a file came back, so the dialog always
                                // closes on this path.
                                hideLoading();
                                ToastUtil.showToast(ShowPictureActivity.this, "保存成功");

                            }

                            @Override
                            public void onFailure() {

                                hideLoading();
                                ToastUtil.showToastText("保存图片失败");
                            }
                        });
                    }
                }, "保存图片需要储存空间权限", "android.permission.WRITE_EXTERNAL_STORAGE");

            }

            @Override
            public void onRecognize() {
                showLoadingDialog();
                // Decodes the displayed drawable; on success the bitmap handed back by the decoder
                // is recycled after the text has been handled.
                QrCodeDecoder.decodeBitmap(toBitmap(imageView.getDrawable()), new QrCodeDecoder.QrDecodeCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, String qrText) {
                        hideLoading();
                        handleQrResult(qrText);
                        if (bitmap != null)
                            bitmap.recycle();
                    }

                    @Override
                    public void onFailure() {
                        hideLoading();
                        ToastUtil.showToast(ShowPictureActivity.this, "识别失败，或者未检测到二维码");
                    }
                });
            }
        });
        // The popup is anchored to the page counter view.
        qrActionPopup.toggle(pageText);
    }


    private void saveToGallery(File file, String imageName) {
        // insertImage copies the saved file into the media store under imageName. A
        // FileNotFoundException is only logged, and the scan broadcast below is still sent.
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), imageName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }


    private void handleQrResult(String qrText) {
        QrCodeDecoder.QrDecodeResult result = QrCodeDecoder.parseQrText(qrText);

        // Only types 101, 103 and 105 are handled; any other type does nothing and shows no toast.
        switch (result.getType()) {
            case 101:
                // Type 101 with content opens DoctorDetailActivity, passing the content as the
                // doctor extra; empty content shows the QR failure toast.
                if (!TextUtils.isEmpty(result.getContent())) {
                    Intent intent = new Intent(this, DoctorDetailActivity.class);
                    intent.putExtra("doctor", result.getContent());
                    startActivity(intent);
                } else {
                    ToastUtil.showToastText(getResources().getString(R.string.qrcode_failuer_toast));
                }
                break;
            case 103:
                // Type 103 with content logs an analytics event, then opens
                // MedicationGuideDetailActivity with the content and action = 2.
                if (!TextUtils.isEmpty(result.getContent())) {
                    MobclickAgent.onEvent(this, "my_medical_guide");
                    startActivity(new Intent(this, MedicationGuideDetailActivity.class)
                            .putExtra("MedicationGuide", result.getContent())
                            .putExtra("action", 2));
                } else {
                    ToastUtil.showToastText(getResources().getString(R.string.qrcode_failuer_toast));
                }
                break;
            case 105:

                // Type 105 only shows a toast pointing to the home screen's own scanner for
                // registration.
                ToastUtil.showToastText("请使用首页的扫码功能进行扫码挂号");

                break;
        }
    }


    /**
     * drawable转bitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // A null drawable gives null; both callers hand the result straight to the saver or the
        // decoder.
        if (drawable == null) return null;

        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is returned as is, with no new allocation.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                if (drawable instanceof ColorDrawable) {
                    // A ColorDrawable has no intrinsic size, so it is drawn into a 1x1 bitmap.
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                } else {
                    // Other drawables are rendered at their intrinsic size in RGB_565, which drops
                    // alpha and uses 2 bytes per pixel; for example, 1000x800 takes 1.6 MB.
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
                }
                Canvas canvas = new Canvas(bitmap);
                // The bounds cover the whole canvas, so the drawable fills the bitmap.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (OutOfMemoryError e) {
                // Running out of memory gives null instead of crashing.
                bitmap = null;
            }
        }
        return bitmap;
    }


    @Override
    protected void onDestroy() {
        // Clears Glide's memory cache when the gallery closes.
        Glide.get((Context) this).clearMemory();
        // The dialog is dismissed before super.onDestroy, so its window is not left on a destroyed
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call in onResume, so the analytics agent sees
        // each visible period of this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
