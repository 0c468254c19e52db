/*
 * Pages through drug images in a ViewPager, one image view per URL, loaded through ImageSaver with
 * a default placeholder. Each page view is built once and cached by position, so paging back
 * re-adds the same view instead of inflating a new one. Tapping a page whose URL is non-empty
 * opens the full image list activity at that position.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysaria.health.common.ui.activities.ShowBigImageListActivity;
import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.drug.R;

import java.util.ArrayList;
import java.util.List;

public class DrugDetailPictureListViewPagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    /**
     * Created only when the URL list is non-null. With a null list getCount is 0, so no page is
     * instantiated.
     */
    private SparseArray<View> viewCache;
    private Context context;

    public DrugDetailPictureListViewPagerAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
        if (this.imageUrls != null) {
            viewCache = new SparseArray<>(this.imageUrls.size());
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page but leaves it in viewCache, so instantiateItem can attach it again
        // later.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Reusing a cached view relies on destroyItem having detached it first, because adding a
        // view that still has a parent throws.
        View view = viewCache.get(position);
        if (view == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.row_image, container, false);
            view.setTag(position);
            final ImageView imageView = (ImageView) view.findViewById(R.id.img_pic);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageSaver.getInstance().displayImageWithSize(context,
                    imageView, imageUrls.get(position), R.drawable.img_default);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = imageUrls.get(position);
                    // An empty URL makes the tap do nothing. The whole list is passed as an extra,
                    // so the list must be an ArrayList for the cast to succeed.
                    if (!TextUtils.isEmpty(tag))
                        v.getContext().startActivity(new Intent(v.getContext(), ShowBigImageListActivity.class)
                                .putExtra("imageUrlList", (ArrayList<String>) imageUrls)
                                .putExtra("imagePosition", position));

                }
            });

            viewCache.put(position, view);
        }
        container.addView(view);
        // The returned view is itself the page key, which matches the identity check in
        // isViewFromObject.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
