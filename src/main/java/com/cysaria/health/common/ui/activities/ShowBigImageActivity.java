/*
 * Full-screen image viewer driven by intent extras. onCreate first shows the "ImagePath" extra
 * through ImageSaver. Without that extra, it falls back to a file from the "uri" extra, then a
 * message ID, then a default image. The file comes from BitmapCache or is decoded by a background
 * BitmapLoadTask. A long press offers to save the "ImagePath" image to the gallery once storage
 * permission is granted.
 */
package com.cysaria.health.common.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.cysaria.health.common.R;
import com.cysaria.health.common.image.BitmapCache;
import com.cysaria.health.common.image.BitmapLoadTask;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.utils.ImageSaver;

import java.io.File;

/**
 * 查看大图
 */

public class ShowBigImageActivity extends BaseActivity {
    private String localUrl;
    private ImageView photoView;
    private ProgressBar progressBar;
    /**
     * Replaced in onCreate by the "default_image" extra when no ImagePath is given.
     */
    private int defaultImage = R.drawable.img_default_chat;
    private Bitmap bitmap;
    private boolean hasResult;
    private QMUIDialog saveDialog;

    private void initViews() {
        photoView = (ImageView)findViewById(R.id.photoView);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String path = ShowBigImageActivity.this.getIntent().getStringExtra("ImagePath");
                showSaveDialog(path);
                return true;
            }
        });

    }
    private void showSaveDialog(final String path){
        if (saveDialog == null){
            // Built once and reused; the path it captures is always the same "ImagePath" extra of
            // this intent.
            saveDialog = new QMUIDialog.MenuDialogBuilder(this)
                    .addItem(getResources().getString(R.string.save_to_device), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Depends on createPermissionRequest having run in onCreate; otherwise
                            // the request is dropped and nothing is saved.
                            requestPermission(new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    ImageSaver.getInstance().saveImageToGallery(ShowBigImageActivity.this,path);
                                }
                            },"保存图片需要储存空间权限", Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }).create();
        }
        saveDialog.show();
    }

    @SuppressLint("NewApi")
    private void loadMessageImage(String messageId) {

    }

    /**
     * load image
     */
    private boolean loadImage(){
        // Returns true only for a non-empty path, which tells onCreate to skip the fallbacks.
        String path = getIntent().getStringExtra("ImagePath");
        if (!TextUtils.isEmpty(path)){
            ImageSaver.getInstance().displayImage(this,photoView,path);
        }
        return !TextUtils.isEmpty(path);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if(hasResult){
            setResult(RESULT_OK);
        }
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);

        // Must come before any long-press save, since requestPermission ignores calls until the
        // request object exists.
        createPermissionRequest();
        initViews();

        if(!loadImage()){
            // 传入的默认图片
            defaultImage = getIntent().getIntExtra("default_image", R.drawable.img_default_chat);
            Uri uri = getIntent().getParcelableExtra("uri");
            localUrl = getIntent().getExtras().getString("localUrl");
            String msgId = getIntent().getExtras().getString("messageId");

            // The file must exist on disk; a uri whose path is missing falls through to the
            // message ID or the default image.
            if (uri != null && new File(uri.getPath()).exists()) {

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);


                // A cached bitmap for the same path is shown directly, with no new decode.
                bitmap = BitmapCache.getInstance().get(uri.getPath());
                if (bitmap == null) {
                    BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(this, uri.getPath(), photoView, progressBar, 640, 960);
                    // executeOnExecutor exists from API 11, so newer devices decode on the thread
                    // pool and older ones use plain execute.
                    if (Build.VERSION.SDK_INT > 10) {
                        bitmapLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        bitmapLoadTask.execute();
                    }
                } else {
                    photoView.setImageBitmap(bitmap);
                }

            } else if (msgId != null) {
                loadMessageImage(msgId);
            }  else {
                // 显示默认图片
                photoView.setImageResource(defaultImage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 判断当前是否需要销毁保存框
        if (saveDialog != null && saveDialog.isShowing()){
            // A dialog still showing when the activity is destroyed would leak its window, so it
            // is dismissed and the reference is dropped.
            saveDialog.dismiss();
            saveDialog.cancel();
            saveDialog = null;
        }
    }
}
