/*
 * Shows a swipeable full-screen list of images passed in through the launching Intent, with a page
 * counter and a long-press menu to save the current image. onCreate reads the URL list and start
 * index, then builds views, binds the pager adapter and only then attaches listeners, because
 * setListeners needs the adapter that bindData creates. The adapter calls back into the activity
 * to load each page's image, to close on tap and to open the save dialog on long press. The save
 * dialog is built once and reused, and it reads the URL to save from a shared field set on each
 * show.
 */
package com.cysaria.health.common.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.cysaria.health.common.R;
import com.cysaria.health.common.adapter.BigImageListViewPagerAdapter;
import com.cysaria.health.common.permission.PermissionRequest;
import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.statusbar.StatusBarHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class ShowBigImageListActivity extends AppCompatActivity {

    private TextView countView, currentIndexView;
    private ViewPager viewPager;
    private int imagePosition = 0;
    private BigImageListViewPagerAdapter adapter;
    private ArrayList<String> imageUrls;

    /**
     * Built on the first long press and then reused; onDestroy releases it if it is still showing.
     */
    private QMUIDialog saveDialog;
    /**
     * Set on every showSaveDialog call, so the reused dialog's click handler saves the image shown
     * now, not the one from the first press.
     */
    private String saveUrl;

    /**
     * Called by the adapter for each page it binds; position indexes imageUrls, and ImageSaver
     * does the actual loading into the view.
     */
    private void loadImage(ImageView imageView, int position) {
        String url = imageUrls.get(position);
        ImageSaver.getInstance().displayImage(this, imageView, url);
    }

    private void showSaveDialog(final String url) {
        saveUrl = url;
        // Builds the one-item menu only once; later calls just show it again.
        if (saveDialog == null) {
            saveDialog = new QMUIDialog.MenuDialogBuilder(this).addItem(getResources().getString(R.string.save_to_device),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks for storage write permission when the item is clicked; a true
                            // result saves saveUrl to the gallery, and false shows a toast saying
                            // storage permission is needed to save the picture.
                            new PermissionRequest(ShowBigImageListActivity.this).request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                                    new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {
                                            if (aBoolean) {
                                                ImageSaver.getInstance().saveImageToGallery(ShowBigImageListActivity.this, saveUrl);
                                            } else {
                                                ToastUtil.showToastText("保存图片需要储存空间权限");
                                            }
                                        }
                                    });

                        }
                    }).create();
        }
        saveDialog.show();

    }

    private boolean readIntentData() {
        Intent intent = getIntent();
        // The start page defaults to 0 when the extra is absent.
        imagePosition = intent.getIntExtra("imagePosition", 0);
        imageUrls = intent.getStringArrayListExtra("imageUrlList");
        // False for a missing or empty list; onCreate then skips all view setup and leaves only
        // the bare layout.
        return imageUrls != null && imageUrls.size() > 0;
    }

    private void initViews() {
        countView = findViewById(R.id.tv_img_count);
        currentIndexView = findViewById(R.id.tv_current_index);
        viewPager = findViewById(R.id.viewPager);
        NormalTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void bindData() {
        // Both labels are 1-based: opening at imagePosition 2 with 5 URLs shows 3 and 5.
        currentIndexView.setText(String.valueOf(imagePosition + 1));
        countView.setText(String.valueOf(imageUrls.size()));
        adapter = new BigImageListViewPagerAdapter(ShowBigImageListActivity.this, imageUrls);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, because the pager can only move to an item once it has pages.
        viewPager.setCurrentItem(imagePosition);
    }

    private void setListeners() {
        adapter.setListener(new BigImageListViewPagerAdapter.OnImageActionListener() {
            @Override
            public void onImageTap() {
                finish();
            }

            @Override
            public void onImageBind(int position, ImageView imageView) {
                loadImage(imageView, position);
            }

            @Override
            public void onImageLongPress() {
                onSaveImage();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, where position is the page at the left of the
                // visible area, so the label is that index plus one.
                currentIndexView.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onSaveImage() {
        // Uses the pager's current item, so the saved image is the page on screen.
        showSaveDialog(imageUrls.get(viewPager.getCurrentItem()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image_list);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        if (readIntentData()) {
            initViews();
            bindData();
            setListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still visible is dismissed and dropped here.
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
            saveDialog.cancel();
            saveDialog = null;
        }
    }
}
