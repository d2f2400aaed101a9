// Stand-in for com.haibin.calendarview.RangeWeekView (haibin CalendarView, not served): one week
// row that draws the picked range through the drawing hooks its subclass implements.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends BaseView {
  public RangeWeekView(Context context) {
    super(context);
  }

  @Override
  void onSizesReady() {
    o();
  }

  /** Hook: the paints and cell sizes are ready. */
  protected void o() {
  }

  @Override
  protected void onDraw(Canvas canvas) {
    for (int i = 0; i < days.size() && i < 7; i++) {
      Calendar calendar = days.get(i);
      if (calendar == null) {
        continue;
      }
      int x = i * mItemWidth;
      boolean hasScheme = calendar.hasScheme();
      boolean selected = isSelected(calendar);
      boolean drawScheme = true;
      if (selected) {
        drawScheme = onDrawSelected(canvas, calendar, x, hasScheme,
            isSelected(calendar.plusDays(-1)), isSelected(calendar.plusDays(1)));
      }
      if (hasScheme && drawScheme) {
        onDrawScheme(canvas, calendar, x, true);
      }
      onDrawText(canvas, calendar, x, hasScheme, selected);
    }
  }

  protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

  protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
      boolean isSelectedPre, boolean isSelectedNext);

  protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
      boolean isSelected);
}
