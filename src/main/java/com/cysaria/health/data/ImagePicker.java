/*
 * Lets the user pick one image, either from a gallery limited to a single JPEG or from a camera
 * capture, and then crops it. A two-button dialog starts each route, and each route first asks for
 * its runtime permissions; if they are refused, a toast explains which permissions are needed. The
 * camera capture and the crop both write to the same file in the photo cache directory, named from
 * the logged-in user's id plus ".jpg". Results return to the calling activity under request code 0
 * for the gallery, 1 for the camera and 2 for the crop.
 */
package com.cysaria.health.data;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cysaria.health.app.App;
import com.cysaria.health.common.permission.PermissionRequest;
import com.cysaria.health.common.permission.PermissionResult;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.TwoButtonDialog;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.telegramgallery.GalleryActivity;
import com.cysaria.telegramgallery.GalleryConfig;

import java.io.File;

import io.reactivex.functions.Consumer;

public class ImagePicker {

    public static void showPhotoPicker(final Activity activity) {
        TwoButtonDialog dialog = new TwoButtonDialog(activity, "选择本地图片", "拍照上传", true);
        dialog.setListener(new TwoButtonDialog.ButtonListener() {
            @Override
            public void onFirstClick() {
                // Permission is asked only when this button is pressed, so the gallery never opens
                // without storage read access.
                new PermissionRequest(activity)
                        .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<PermissionResult>() {
                            @Override
                            public void accept(PermissionResult permissionResult) {
                                if (permissionResult.granted) {
                                    //开一个相册
                                    GalleryConfig config = new GalleryConfig.Build()
                                            .limitPickPhoto(1)
                                            .singlePhoto(true)
                                            .filterMimeTypes(new String[]{"image/jpeg"})
                                            .build();
                                    // Request code 0 tells the activity's result handler that the
                                    // result came from the gallery.
                                    GalleryActivity.openActivity(activity, 0, config);
                                } else {
                                    ToastUtil.showToastText("选择本地图片需要储存空间权限");
                                }
                            }
                        });
            }

            @Override
            public void onSecondClick() {
                new PermissionRequest(activity)
                        .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<PermissionResult>() {
                            @Override
                            public void accept(PermissionResult permissionResult) {
                                if (permissionResult.granted) {
                                    //拍照
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    //下面这句指定调用相机拍照后的照片存储的路径
                                    File takePhotoFile = new File(AppCacheDir.getPhotoCacheDir(activity), App.getInstance().getLoginInfo().getUserId() + ".jpg");
                                    // The camera app runs in another process, so it gets a
                                    // FileProvider content URI instead of a file path.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, Constants.FILE_PROVIDER_AUTHORITY, takePhotoFile));
                                    // Without the write grant, the camera app could not write the
                                    // photo to this URI.
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    // Request code 1 marks the camera result; the photo is in the
                                    // file, not in the returned intent.
                                    activity.startActivityForResult(intent, 1);
                                } else {
                                    ToastUtil.showToastText("拍照上传需要相机、储存空间权限");
                                }
                            }
                        });
            }
        });
        dialog.show();
    }

    public static void cropImage(Activity activity, Uri imageUri) {
        // A null URI makes the method return without starting anything.
        if (imageUri != null) {
            //裁剪为 360x360 的正方形图片
            Uri uri = FileProvider.getUriForFile(activity, Constants.FILE_PROVIDER_AUTHORITY, new File(AppCacheDir.getPhotoCacheDir(activity), App.getInstance().getLoginInfo().getUserId() + ".jpg"));
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // The 1:1 aspect ratio and the 360 by 360 output give a square result, whatever the
            // proportions of the source image.
            intent.putExtra("outputX", 360);
            intent.putExtra("outputY", 360);
            intent.putExtra("output", uri);
            // With return-data false, the cropped image goes to the output URI instead of coming
            // back as a bitmap in the result intent.
            intent.putExtra("return-data", false);
            // imageUri (a content URI of the FileProvider) is read, "output" written; the grant covers
            // the data and the ClipData, so "output" goes in the ClipData too
            intent.setClipData(ClipData.newRawUri("output", uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 2 marks the crop result, which is found in the user-id file named
            // above.
            activity.startActivityForResult(intent, 2);
        }
    }
}
