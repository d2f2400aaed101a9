// Stand-in for the day-grid base of the haibin CalendarView library (not served): the paints and
// cell sizes the month and week views draw with, the days they show in rows of seven, and taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class BaseView extends View {
  /** Ring drawn around a day with a scheme. */
  protected final Paint m = new Paint(Paint.ANTI_ALIAS_FLAG);
  /** Fill under selected days. */
  protected final Paint n = new Paint(Paint.ANTI_ALIAS_FLAG);
  /** Text of days inside the calendar's range. */
  protected final Paint g = text(0xFF333333);
  /** Text of days outside the calendar's range. */
  protected final Paint h = text(0xFFBBBBBB);
  /** Text of today. */
  protected final Paint q = text(0xFF1677FF);
  protected final Paint mSelectTextPaint = text(Color.WHITE);
  protected final Paint mSchemeTextPaint = text(0xFF333333);
  protected int mItemWidth;
  protected int mItemHeight;
  protected float mTextBaseLine;

  CalendarView delegate;
  /** The days shown, row by row; null leaves a cell empty. */
  List<Calendar> days = Collections.emptyList();

  public BaseView(Context context) {
    super(context);
    m.setColor(0xFF1677FF);
    m.setStyle(Paint.Style.STROKE);
    m.setStrokeWidth(px(1));
    n.setColor(0xFF1677FF);
    n.setStyle(Paint.Style.FILL);
  }

  private Paint text(int color) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(color);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
        getContext().getResources().getDisplayMetrics()));
    return paint;
  }

  float px(float dp) {
    return dp * getContext().getResources().getDisplayMetrics().density;
  }

  void setup(CalendarView delegate, List<Calendar> days) {
    this.delegate = delegate;
    this.days = days;
    requestLayout();
    invalidate();
  }

  int rows() {
    return (days.size() + 6) / 7;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = rows() * delegate.itemHeight;
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    mItemWidth = w / 7;
    mItemHeight = delegate.itemHeight;
    Paint.FontMetrics metrics = g.getFontMetrics();
    mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    onSizesReady();
  }

  /** Called once the cell sizes are known, before drawing. */
  abstract void onSizesReady();

  /** Whether the day lies within the days the calendar offers. */
  protected boolean isInRange(Calendar calendar) {
    return calendar != null && delegate.isInRange(calendar);
  }

  /** Whether a listener stops the day from being picked; none can be set here, so none is. */
  protected boolean e(Calendar calendar) {
    return false;
  }

  boolean isSelected(Calendar calendar) {
    return delegate.isSelected(calendar);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Any touch ending in a day cell picks that day, even after a drag. The library ignores
    // touches that moved far before lifting.
    if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
      int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
      if (event.getX() < mItemWidth * 7 && index >= 0 && index < days.size() && days.get(index) != null) {
        delegate.onDayClicked(days.get(index));
      }
    }
    return true;
  }
}
