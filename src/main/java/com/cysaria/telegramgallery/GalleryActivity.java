/*
 * Shows the device's photos in a grid and returns the paths the user picks. The media-store query
 * runs on a background thread using the MIME filter from the GalleryConfig read in onCreate; its
 * result is posted back, and the three-column grid is built on the UI thread. Each tap changes the
 * selected paths and redraws the grid, so every cell's check mark follows the selection. The
 * Cancel and Send bar is added only in multi-pick mode, and finishWithResult is the single exit
 * that sets the result. The photos list is filled only on the UI thread, in showPhotos, so the
 * adapter and click handler never see it half built.
 */
package com.cysaria.telegramgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the device's images (newest first) and returns the picked file paths as the string list
 * extra "PHOTOS" with RESULT_OK. With singlePhoto one tap picks; otherwise taps toggle up to
 * limitPickPhoto photos and Send returns them.
 */
public class GalleryActivity extends Activity {

    public static final String PHOTOS = "PHOTOS";
    /**
     * Intent extra key under which openActivity passes the config and onCreate reads it back.
     */
    private static final String CONFIG = "GALLERY_CONFIG";

    private GalleryConfig config;
    private final List<String> photos = new ArrayList<>();
    /**
     * Paths in tap order; it is an ArrayList because putStringArrayListExtra takes that type.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private FrameLayout container;
    private View loadingView;
    /**
     * Null until showPhotos builds the grid; taps can only arrive after that, so onPhotoClick may
     * use it without a check.
     */
    private BaseAdapter adapter;

    /**
     * Starts the picker for a result; the caller receives it in onActivityResult under this
     * requestCode.
     */
    public static void openActivity(Activity activity, int requestCode, GalleryConfig config) {
        Intent intent = new Intent(activity, GalleryActivity.class).putExtra(CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (GalleryConfig) getIntent().getSerializableExtra(CONFIG);
        // A missing extra falls back to the defaults: multi-pick, at most 9 photos, every MIME
        // type.
        if (config == null) config = new GalleryConfig();
        setTitle(R.string.PickerPhotos);
        setContentView(R.layout.activity_gallery);
        container = (FrameLayout) findViewById(R.id.mian);
        // The loading view stays in the container until showPhotos removes it.
        loadingView = getLayoutInflater().inflate(R.layout.media_loading_layout, container, false);
        container.addView(loadingView);
        if (!config.singlePhoto) addButtonBar();
        // The media query runs off the UI thread, and its result is posted back because views may
        // only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> found = queryImages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPhotos(found);
                    }
                });
            }
        }).start();
    }

    private List<String> queryImages() {
        List<String> found = new ArrayList<>();
        String selection = null;
        String[] args = config.filterMimeTypes;
        // With a filter of two types, the selection becomes "mime_type IN (?,?)" and each type is
        // bound to one mark; an empty array counts as no filter.
        if (args != null && args.length > 0) {
            String[] marks = new String[args.length];
            Arrays.fill(marks, "?");
            selection = MediaStore.Images.Media.MIME_TYPE + " IN (" + TextUtils.join(",", marks) + ")";
        } else {
            // Resets an empty array to null, so the query gets neither a selection nor arguments.
            args = null;
        }
        // Reads only the file path column, newest first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver may return null; the list then stays empty and the empty message is shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows whose path is null or empty are skipped.
                if (!TextUtils.isEmpty(cursor.getString(0))) found.add(cursor.getString(0));
            }
            cursor.close();
        }
        return found;
    }

    private void showPhotos(List<String> found) {
        container.removeView(loadingView);
        photos.addAll(found);
        // With no photos, a centred message replaces the grid and no adapter is created.
        if (photos.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.NoPhotos);
            empty.setGravity(Gravity.CENTER);
            container.addView(empty);
            return;
        }
        GridView grid = new GridView(this);
        // Three columns; getView sizes each cell at a third of the screen width to match.
        grid.setNumColumns(3);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes photos directly, because the adapter serves the same list.
                onPhotoClick(photos.get(position));
            }
        });
        container.addView(grid);
    }

    private void onPhotoClick(String path) {
        // In single mode a tap replaces the selection and finishes at once.
        if (config.singlePhoto) {
            selected.clear();
            selected.add(path);
            finishWithResult();
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.limitPickPhoto) {
            // A custom hint wins; otherwise the resource string is formatted with the limit, for
            // example 9.
            String hint = config.hintOfPick != null ? config.hintOfPick
                    : getString(R.string.MostSelect, config.limitPickPhoto);
            Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        // Redraws the cells so their check marks match the selection.
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        // An empty selection returns RESULT_CANCELED with no data, so Send with nothing picked
        // looks the same to the caller as Cancel.
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PHOTOS, selected));
        }
        finish();
    }

    private void addButtonBar() {
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(R.string.Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first makes finishWithResult report a cancel.
                selected.clear();
                finishWithResult();
            }
        });
        Button send = new Button(this);
        send.setText(R.string.Send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // Equal weights split the bar in half. The bar is added to the container's parent, after
        // the container, so that parent must be a ViewGroup in the layout.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ((ViewGroup) container.getParent()).addView(bar);
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cell side is a third of the screen width; it sets both the square cell and the
            // decode sample size.
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(GalleryActivity.this) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // Passing the width spec as the height spec makes every cell square.
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                ImageView image = new ImageView(GalleryActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Child 1 is the check mark; the binding below depends on the order: image at 0,
                // check at 1.
                ImageView check = new ImageView(GalleryActivity.this);
                check.setImageResource(R.drawable.checkbig);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            String path = photos.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the bounds. A 3000x4000 photo on a 1080-pixel-wide screen
            // gives size 360 and a sample of 3000/360 = 8, so about 375x500 pixels are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // If the bounds cannot be read, both sizes are -1, the quotient is 0 and the sample
            // falls back to 1; Math.max(1, size) keeps the divisor above zero.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, size));
            options.inJustDecodeBounds = false;
            image.setImageBitmap(BitmapFactory.decodeFile(path, options));
            // A recycled cell gets its check mark reset here from the current selection.
            cell.getChildAt(1).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
