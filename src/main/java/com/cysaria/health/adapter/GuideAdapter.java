/*
 * ViewPager adapter that shows one image page per Advertise. Each inflated page is cached in a
 * SparseArray by position. destroyItem only detaches a page, so a page that is re-instantiated
 * reuses its cached view and loaded image. getItemPosition returns POSITION_NONE, so after
 * updateAdvertises clears both the list and the cache, every page is rebuilt. Tapping a page opens
 * HealthWebViewActivity with that advertise as JSON.
 */
package com.cysaria.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysaria.health.R;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.ui.activity.HealthWebViewActivity;

import java.util.List;

/**
 * Guide Pictures
 *
 */
public class GuideAdapter extends PagerAdapter {

    private List<Advertise> advertises;
    private ViewGroup container;
    private SparseArray<View> viewCache;
    private Activity activity;

    public GuideAdapter(List<Advertise> advertises, Activity activity) {
        this.advertises = advertises;
        this.activity = activity;
        // The advertises list must be non-null here because size() is called on it. The size is
        // only an initial capacity for the cache.
        viewCache = new SparseArray<>(advertises.size());
    }

    public void updateAdvertises(List<Advertise> advertises){
        this.advertises.clear();
        // The cache is dropped so views built for the old advertises at a position are not shown
        // for the new ones.
        viewCache.clear();
        if(advertises != null){
            this.advertises.addAll(advertises);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page is still valid, so
        // notifyDataSetChanged destroys and re-instantiates them all.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Gives the list size, with null treated as 0.
        return advertises != null && advertises.size() > 0 ? advertises.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (this.container == null) {
            this.container = container;
        }
        // A cached view has no parent here, because destroyItem removed it from the container.
        // That lets addView below accept it again.
        View view = viewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.viewpager_image_ad, container, false);
            view.setTag(position);

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            String url = advertises.get(position).getImgURL();

            ImageLoader.loadImageWithPlaceholder(activity, url, imageView, 0.1f,
                    activity.getResources().getDrawable(R.drawable.ic_picture_load_main));
            viewCache.put(position, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), HealthWebViewActivity.class);
                    // The position captured here matches the list, because updateAdvertises clears
                    // the cache and any rebuilt page captures its new index.
                    intent.putExtra("share_info", SerialiseHelper.toJson(advertises.get(position)));
                    v.getContext().startActivity(intent);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is its own root view, so an identity check is enough.
        return view == o;
    }
}
