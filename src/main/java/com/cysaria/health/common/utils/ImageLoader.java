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

    public static void loadResourceImage(Context context, ImageView imageView, int resourceId) {
        com.bumptech.glide.Glide.b(context).a(resourceId)
                .a(
                        new com.bumptech.glide.request.RequestOptions()
                                .f()
                                .b(com.bumptech.glide.load.engine.DiskCacheStrategy.a)
                                .a(new CircleCrop(context)))
                .a(imageView);
    }


    public static void loadImageWithFallback(Context context, ImageView imageView, String imageUrl, int resourceId) {
        com.bumptech.glide.Glide.b(context).a(imageUrl)
                .a(
                        new com.bumptech.glide.request.RequestOptions()
                                .f()
                                .b(com.bumptech.glide.load.engine.DiskCacheStrategy.a)
                                .a(new CircleCrop(context)))
                .a(0.1f)
                .a(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean a(GlideException e, Object o, com.bumptech.glide.request.target.Target<Drawable> h, boolean b) {
                        loadResourceImage(context, imageView, resourceId);
                        return true;
                    }

                    @Override
                    public boolean a(Drawable drawable, Object o, com.bumptech.glide.request.target.Target<Drawable> h, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .a(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, float thumbnailRate, Drawable placeholderDrawable) {
        com.bumptech.glide.Glide.b(context)
                .a(imageUrl)
                .a(new com.bumptech.glide.request.RequestOptions()
                        .f()
                        .a(placeholderDrawable)
                        .b(placeholderDrawable)
                        .b(com.bumptech.glide.load.engine.DiskCacheStrategy.a))
                .a(thumbnailRate)
                .a(imageView);
    }

    public static void loadImageWithCallback(Context context, String imageUrl, ImageView imageView, float thumbnailRate, SimpleCallback callback) {
        com.bumptech.glide.Glide.b(context)
                .a(imageUrl)
                .a(new com.bumptech.glide.request.RequestOptions()
                        .f()
                        .b(com.bumptech.glide.load.engine.DiskCacheStrategy.a))
                .a(thumbnailRate)
                .a(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void a(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void a(Drawable resource, Transition<? super Drawable> transition) {
                        super.a(resource, transition);
                        callback.onComplete();
                    }
                });
    }

    public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView, int cornerRadius, float thumbnailRate, int placeholderId) {
        com.bumptech.glide.Glide.b(context)
                .a(imageUrl)
                .a(new com.bumptech.glide.request.RequestOptions()
                        .f()
                        .a(placeholderId)
                        .b(placeholderId)
                        .b(com.bumptech.glide.load.engine.DiskCacheStrategy.a)
                        .a(new RoundedCornersTransformation(cornerRadius,0))
                )
                .a(thumbnailRate)
                .a(imageView);
    }

    public static void loadThumbnail(Context context, String imageUrl,ImageView imageView, int width, int height, int placeholderId) {
        com.bumptech.glide.Glide.b(context)
                .g()
                .a(imageUrl)
                .a(
                        new com.bumptech.glide.request.RequestOptions()
                                .f()
                                .b(com.bumptech.glide.load.engine.DiskCacheStrategy.a)
                                .a(placeholderId)
                                .a(width, height))
                .a(0.1f)
                .a(imageView);
    }

    public static void loadImageWithSizeAndPlaceholder(Context context, String imageUrl, ImageView imageView, int sizeOverride, Drawable placeholderDrawable) {
        com.bumptech.glide.Glide.b(context)
                .a(imageUrl)
                .a(new com.bumptech.glide.request.RequestOptions()
                        .f()
                        .a(sizeOverride, sizeOverride)
                        .b(placeholderDrawable)
                        .b(com.bumptech.glide.load.engine.DiskCacheStrategy.a))
                .a(0.1f)
                .a(imageView);
    }
}
