/*
 * PagerAdapter for full-screen, zoomable image viewing. Each page inflates fragment_image and
 * wraps its ImageViewTouch in a PhotoViewAttacher. It loads the image with Glide while a progress
 * bar shows. Pages are cached by position and reused when the pager brings them back. A tap on or
 * outside the photo finishes the hosting activity. A long press goes to the optional
 * ImageLongClickListener, but only once the image has a drawable.
 */
package com.cysaria.health.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.cysaria.health.R;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.libs.imagezoom.ImageViewTouch;
import com.cysaria.health.libs.photoview.OnOutsidePhotoTapListener;
import com.cysaria.health.libs.photoview.OnPhotoTapListener;
import com.cysaria.health.libs.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * Show Big Picture
 * 
 */
public class ImageViewPagerAdapter extends PagerAdapter {

	private List<String> imageUrls;
	private ViewGroup container;
	private SparseArray<View> viewCache;
	private Activity activity;
	/**
	 * May be null. It is read when the long press happens, so setting it later also affects pages
	 * that are already built.
	 */
	private ImageLongClickListener longClickListener;


	public ImageViewPagerAdapter(Activity activity,
			List<String> imageUrls) {
		this.imageUrls = imageUrls;
		this.activity = activity;
		// imageUrls must be non-null; its size only sets the cache's starting capacity.
		viewCache = new SparseArray<>(this.imageUrls.size());
	}


	public void setOnImageLongClickListener(ImageLongClickListener listener) {
		this.longClickListener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return this.imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		if (this.container == null) {
			this.container = container;
		}
		View view = viewCache.get(position);

		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.fragment_image, container,false);
			view.setTag(position);

			final ImageViewTouch imageView = (ImageViewTouch) view.findViewById(R.id.image);
			final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
			final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

			String p = this.imageUrls.get(position);
			String url;
			if(p.contains("www.images.example")){
				url = imageUrls.get(position);
			}
			else if(p.contains("/")){
				url = "file://"+imageUrls.get(position);
			}else
				url = Constants.imageUrl + imageUrls.get(position);

			// DiskCacheStrategy.ALL keeps both the source and the transformed image on disk. If
			// the load fails, the no_big_photos drawable is shown.
			Glide.with(activity).load(url)
					.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(activity.getResources().getDrawable(R.drawable.no_big_photos)))
					.into(new com.bumptech.glide.request.target.ImageViewTarget(imageView) {
						// Glide's base target calls setResource to put the drawable on the view,
						// and this forwards it to showDrawable.
						@Override
						protected void setResource(Object resource) {
							showDrawable((Drawable) resource);
						}

						// This raw-typed override only casts and hands off to the typed overload
						// below, so the progress bar hiding happens there.
						@Override
						public void onResourceReady(Object arg0, Transition arg1) {
							onResourceReady((Drawable) arg0, arg1);
						}

						protected void showDrawable(Drawable resource) {
							imageView.setImageDrawable(resource);
						}

						/*
						 * Called once loading has finished; hides the progress bar
						 */
						public void onResourceReady(Drawable resource,
								Transition<? super Drawable> glideAnimation) {
							// Calling super first lets the base target apply the drawable through
							// setResource before the spinner is hidden.
							super.onResourceReady(resource, glideAnimation);
							progressBar.setVisibility(View.GONE);
						}
					});


			mAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
				@Override
				public void onPhotoTap(ImageView view, float x, float y) {
					// A tap on the photo closes the whole viewer activity, not just this page.
					activity.finish();
				}
			});

			mAttacher.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
				@Override
				public void onOutsidePhotoTap(ImageView view) {
					// A tap outside the photo's bounds also closes the viewer.
					activity.finish();
				}
			});

			mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
				@Override public boolean onLongClick(View v) {
					// Returning false when there is no listener or no drawable yet leaves the long
					// press unconsumed.
					boolean handled = false;
					if (longClickListener != null && imageView.getDrawable() != null) {
						longClickListener.onImageLongClick(imageView);
						handled = true;
					}
					return handled;
				}
			});

			// The page is cached only after all listeners are attached, so a reused view keeps
			// them.
			viewCache.put(position, view);
		}

		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	/**
	 * Receives the long-pressed image view, which by then already has a drawable.
	 */
	public interface ImageLongClickListener {
		void onImageLongClick(ImageViewTouch imageView);
	}
}
