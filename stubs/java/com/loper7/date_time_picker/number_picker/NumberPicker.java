// Stand-in for com.loper7.date_time_picker.number_picker.NumberPicker (loper7 DateTimePicker, not
// served): the platform's number wheel, with a settable count of rows shown.
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
  /** The platform wheel shows three rows. */
  private int wheelItemCount = 3;

  public NumberPicker(Context context) {
    super(context);
  }

  public NumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setWheelItemCount(int count) {
    wheelItemCount = count;
    requestLayout();
  }

  /** Keeps the height of one row per item shown. */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
      setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() * wheelItemCount / 3);
    }
  }
}
