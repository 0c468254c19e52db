/*
 * Runs GalleryActivity end to end under Robolectric, with real image files as the device's photos.
 * DeviceImages stands in for the media store and answers every query with the paths in PICTURES.
 * The test writes two 64×40 JPEGs into DCIM and launches the gallery through the Intent that
 * openActivity starts. It polls until the grid appears, taps the second picture and reads the
 * result off the activity. NATIVE graphics mode makes the thumbnails decode to their real width.
 */
package com.cysaria.telegramgallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    /** The phone's pictures: two real JPEG files, newest first. */
    static final File[] PICTURES = new File[2];

    /**
     * Ignores uri, selection, args and sort order; row order comes only from the PICTURES array.
     */
    public static class DeviceImages extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Each row holds one value, so MatrixCursor.addRow throws unless the query's
            // projection has exactly one column.
            for (File picture : PICTURES) cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void singlePickReturnsTheTappedImagePath() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (int i = 0; i < PICTURES.length; i++) {
            // Index 0 is "new.jpg", so the provider lists it first and "old.jpg" second.
            PICTURES[i] = new File(dcim, (i == 0 ? "new" : "old") + ".jpg");
            // A 64-pixel width is what the thumbnail check below expects.
            ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", PICTURES[i]);
        }
        // Registered under the media store's authority, so MediaStore content URIs resolve to
        // DeviceImages.
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        GalleryConfig config = new GalleryConfig.Build().limitPickPhoto(1).singlePhoto(true)
                .filterMimeTypes(new String[]{"image/jpeg"}).build();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the start instead of launching, so the Intent is taken from the
        // caller's shadow and started by hand.
        GalleryActivity.openActivity(caller, 12, config);
        Intent started = shadowOf(caller).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().get();

        ViewGroup container = (ViewGroup) gallery.findViewById(R.id.mian);
        GridView grid = null;
        // Up to 250 polls of 20 ms, about 5 s, idling the main looper each time so loading work
        // posted to it runs; if the grid never becomes the container's last child, grid stays null
        // and the next lines throw.
        for (int i = 0; i < 250 && grid == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            View last = container.getChildAt(container.getChildCount() - 1);
            if (last instanceof GridView) grid = (GridView) last;
        }
        // the thumbnails are the pictures themselves
        ImageView thumbnail = (ImageView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        assertEquals(64, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        // Position 1 is the second row, "old.jpg", so the result must hold PICTURES[1]'s path;
        // with singlePhoto one tap ends the pick.
        grid.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(Arrays.asList(PICTURES[1].getPath()),
                shadowOf(gallery).getResultIntent().getStringArrayListExtra("PHOTOS"));
    }
}
