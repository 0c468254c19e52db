/*
 * Wraps one bitmap as a drawable that paints it unscaled at the canvas origin and reports the
 * bitmap's pixel size as its own size, so any scaling comes from the canvas.
 */
package com.cysaria.health.common.widget.photoview.imagezoom.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A simple {@link Drawable} that draws the bitmap.
 * 
 */
public class ZoomBitmapDrawable extends Drawable {

	protected Bitmap bitmap;
	protected Paint paint;

	public ZoomBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Filtering smooths the bitmap when the canvas is scaled or rotated, and dithering reduces
		// colour banding.
		this.paint = new Paint();
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getMinimumHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getMinimumWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

}
