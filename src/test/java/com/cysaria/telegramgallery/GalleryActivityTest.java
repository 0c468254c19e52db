package com.cysaria.telegramgallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GalleryActivityTest {

    public static class DeviceImages extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/new.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/old.jpg"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void singlePickReturnsTheTappedImagePath() throws InterruptedException {
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        GalleryConfig config = new GalleryConfig.Build().limitPickPhoto(1).singlePhoto(true)
                .filterMimeTypes(new String[]{"image/jpeg"}).build();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryActivity.openActivity(caller, 12, config);
        Intent started = shadowOf(caller).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().get();

        ViewGroup container = (ViewGroup) gallery.findViewById(R.id.mian);
        GridView grid = null;
        for (int i = 0; i < 250 && grid == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            View last = container.getChildAt(container.getChildCount() - 1);
            if (last instanceof GridView) grid = (GridView) last;
        }
        grid.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/old.jpg"),
                shadowOf(gallery).getResultIntent().getStringArrayListExtra("PHOTOS"));
    }
}
