/*
 * Shows a popup with five cyclic wheels for year, month, day, hour and minute, preset to the
 * current time. The constructor must fill dateParts before initViews builds the adapters and
 * positions each wheel. When any wheel stops scrolling, the day range is rebuilt for the selected
 * year and month. Callers attach a confirm listener, call showAt, then read getSelectedDateTime.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.widget.PopupDialog;
import com.calrinia.wtmbuylocalmarker.widget.city.NumericWheelAdapter;
import com.calrinia.wtmbuylocalmarker.widget.city.WheelChangedListener;
import com.calrinia.wtmbuylocalmarker.widget.city.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePicker implements WheelChangedListener {
	/**
	 * Number of rows each wheel shows at once.
	 */
	private final int visibleCount = 7;
	Activity activity;
	private Button confirmButton;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;

	private WheelView hourWheel;

	private WheelView minuteWheel;
	private int currentYear;
	private int currentMonth;
	private PopupDialog dialog;
	/**
	 * Holds the current year, month (1–12), day, hour, minute and second, parsed from the
	 * yyyyMMddHHmmss string.
	 */
	private int[] dateParts;

	public DateTimePicker(Activity context) {
		Date date = new Date();
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = df.format(date);
		activity = context;
		parseDateTime(time);
		initViews();
	}

	private int getDaysInMonth(int year, int month) {
		// Applies the Gregorian rule. For example, 2100 is divisible by 100 but not by 400, so
		// February has 28 days, while 2400 is divisible by 400, so it has 29. Months 4, 6, 9 and
		// 11 fall through to the default of 30.
		boolean isLeapYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 2:
			return isLeapYear ? 29 : 28;
		default:
			return 30;
		}
	}

	private void parseDateTime(String time) {
		dateParts = new int[6];
		// Uses fixed offsets into the 14-digit text: digits 0–3 are the year, and each later field
		// takes two digits.
		dateParts[0] = Integer.valueOf(time.substring(0, 4));
		dateParts[1] = Integer.valueOf(time.substring(4, 6));
		dateParts[2] = Integer.valueOf(time.substring(6, 8));
		dateParts[3] = Integer.valueOf(time.substring(8, 10));
		dateParts[4] = Integer.valueOf(time.substring(10, 12));
		dateParts[5] = Integer.valueOf(time.substring(12, 14));
	}

	private void updateDayWheel(int year, int month) {
		// Only the adapter is replaced; the day wheel keeps its current index.
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(activity, 1, getDaysInMonth(year, month), "");
		dayAdapter.setLabel("");
		dayWheel.setViewAdapter(dayAdapter);
	}

	private void initViews() {
		View pickerView = LayoutInflater.from(activity)
				.inflate(R.layout.date_time_picker, null);
		confirmButton = (Button) pickerView.findViewById(R.id.confirm_btn);
		yearWheel = (WheelView) pickerView.findViewById(R.id.year);
		monthWheel = (WheelView) pickerView.findViewById(R.id.month);
		dayWheel = (WheelView) pickerView.findViewById(R.id.day);

		hourWheel = (WheelView) pickerView.findViewById(R.id.hour);

		minuteWheel = (WheelView) pickerView.findViewById(R.id.minute);
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to match the 1–12 month wheel.
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		// Covers eleven years, from currentYear to currentYear + 10. Wheel index i means
		// currentYear + i, and both onScrollingFinished and getSelectedDateTime rely on that
		// mapping.
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(activity, currentYear,
				currentYear + 10);
		yearAdapter.setLabel("");
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCyclic(true);
		yearWheel.addChangedListener(this);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(activity, 1, 12, "");
		monthAdapter.setLabel("");
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(true);
		monthWheel.addChangedListener(this);
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(activity, 1, getDaysInMonth(
				currentYear, currentMonth), "");
		dayAdapter.setLabel("");
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCyclic(true);
		dayWheel.addChangedListener(this);
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(activity, 0, 23, "");
		hourAdapter.setLabel("");
		hourWheel.setViewAdapter(hourAdapter);
		hourWheel.setCyclic(true);
		hourWheel.addChangedListener(this);
		NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(activity, 0, 59, "");
		minuteAdapter.setLabel("");
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setCyclic(true);
		minuteWheel.addChangedListener(this);
		// Each index is the value minus the adapter's start. The year index is the year minus
		// currentYear, which is 0 here because both come from now. Month and day subtract 1, and
		// hour and minute are used as they are.
		yearWheel.setCurrentItem(dateParts[0] - currentYear);
		monthWheel.setCurrentItem(dateParts[1] - 1);
		dayWheel.setCurrentItem(dateParts[2] - 1);
		hourWheel.setCurrentItem(dateParts[3]);
		minuteWheel.setCurrentItem(dateParts[4]);
		yearWheel.setVisibleItems(visibleCount);
		monthWheel.setVisibleItems(visibleCount);
		dayWheel.setVisibleItems(visibleCount);
		hourWheel.setVisibleItems(visibleCount);
		minuteWheel.setVisibleItems(visibleCount);
		dialog = new PopupDialog(activity, pickerView, R.style.popwindow_anim_style);
		// Dismissing the popup sets the activity window's alpha back to 1.
		dialog.setOnDismissListener(new WindowAlphaResetListener(this));
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setOnConfirmClickListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public void showAt(View parent) {
		dialog.showAt(parent);
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The month wheel is 1-based, so month = index + 1; index 1 in a leap year gives a 29-day
		// day wheel.
		int yearIndex = yearWheel.getCurrentItem();
		int year = currentYear + yearIndex;
		int monthIndex = monthWheel.getCurrentItem();
		int month = monthIndex + 1;
		updateDayWheel(year, month);
	}

	@Override
	public void onChanged(WheelView wheel) {

	}

	public String getSelectedDateTime() {
		StringBuilder time = new StringBuilder();
		// Month, day, hour and minute are zero-padded to two digits. For example, month index 2
		// becomes 3 and then "03", while index 11 becomes "12". The seconds come from
		// NetworkUtil.getSecond, not from a wheel.
		time.append(yearWheel.getCurrentItem() + currentYear).append("-")
				.append(monthWheel.getCurrentItem() + 1 < 10 ? "0" + (monthWheel.getCurrentItem() + 1) : (monthWheel.getCurrentItem() + 1))
				.append("-")
				.append(dayWheel.getCurrentItem() + 1 < 10 ? "0" + (dayWheel.getCurrentItem() + 1) : dayWheel.getCurrentItem() + 1)
				.append(" ")
				.append(hourWheel.getCurrentItem() < 10 ? "0" + hourWheel.getCurrentItem() : hourWheel.getCurrentItem())
				.append(":")
				.append(minuteWheel.getCurrentItem() < 10 ? "0" + minuteWheel.getCurrentItem()
						: minuteWheel.getCurrentItem()).append(":").append(NetworkUtil.getSecond());
		return time.toString();
	}
	
}
