/*
 * Wraps Glide requests that load an image into an ImageView with center crop and full disk
 * caching; each method varies the transform, the placeholder and how completion is handled.
 * Circle-cropped URL loads fall back to a local resource on failure. Other loads show placeholder
 * or error drawables, draw a smaller thumbnail first, or fix the decoded size. Glide.with ties
 * each request to the given context's lifecycle.
 */
package com.cysaria.health.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.transform.CircleCrop;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    /**
     * Sends a drawable resource id through the same circle-crop chain used for remote images, so a
     * fallback has the same round shape as a loaded avatar.
     */
    public static void loadResourceImage(Context context, ImageView imageView, int resourceId) {
        com.bumptech.glide.Glide.with(context).load(resourceId)
                .apply(
                        new com.bumptech.glide.request.RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .transform(new CircleCrop(context)))
                .into(imageView);
    }


    public static void loadImageWithFallback(Context context, ImageView imageView, String imageUrl, int resourceId) {
        com.bumptech.glide.Glide.with(context).load(imageUrl)
                .apply(
                        new com.bumptech.glide.request.RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .transform(new CircleCrop(context)))
                .thumbnail(0.1f)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Drawable> h, boolean b) {
                        // On failure, starts a second request that puts the resource image into
                        // the same view.
                        loadResourceImage(context, imageView, resourceId);
                        // Returning true marks the failure as handled, so Glide doesn't run its
                        // own error handling on the target as well.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, com.bumptech.glide.request.target.Target<Drawable> h, DataSource dataSource, boolean b) {
                        // Returning false lets Glide put the loaded drawable on the view as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, float thumbnailRate, Drawable placeholderDrawable) {
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(placeholderDrawable)
                        .error(placeholderDrawable)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .thumbnail(thumbnailRate)
                .into(imageView);
    }

    public static void loadImageWithCallback(Context context, String imageUrl, ImageView imageView, float thumbnailRate, SimpleCallback callback) {
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .thumbnail(thumbnailRate)
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void setResource(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // super.onResourceReady puts the drawable on the view, either directly
                        // through setResource or through the transition, before the callback runs.
                        // Glide also delivers the thumbnail to this same target, so the callback
                        // can fire once for the thumbnail and again for the full image.
                        super.onResourceReady(resource, transition);
                        callback.onComplete();
                    }
                });
    }

    public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView, int cornerRadius, float thumbnailRate, int placeholderId) {
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(placeholderId)
                        .error(placeholderId)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .transform(new RoundedCornersTransformation(cornerRadius,0))
                )
                .thumbnail(thumbnailRate)
                .into(imageView);
    }

    public static void loadThumbnail(Context context, String imageUrl,ImageView imageView, int width, int height, int placeholderId) {
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(
                        new com.bumptech.glide.request.RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .placeholder(placeholderId)
                                .override(width, height))
                .thumbnail(0.1f)
                .into(imageView);
    }

    public static void loadImageWithSizeAndPlaceholder(Context context, String imageUrl, ImageView imageView, int sizeOverride, Drawable placeholderDrawable) {
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .override(sizeOverride, sizeOverride)
                        .error(placeholderDrawable)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .thumbnail(0.1f)
                .into(imageView);
    }
}
