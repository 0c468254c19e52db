/*
 * AsyncTask that loads a scaled bitmap into an ImageView while toggling a ProgressBar.
 * onPreExecute runs on the UI thread and chooses which of the two views to show. doInBackground
 * fetches the bitmap through ImageUtils at the requested width and height. onPostExecute then
 * shows the image and puts a successful result in BitmapCache under its url, or substitutes a
 * bundled default drawable.
 */
package com.cysaria.health.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cysaria.health.common.R;
import com.cysaria.health.common.utils.image.ImageUtils;

public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private Context context;
    private String url;
    private ImageView imageView;
    private ProgressBar progressBar;
    private int width;
    private int height;

    public BitmapLoadTask(Context context, String url, ImageView imageView,
                          ProgressBar progressBar, int width, int height) {
        super();
        this.context = context;
        this.url = url;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return ImageUtils.getBitmap(url, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // Only a loaded bitmap goes into BitmapCache; the default drawable is shown without being
        // cached.
        if (result != null) {
            BitmapCache.getInstance().put(url, result);
        } else {
            result = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.img_default_chat);
        }
        imageView.setImageBitmap(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A nonzero size from ImageUtils.getImageSize shows the spinner and hides the image until
        // onPostExecute; zero leaves the image visible and the spinner hidden.
        int size = ImageUtils.getImageSize(url);
        if (size != 0) {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

}
