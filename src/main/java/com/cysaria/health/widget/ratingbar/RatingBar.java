/*
 * Builds a horizontal star rating bar from styled attributes. It first adds fixedStarCount stars
 * that always show full and have no click handler, then starCount clickable stars that start
 * empty. A click turns the star's child index into a rating, whole or half, and setStar redraws
 * every star as full, half or empty for that value.
 */
package com.cysaria.health.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysaria.health.R;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {

	public interface RatingChangeListener {
		public void onRatingChanged(float rating);
	}

	private RatingChangeListener ratingChangeListener;
	/**
	 * Gates the click handlers only; setStar still redraws when this is false.
	 */
	private boolean clickable;
	private boolean halfStepEnabled;
	private Drawable emptyDrawable, halfDrawable, fullDrawable;

	private float starWidth, starHeight, starPadding;
	private int starCount, fixedStarCount;
	/**
	 * Shared by all stars; it starts at 1, so in half-step mode the first counted click gives a
	 * half step and the next gives a whole star.
	 */
	private int clickCount = 1;

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(HORIZONTAL);

		readAttributes(context, attrs);

		for (int i = 0; i < fixedStarCount; i++) {
			ImageView imageView = createStarView(context, false);
			addView(imageView);
		}

		for (int i = 0; i < starCount; i++) {
			ImageView imageView = createStarView(context, true);

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickable) {
						if (halfStepEnabled) {
							if (clickCount % 2 == 0) {  //判断点击的奇偶数
								// The child index includes the fixed stars. With fixedStarCount 1,
								// a tap on the third clickable star (index 3) rates 4, or 3.5 on
								// an odd count.
								setStar(indexOfChild(v) + 1f);
							} else {
								setStar(indexOfChild(v) + 0.5f);
							}

							if (ratingChangeListener != null) {
								if (clickCount % 2 == 0) {  //判断点击的奇偶数
									ratingChangeListener.onRatingChanged(indexOfChild(v) + 1f);
									clickCount += 1;
								} else {
									ratingChangeListener.onRatingChanged(indexOfChild(v) + 0.5f);
									clickCount += 1;
								}
							}
						} else {
							setStar(indexOfChild(v) + 1f);
							if (ratingChangeListener != null) {
								ratingChangeListener.onRatingChanged(indexOfChild(v) + 1f);
							}
						}
					}
				}
			});
			addView(imageView);
		}
	}

	/**
	 * Sizes each star from the attributes rounded to whole pixels. The right padding spaces the
	 * stars apart. Clickable stars start empty and fixed stars start full.
	 */
	private ImageView createStarView(Context context, boolean enableView) {
		ImageView imageView = new ImageView(context);

		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(Math.round(starWidth), Math.round(starHeight));

		imageView.setLayoutParams(param);
		imageView.setPadding(0, 0, Math.round(starPadding), 0);
		if (enableView) {
			imageView.setImageDrawable(emptyDrawable);
		} else {
			imageView.setImageDrawable(fullDrawable);
		}
		return imageView;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// The numeric indexes pick entries of the RatingBar styleable array. Dimension defaults
		// are raw pixel values.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);

		halfDrawable = a.getDrawable(7);
		emptyDrawable = a.getDrawable(5);
		fullDrawable = a.getDrawable(6);

		starWidth = a.getDimension(0, 60f);
		starHeight = a.getDimension(1, 120f);
		starPadding = a.getDimension(2, 15f);

		starCount = a.getInteger(3, 5);
		fixedStarCount = a.getInteger(4, 0);

		clickable = a.getBoolean(8, true);
		halfStepEnabled = a.getBoolean(9, false);
		// Recycling releases the TypedArray, so every value is read before this point.
		a.recycle();
	}

	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public void setOnRatingChangeListener(RatingChangeListener listener) {
		ratingChangeListener = listener;
	}

	public void setStar(float starCount) {
		// Casting truncates, and subtracting through BigDecimal of the string forms gives an exact
		// fraction. For example, 3.5 splits into 3 full and 0.5 half.
		int full_star_count = (int) starCount;
		BigDecimal b1 = new BigDecimal(Float.toString(starCount));
		BigDecimal b2 = new BigDecimal(Integer.toString(full_star_count));

		float half_star_count = b1.subtract(b2).floatValue();
		// The parameter hides the field, so this.starCount means the configured count. The number
		// of full stars is clamped to the range fixedStarCount to fixedStarCount + this.starCount.
		starCount = (full_star_count > fixedStarCount + this.starCount) ? fixedStarCount + this.starCount : full_star_count;
		starCount = (starCount < fixedStarCount) ? fixedStarCount : starCount;

		// After clamping, children 0 to starCount - 1 are drawn full, fixed stars included.
		for (int i = 0; i < starCount; i++) {
			ImageView view = (ImageView) this.getChildAt(i);
			view.setImageDrawable(fullDrawable);
		}

		// A half star is drawn only inside the clickable range. For example, with 0 fixed and 5
		// stars, setStar(2.5) fills children 0 and 1, halves child 2 and empties children 4 and 3.
		if (half_star_count > 0f && full_star_count >= fixedStarCount && full_star_count < fixedStarCount + this.starCount) {
			ImageView view = (ImageView) this.getChildAt(full_star_count);
			view.setImageDrawable(halfDrawable);

			for (int i = fixedStarCount + this.starCount - 1; i >= starCount + 1; i--) {
				ImageView emptyStar = (ImageView) this.getChildAt(i);
				emptyStar.setImageDrawable(emptyDrawable);
			}
		} else {
			// With no half star, everything from the clamped count up to the last child is
			// emptied; setStar(3) fills children 0 to 2 and empties 3 and 4.
			for (int i = fixedStarCount + this.starCount - 1; i >= starCount; i--) {
				ImageView view = (ImageView) this.getChildAt(i);
				view.setImageDrawable(emptyDrawable);
			}
		}
	}

	/**
	 * Changes only the count setStar uses; no star views are added or removed.
	 */
	public void setStarCount(int count) {
		this.starCount = count;
	}

}
