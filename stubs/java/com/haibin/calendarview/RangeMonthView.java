// Stand-in for com.haibin.calendarview.RangeMonthView (haibin CalendarView, not served): a month
// grid that draws the picked range through the drawing hooks below.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Concrete here, drawing a plain circle and text; the library's class is abstract and leaves these
 * hooks to a subclass.
 */
public class RangeMonthView extends BaseView {
  public RangeMonthView(Context context) {
    super(context);
  }

  @Override
  void onSizesReady() {
    p();
  }

  /** Hook: the paints and cell sizes are ready. */
  protected void p() {
  }

  @Override
  protected void onDraw(Canvas canvas) {
    for (int i = 0; i < days.size(); i++) {
      Calendar calendar = days.get(i);
      if (calendar == null) {
        continue;
      }
      int x = (i % 7) * mItemWidth;
      int y = (i / 7) * mItemHeight;
      boolean hasScheme = calendar.hasScheme();
      boolean selected = isSelected(calendar);
      boolean drawScheme = true;
      if (selected) {
        drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme,
            isSelected(calendar.plusDays(-1)), isSelected(calendar.plusDays(1)));
      }
      if (hasScheme && drawScheme) {
        onDrawScheme(canvas, calendar, x, y, true);
      }
      onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }
  }

  protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f, m);
  }

  /**
   * Draws a selected day; the two flags tell whether the days before and after it are selected
   * too. Returns whether the scheme is drawn over it.
   */
  protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
      boolean isSelectedPre, boolean isSelectedNext) {
    canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f, n);
    return false;
  }

  protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
      boolean isSelected) {
    canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
        isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? q : isInRange(calendar) ? g : h);
  }
}
