/*
 * Pages a list of zoomable images in a ViewPager. Each page is inflated once and cached by
 * position, so revisiting a page reuses the same view. The adapter only creates the image view;
 * the listener loads content into it through onImageBind. Tap and long-press events are forwarded
 * back to the same listener.
 */
package com.cysaria.health.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysaria.health.common.R;
import com.cysaria.health.common.widget.photoview.OnPhotoTapListener;
import com.cysaria.health.common.widget.photoview.PhotoViewHelper;
import com.cysaria.health.common.widget.photoview.imagezoom.ImageViewTouch;

import java.util.List;

public class BigImageListViewPagerAdapter extends PagerAdapter {

    private List items;
    private Context context;
    private SparseArray<View> viewCache;
    private OnImageActionListener listener;

    public BigImageListViewPagerAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        // The cache is sized from the list, so items must not be null here even though getCount
        // accepts null.
        this.viewCache = new SparseArray<>(items.size());
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached page is added back to the container as it is, so onImageBind runs only the
        // first time a position is shown.
        View view = viewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.widget_big_image, container, false);
            view.setTag(position);
            ImageViewTouch imageView = (ImageViewTouch) view.findViewById(R.id.image);
            PhotoViewHelper photoViewHelper = new PhotoViewHelper(imageView);
            // The listener must be set before a page is first instantiated, or that page's image
            // is never bound.
            if (listener != null) {
                listener.onImageBind(position, imageView);
            }
            photoViewHelper.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    if (null != listener) {
                        listener.onImageTap();
                    }
                }
            });
            photoViewHelper.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != listener) {
                        listener.onImageLongPress();
                    }
                    // Returning true consumes the long press even when no listener is set, so no
                    // other long-click handling follows.
                    return true;
                }
            });
            viewCache.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page; the view stays in viewCache for reuse.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnImageActionListener {
        void onImageTap();

        void onImageBind(int position, ImageView imageView);

        void onImageLongPress();
    }
}
