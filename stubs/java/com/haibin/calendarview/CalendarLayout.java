// Stand-in for com.haibin.calendarview.CalendarLayout (haibin CalendarView, not served): the
// vertical container that holds a CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Unlike the library's, this layout never collapses.
 */
public class CalendarLayout extends LinearLayout {
  public CalendarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }
}
