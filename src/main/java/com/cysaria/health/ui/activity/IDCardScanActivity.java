/*
 * Drives a camera screen that scans an ID card, either by auto-scanning through SmartCameraView or
 * from a single JPEG picked in a gallery, and returns the recognised fields to the caller as the
 * activity result. A captured or picked image goes to IdCardScanPresenter, which reports back
 * through the IdCardView callbacks: hideLoading shows the progress dialog, showIdCardResult
 * finishes with the result, and showError or showRecognizeFailed let the user retry. The camera is
 * started from a delayed Runnable in onResume, and onPause cancels that Runnable. photoBitmap
 * holds the latest captured or decoded image and is recycled before each replacement and in
 * onDestroy.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.statusbar.StatusBarHelper;
import com.cysaria.health.presenter2.IdCardScanPresenter;
import com.cysaria.health.retrofit.response.BaiduIDCardRecognitionResponse;
import com.cysaria.health.view.IdCardView;
import com.cysaria.health.widget.dialog.IDCardConfirmDialog;
import com.cysaria.telegramgallery.GalleryActivity;
import com.cysaria.telegramgallery.GalleryConfig;

import java.io.File;
import java.util.ArrayList;

import me.pqpo.smartcameralib.MaskView;
import me.pqpo.smartcameralib.SmartCameraView;
import me.pqpo.smartcameralib.SmartScanner;

public class IDCardScanActivity extends BaseActivity implements IdCardView, IDCardConfirmDialog.OnConfirmListener {


    /**
     * Typed as SmartCameraView because the code needs its mask, scan and JPEG-cropping calls, not
     * only the plain CameraView ones.
     */
    private SmartCameraView cameraView;
    private View takePictureButton;
    /**
     * Declared final so it is a compile-time constant, which lets onActivityResult use it as a
     * case label.
     */
    private final int galleryRequestCode = 101;
    private QMUITipDialog loadingDialog;
    private Bitmap photoBitmap;
    /**
     * Kept so onPause can remove a camera start still pending from onResume, which stops the
     * camera from starting after the activity has paused.
     */
    private Runnable startCameraRunnable;

    /**
     * 判断识别结果的所有字段是否都为空, 全部为空时视为识别失败
     */
    private boolean isInfoEmpty(BaiduIDCardRecognitionResponse.IDCardInfo info) {
        // A field counts as missing when its wrapper is null or its words are empty. Only when all
        // six are missing does the method return true, so one recognised field, for example a name
        // alone, is enough to accept the result.
        boolean nameIncomplete = info.getName() == null || TextUtils.isEmpty(info.getName().getWords());
        boolean sexIncomplete = info.getSex() == null || TextUtils.isEmpty(info.getSex().getWords());
        boolean birthDayIncomplete = info.getBirthDay() == null || TextUtils.isEmpty(info.getBirthDay().getWords());
        boolean nationIncomplete = info.getNation() == null || TextUtils.isEmpty(info.getNation().getWords());
        boolean idCardNumberIncomplete = info.getIdCardNumber() == null || TextUtils.isEmpty(info.getIdCardNumber().getWords());
        boolean addressIncomplete = info.getAddress() == null || TextUtils.isEmpty(info.getAddress().getWords());

        return nameIncomplete && sexIncomplete && birthDayIncomplete && nationIncomplete && idCardNumberIncomplete && addressIncomplete;
    }

    /**
     * 设置遮罩视图样式
     */
    private void setupMaskView() {
        // The existing mask is styled in place and then set again on the view at the end.
        final MaskView maskView = cameraView.getMaskView();
        // 遮罩边框颜色
        maskView.setMaskLineColor(0xFF00ADB5);
        // 默认不显示扫描线
        maskView.setShowScanLine(false);
        // 扫描线的渐变色, 从遮罩边框颜色到透明的渐变
        maskView.setScanLineGradient(0xFF00ADB5, 0x0000ADB5);
        // 遮罩边框线宽度
        maskView.setMaskLineWidth(2);
        // 遮罩圆角角度
        maskView.setMaskRadius(5);
        // 扫描线的移动速度
        maskView.setScanSpeed(6);
        // 扫描线的渐变区域大小
        maskView.setScanGradientSpread(80);
        // 动态设置遮罩大小
        cameraView.post(new Runnable() {
            @Override
            public void run() {
                int width = cameraView.getWidth();
                if (width < cameraView.getHeight()) {
                    // 如果屏幕旋转为垂直显示, 设置宽高比为0.63
                    maskView.setMaskSize((int) (width * 0.6f / 0.63), (int) (width * 0.6f));
                    maskView.setMaskOffset(0, -(int) (width * 0.1));
                } else {
                    // 如果屏幕旋转为水平显示, 设置宽高比为1/0.63
                    maskView.setMaskSize((int) (width * 0.6f), (int) (width * 0.6f * 0.63));
                }
            }
        });
        cameraView.setMaskView(maskView);
    }

    /**
     * 配置扫描器参数
     */
    private void configureScanner() {
        // 显示调试信息
        SmartScanner.DEBUG = true;
        // Canny算子(边缘检测算子)低阈值
        SmartScanner.cannyThreshold1 = 20;
        // Canny算子(边缘检测算子)高阈值
        SmartScanner.cannyThreshold2 = 50;
        // Hough变换阈值
        SmartScanner.houghLinesThreshold = 130;
        // Hough变换检测线段最短长度阈值
        SmartScanner.houghLinesMinLineLength = 80;
        // Hough变换将同一条直线的两条线段当成一条对待的距离
        SmartScanner.houghLinesMaxLineGap = 10;
        // 高斯模糊半径
        SmartScanner.gaussianBlurRadius = 3;
        // 检测区域大小
        SmartScanner.detectionRatio = 0.1f;
        // 边至少检测范围
        SmartScanner.checkMinLengthRatio = 0.5f;
        // 边最大检测范围
        SmartScanner.maxSize = 300;
        // 允许的最大角度
        SmartScanner.angleThreshold = 5;
        // reload参数使以上参数在下次扫描生效
        SmartScanner.reloadParams();
    }

    /**
     * 设置相机回调
     */
    private void setupCameraCallback() {
        // This callback receives both manual captures from the take-picture button and any picture
        // the scanner takes, and it sends them through the same crop-and-recognise path.
        cameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView camera, final byte[] data) {
                super.onPictureTaken(camera, data);
                // Disabled here so a second capture cannot start while cropping and recognition
                // run. The result callbacks enable it again.
                takePictureButton.setEnabled(false);
                IDCardScanActivity.this.cameraView.cropJpegImage(data, new SmartCameraView.CropCallback() {

                    @Override
                    public void onCropped(Bitmap bitmap) {
                        // When cropping gives null, nothing else happens, so the button stays
                        // disabled until a later callback enables it.
                        if (bitmap != null) {
                            if (photoBitmap != null && !photoBitmap.isRecycled()) {
                                photoBitmap.recycle();
                            }
                            // photoBitmap keeps a reference of its own, while the cropped bitmap
                            // itself goes to the presenter. Camera and scan are stopped so that no
                            // new frames arrive during recognition.
                            photoBitmap = Bitmap.createBitmap(bitmap);
                            cameraView.stop();
                            cameraView.stopScan();
                            ((IdCardScanPresenter) presenter).recognizeBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void hideLoading() {
        // Freezes the preview and scanning, then shows the "recognising" dialog. The dialog is
        // created once and reused for later calls.
        cameraView.getMaskView().setShowScanLine(false);
        cameraView.stop();
        cameraView.stopScan();
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在识别中...")
                    .create(false);
        }
        loadingDialog.show();
    }

    @Override
    public void onConfirm(BaiduIDCardRecognitionResponse.IDCardInfo info) {
        // The launching Intent is reused as the result, with the card info under the same key that
        // showIdCardResult uses. onBackPressed then finishes the screen.
        Intent intent = getIntent();
        intent.putExtra("extra_data_id_card_info", info);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void showIdCardResult(BaiduIDCardRecognitionResponse response) {
        // The button is enabled before the checks, so it is usable again on success and on failure
        // alike.
        takePictureButton.setEnabled(true);
        if (response == null || response.getInfo() == null) {
            showRecognizeFailed();
            return;
        }

        if (isInfoEmpty(response.getInfo())) {
            showRecognizeFailed();
            return;
        }

        // An accepted result is returned straight away in the same way as onConfirm, without a
        // confirmation step.
        Intent intent = getIntent();
        intent.putExtra("extra_data_id_card_info", response.getInfo());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void showError() {
        // Resumes the live preview, scan line and scanning, and restarts the presenter's
        // countdown, so the user can try again after an error. The loading dialog is then closed.
        cameraView.getMaskView().setShowScanLine(true);
        cameraView.start();
        cameraView.startScan();
        ((IdCardScanPresenter) presenter).startCountdown();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showRecognizeFailed() {
        takePictureButton.setEnabled(true);
        // The failure tip is cancelable and is closed automatically after 1500 ms through a
        // Runnable posted on the camera view. The camera is not restarted here.
        final QMUITipDialog errorDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord("身份证识别失败")
                .create(true);
        errorDialog.show();
        cameraView.postDelayed(new Runnable() {
            @Override
            public void run() {
                errorDialog.dismiss();
            }
        }, 1500);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 恢复扫描前的延迟时间
     */
    private static final int SWITCH_CAMERA_VIEW_ANIMATION_DURATION = 1000;

    @Override
    public void showScanInaccurate() {
        // The toast is skipped while the confirm dialog fragment is visible, but the manual
        // take-picture button is shown in every case.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "idcard_confirm_dialog");
        if (fragment == null || !fragment.isVisible()) {
            ToastUtil.showToastText("扫描不精确, 你可以选择手动拍照");
        }
        takePictureButton.setVisibility(View.VISIBLE);
    }

    protected IdCardScanPresenter newPresenter() {
        return new IdCardScanPresenter();
    }

    public void initViews() {
        cameraView = (SmartCameraView) findViewById(R.id.camera_view);
        findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Storage permission is requested first. The gallery opens only in onGranted,
                // limited to one JPEG photo, and its result comes back in onActivityResult under
                // galleryRequestCode.
                requestPermission(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        GalleryConfig galleryConfig = new GalleryConfig.Build()
                                .limitPickPhoto(1)
                                .singlePhoto(true)
                                .filterMimeTypes(new String[]{"image/jpeg"})
                                .build();
                        GalleryActivity.openActivity(IDCardScanActivity.this, galleryRequestCode, galleryConfig);
                    }
                }, "访问相册需要储存空间权限", Manifest.permission.READ_EXTERNAL_STORAGE);

            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        takePictureButton = findViewById(R.id.iv_take_picture);

        takePictureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled until the capture result arrives. Scanning stops so the auto-scanner
                // does not trigger a second capture, and the picture arrives in the callback from
                // setupCameraCallback.
                takePictureButton.setEnabled(false);
                cameraView.takePicture();
                cameraView.stopScan();
            }
        });


        // cameraView must already be assigned here, because all three setup steps use it.
        setupMaskView();
        configureScanner();
        setupCameraCallback();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case galleryRequestCode:
                    // The first path in the gallery's "PHOTOS" list is used, since the gallery was
                    // limited to a single photo. The decoded bitmap is kept in photoBitmap, while
                    // the presenter is given the File itself.
                    ArrayList<String> path = data.getStringArrayListExtra("PHOTOS");
                    final File file = new File(path.get(0));
                    if (photoBitmap != null && !photoBitmap.isRecycled()) {
                        photoBitmap.recycle();
                    }
                    photoBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ((IdCardScanPresenter) presenter).recognizeFile(file);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Prepared before initViews, whose gallery click handler calls requestPermission.
        createPermissionRequest();
        setContentView(R.layout.activity_idcard_scan);
        initViews();
    }


    @Override
    protected void onDestroy() {
        // Closes a loading dialog left open and recycles the last image before the activity goes
        // away.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            // The pending start is removed first, so a quick resume followed by a pause does not
            // start the camera after onPause.
            cameraView.removeCallbacks(startCameraRunnable);
            cameraView.stop();
            super.onPause();
            cameraView.getMaskView().setShowScanLine(false);
            cameraView.stopScan();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starting is delayed by SWITCH_CAMERA_VIEW_ANIMATION_DURATION. The Runnable is stored in
        // startCameraRunnable so that onPause can cancel it.
        cameraView.postDelayed(startCameraRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    cameraView.getMaskView().setShowScanLine(true);
                    cameraView.start();
                    cameraView.startScan();
                    ((IdCardScanPresenter) presenter).startCountdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, SWITCH_CAMERA_VIEW_ANIMATION_DURATION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 将状态栏颜色设为黑色
        StatusBarHelper.setColor(this, getResources().getColor(R.color.black));
    }

}
