/*
 * Wraps a ShapeDrawable with a separate x, y position, scale and paint. resizeShape changes the
 * wrapped Shape's size, which getWidth2 and getHeight2 then read back.
 */
package com.cysaria.health.widget.circleindicator.item;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public class IndicatorShape {
	
	private float x = 0.0f;
	private float y = 0.0f;
	private float scale = 1.0f;
	private ShapeDrawable shape;
	private Paint paint;
	
	public IndicatorShape(ShapeDrawable shape) {
		this.shape = shape;
	}
	
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	/**
	 * Resizes the inner Shape rather than the drawable's bounds, so a later getWidth2 or
	 * getHeight2 returns these w and h.
	 */
	public void resizeShape(float w, float h) {
		shape.getShape().resize(w, h);
	}
	
	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	
	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}	
	
	public ShapeDrawable getShape() {
		return shape;
	}
	
	public float getWidth2() {
		return shape.getShape().getWidth();
	}
	
	public float getHeight2() {
		return shape.getShape().getHeight();
	}
}
