/*
 * Shows a full-screen popup with three looping wheels for year, month and day, configured through
 * the nested Builder. The year list runs from minYear to maxYear and there are always 12 months.
 * The day list is rebuilt to the selected month's length whenever a wheel settles while the other
 * two are idle. Each wheel raises a changing flag while scrolling and clears it on selection.
 * Confirm is ignored while any flag is up; otherwise it reports the date to the listener and
 * slides the panel out.
 */
package com.cysaria.health.widget.date.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.widget.date.loopview.LoopView;
import com.cysaria.health.widget.date.loopview.OnLoopItemSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePopupWindow extends PopupWindow implements
		android.view.View.OnClickListener {

	private Context context;
	public Button cancelButton;
	public Button confirmButton;
	public LoopView yearPicker;
	public LoopView monthPicker;
	public LoopView dayPicker;
	private int minYear; // 最小年份
	private int maxYear; // 最大年份
	private String cancelText;

	private String confirmText;

	private OnDateSelectedListener listener;
	public View rootView;
	private int confirmColor;
	private int cancelColor;
	private int buttonTextSize;
	private int loopTextSize;
	private boolean inverted;
	public View pickerContainer;
	private int yearIndex = 0;
	private int monthIndex = 0;
	private int dayIndex = 0;
	private boolean yearChanging;
	private boolean monthChanging;
	private boolean dayChanging;
	List<String> yearItems = new ArrayList<String>();
	List<String> monthItems = new ArrayList<String>();
	List<String> dayItems = new ArrayList<String>();

	/**
	 * setDate runs after the year range is copied and before initViews, because initViews uses the
	 * indices it sets as the wheels' starting positions.
	 */
	public DatePopupWindow(Builder builder) {
		this.minYear = builder.minYear;
		this.maxYear = builder.maxYear;
		this.cancelText = builder.cancelText;
		this.confirmText = builder.confirmText;
		this.context = builder.context;
		this.listener = builder.listener;
		this.cancelColor = builder.cancelColor;
		this.confirmColor = builder.confirmColor;
		this.buttonTextSize = builder.textSize;
		this.loopTextSize = builder.loopTextSize;
		this.inverted = builder.inverted;
		setDate(builder.initialDate);
		initViews();
	}

	/**
	 * Pads only values below 10, so 7 becomes "07" while 12 and four-digit years are unchanged.
	 */
	private static String padTwoDigits(int digits) {
		return digits < 10 ? "0" + digits : String.valueOf(digits);
	}

	/**
	 * @param date
	 * @return 时间戳不符合格式则返回-1
	 */
	public static long parseDateMillis(String date) {
		// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls into the
		// next period instead of failing.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		Date parse = null;
		try {
			parse = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (parse != null) ? parse.getTime() : -1;
	}

	private void initViews() {
		// The inverted flag only chooses between two layouts. Both must contain the same view ids
		// looked up below.
		rootView = LayoutInflater.from(context).inflate(
				inverted ? R.layout.layout_date_picker_inverted
						: R.layout.layout_date_picker, null);
		cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
		cancelButton.setTextColor(App.getInstance().getResources().getColorStateList(R.color.gray_pressed_selector));
		cancelButton.setTextSize(buttonTextSize);
		confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
		confirmButton.setTextColor(App.getInstance().getResources().getColorStateList(R.color.orange_pressed_selector));
		confirmButton.setTextSize(buttonTextSize);
		yearPicker = (LoopView) rootView.findViewById(R.id.picker_year);
		monthPicker = (LoopView) rootView.findViewById(R.id.picker_month);
		dayPicker = (LoopView) rootView.findViewById(R.id.picker_day);
		pickerContainer = rootView.findViewById(R.id.container_picker);

		yearPicker.setTextSize(loopTextSize);
		monthPicker.setTextSize(loopTextSize);
		dayPicker.setTextSize(loopTextSize);

		// These listeners only mark a wheel as moving. The flags block confirm and stop day-list
		// rebuilds until every wheel has settled.
		yearPicker.setOnLoopListener(new LoopView.OnLoopListener() {
			@Override
			public void onChanging() {
				if (!yearChanging) {
					yearChanging = true;
				}
			}
		});

		monthPicker.setOnLoopListener(new LoopView.OnLoopListener() {
			@Override
			public void onChanging() {
				if (!monthChanging) {
					monthChanging = true;
				}
			}
		});

		dayPicker.setOnLoopListener(new LoopView.OnLoopListener() {
			@Override
			public void onChanging() {
				if (!dayChanging) {
					dayChanging = true;
				}
			}
		});

		// Stores the settled index and rebuilds the days only when the other wheels are idle,
		// since their indices may still be in flux.
		yearPicker.setListener(new OnLoopItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				yearIndex = index;
				yearChanging = false;
				if (!monthChanging && !dayChanging) {
					updateDayItems();
				}
			}
		});

		monthPicker.setListener(new OnLoopItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				monthIndex = index;
				monthChanging = false;
				if (!yearChanging && !dayChanging) {
					updateDayItems();
				}
			}
		});

		dayPicker.setListener(new OnLoopItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				dayIndex = index;
				dayChanging = false;
				if (!yearChanging && !monthChanging) {
					updateDayItems();
				}
			}
		});

		// Years and months are filled first because updateDayItems reads yearIndex and monthIndex
		// to size the day list.
		initYearMonthItems();
		updateDayItems();

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		rootView.setOnClickListener(this);

		// Apply the text
		if (!TextUtils.isEmpty(confirmText)) {
			confirmButton.setText(confirmText);
		}
		if (!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}

		setTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.FadeInPopWin);
		setContentView(rootView);
		// Both dimensions match the parent, so the popup covers the screen and the picker
		// container sits inside it.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

	}

	private void initYearMonthItems() {
		// Both ends are inclusive, so minYear 1900 and maxYear 2000 give 101 entries. Equal bounds
		// give one.
		int yearCount = this.maxYear - this.minYear + 1;
		for (int i = 0; i < yearCount; ++i) {
			yearItems.add(padTwoDigits(this.minYear + i));
		}

		for (int i = 0; i < 12; ++i) {
			monthItems.add(padTwoDigits(i + 1));
		}

		yearPicker.setItems(yearItems);
		yearPicker.setInitPosition(yearIndex);
		monthPicker.setItems(monthItems);
		monthPicker.setInitPosition(monthIndex);
	}

	private void updateDayItems() {
		// The day is forced to 1 before rolling, so the result does not depend on today's day of
		// month.
		Calendar calendar = Calendar.getInstance();
		dayItems = new ArrayList<String>();
		calendar.set(Calendar.YEAR, minYear + yearIndex);
		calendar.set(Calendar.MONTH, monthIndex);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Rolling the day back by one wraps within the same month to its last day without changing
		// the month. A leap-year February therefore yields 29 and April yields 30.
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < dayOfMonth; ++i) {
			dayItems.add(padTwoDigits(i + 1));
		}

		// Keeps the day valid when the month shrinks: day 31 (index 30) moved to April becomes
		// index 29.
		if (dayIndex >= dayItems.size()) {
			dayIndex = dayItems.size() - 1;
		}
		dayPicker.setItems(dayItems);
		dayPicker.setInitPosition(dayIndex);
	}

	/**
	 * Feeds the Builder's default initialDate, in the yyyy-MM-dd form that parseDateMillis
	 * expects.
	 */
	private static String today() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return sdf.format(new Date());
	}

	public void dismissWithAnimation() {
		// Moves the container from its place down by its own full height. dismiss runs only when
		// the animation ends, so the popup stays visible while it slides.
		TranslateAnimation downAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1);
		downAnim.setDuration(400);
		downAnim.setInterpolator(new AccelerateInterpolator());
		downAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		pickerContainer.startAnimation(downAnim);
	}

	public void showAtBottom(Activity activity) {
		// A null activity makes this a no-op, with nothing shown.
		if (activity == null) {
			return;
		}
		// Starts one container height below its resting place and slides up to it.
		TranslateAnimation showAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0,
				0);
		showAnim.setDuration(400);
		showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		pickerContainer.startAnimation(showAnim);
	}

	public void showAtBottom(View view) {
		if (view == null) {
			return;
		}
		TranslateAnimation showAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
		showAnim.setDuration(400);
		showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		pickerContainer.startAnimation(showAnim);
	}

	/**
	 * Empty or unparseable input leaves all indices unchanged. Otherwise the month index stays
	 * zero-based as in Calendar, and the day index is the day of month minus one.
	 */
	public void setDate(String date) {
		if (!TextUtils.isEmpty(date)) {
			long dateMills = parseDateMillis(date);
			Calendar calendar = Calendar.getInstance(Locale.CHINA);
			if (dateMills != -1) {
				calendar.setTimeInMillis(dateMills);
				yearIndex = maxYear - minYear;
				monthIndex = calendar.get(Calendar.MONTH);
				dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismissWithAnimation();
		} else if (v == confirmButton) {
			// With no listener, confirm does nothing, not even dismiss.
			if (listener != null) {
				// Reporting is withheld until every wheel has settled, since a moving wheel's
				// index is not final yet.
				if (yearChanging || monthChanging || dayChanging) {
					return;
				}
				// With minYear 1900, yearIndex 100, monthIndex 2 and dayIndex 6, this reports
				// 2000, 3, 7 and "2000-03-07".
				int year = minYear + yearIndex;
				int month = monthIndex + 1;
				int day = dayIndex + 1;
				StringBuffer sb = new StringBuffer();
				sb.append(String.valueOf(year)).append("-")
						.append(padTwoDigits(month)).append("-")
						.append(padTwoDigits(day));
				listener.onDateSelected(year, month, day, sb.toString());
				dismissWithAnimation();
			}
		}
	}

	/**
	 * Defaults span 1900 to next calendar year, with today as the initial date. initialDate is
	 * evaluated when the Builder is created.
	 */
	public static class Builder {
		private boolean inverted = false; // 皮肤
		private int minYear; // 最小年份
		private int maxYear; // 最大年份
		private String cancelText = "取消";
		private String confirmText = "确认";
		private String initialDate = today();
		private Context context;
		private OnDateSelectedListener listener;
		private int cancelColor = Color.parseColor("#999999");
		private int confirmColor = Color.parseColor("#303F9F");
		private int textSize = 16;
		private int loopTextSize = 25;

		public Builder(Context context, OnDateSelectedListener listener) {
			this.minYear = 1900;
			this.maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
			this.context = context;
			this.listener = listener;
		}

		public Builder setMinYear(int minYear) {
			this.minYear = minYear;
			return this;
		}

		public Builder setMaxYear(int maxYear) {
			this.maxYear = maxYear;
			return this;
		}

		public DatePopupWindow build() {
			// A reversed range is rejected, while equal bounds are allowed and yield a single
			// year.
			if (this.minYear > this.maxYear) {
				throw new IllegalArgumentException();
			}
			return new DatePopupWindow(this);
		}
	}

	/**
	 * Called once per accepted confirm, after all three wheels have settled, with a one-based
	 * month and day.
	 */
	public interface OnDateSelectedListener {

		/**
		 * listener to get the date picked
		 * 
		 * @param year
		 * @param month
		 * @param day
		 * @param selectedDate
		 *            format yyyy-MM-dd, e.g. 2015-03-07
		 */
		void onDateSelected(int year, int month, int day, String selectedDate);

	}
}
