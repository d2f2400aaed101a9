// Stand-in for com.loper7.date_time_picker.DateTimePicker (loper7, not served): wheels for year,
// month, day, hour, minute and second (types 0-5) over one time, kept between a minimum and a
// maximum (0 leaves a bound unset).
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends LinearLayout {
  private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
      Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
  private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

  private final NumberPicker[] pickers = new NumberPicker[6];
  private final TextView[] labels = new TextView[6];
  private long minMillis;
  private long maxMillis;
  private boolean labelShown = true;

  public DateTimePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    for (int i = 0; i < 6; i++) {
      pickers[i] = new NumberPicker(context);
      pickers[i].setOnValueChangedListener((picker, oldValue, newValue) -> show(getMillisecond()));
      addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
      labels[i] = new TextView(context);
      labels[i].setText(LABELS[i]);
      addView(labels[i]);
    }
    show(System.currentTimeMillis());
  }

  /** The time the wheels show, within the bounds; a day past the month's end becomes its last. */
  public long getMillisecond() {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1,
        pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
    c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    return clamp(c.getTimeInMillis());
  }

  private long clamp(long millis) {
    if (minMillis != 0 && millis < minMillis) {
      return minMillis;
    }
    return maxMillis != 0 && millis > maxMillis ? maxMillis : millis;
  }

  public void setMinMillisecond(long millis) {
    minMillis = millis;
    show(getMillisecond());
  }

  public void setMaxMillisecond(long millis) {
    maxMillis = millis;
    show(getMillisecond());
  }

  /** Shows the wheels of the given types only. */
  public void setDisplayType(int[] types) {
    for (int i = 0; i < 6; i++) {
      boolean shown = false;
      for (int type : types) {
        shown |= type == i;
      }
      pickers[i].setVisibility(shown ? View.VISIBLE : View.GONE);
    }
    showLabel(labelShown);
  }

  public void showLabel(boolean shown) {
    labelShown = shown;
    for (int i = 0; i < 6; i++) {
      labels[i].setVisibility(shown && pickers[i].getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }
  }

  public NumberPicker getPicker(int type) {
    return type >= 0 && type < 6 ? pickers[type] : null;
  }

  /**
   * Sets each wheel's range and value for the time: a wheel is narrowed to the bound's value
   * while all the wheels before it stand at that bound.
   */
  private void show(long millis) {
    Calendar time = Calendar.getInstance();
    time.setTimeInMillis(clamp(millis));
    Calendar min = bound(minMillis, false);
    Calendar max = bound(maxMillis, true);
    boolean atMin = true;
    boolean atMax = true;
    for (int i = 0; i < 6; i++) {
      int field = FIELDS[i];
      int offset = field == Calendar.MONTH ? 1 : 0;
      int low = (atMin ? min.get(field) : time.getActualMinimum(field)) + offset;
      int high = (atMax ? max.get(field) : time.getActualMaximum(field)) + offset;
      int value = time.get(field) + offset;
      pickers[i].setMinValue(low);
      pickers[i].setMaxValue(high);
      pickers[i].setValue(value);
      atMin &= value == min.get(field) + offset;
      atMax &= value == max.get(field) + offset;
    }
  }

  /** The bound as a calendar; an unset one is the start of 1900 or the end of 2100. */
  private static Calendar bound(long millis, boolean upper) {
    Calendar c = Calendar.getInstance();
    c.clear();
    if (millis != 0) {
      c.setTimeInMillis(millis);
    } else if (upper) {
      c.set(2100, 11, 31, 23, 59, 59);
    } else {
      c.set(1900, 0, 1, 0, 0, 0);
    }
    return c;
  }
}
