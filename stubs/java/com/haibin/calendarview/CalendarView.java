// Stand-in for com.haibin.calendarview.CalendarView (haibin CalendarView, not served): a month
// calendar, swiped month by month, on which two taps pick a date range. The layout may name the
// month view class in a "month_view" attribute (a RangeMonthView subclass).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends FrameLayout {
  private static final int MIN_YEAR = 1900;
  private static final int MAX_YEAR = 2099;

  /** Listener of the picked range: a = a day outside the calendar's days was tapped, b = the
   * range broke a size limit, c = a start (isEnd false) or an end (isEnd true) was picked. */
  public interface i_2 {
    void a(Calendar calendar);

    void b(Calendar calendar, boolean isEnd);

    void c(Calendar calendar, boolean isEnd);
  }

  public interface OnMonthChangeListener {
    void onMonthChange(int year, int month);
  }

  final int itemHeight;
  private final String monthViewClass;
  private final ViewPager pager;
  private final Calendar today = Calendar.of(java.util.Calendar.getInstance());
  private Calendar start;
  private Calendar end;
  private i_2 rangeListener;
  private OnMonthChangeListener monthListener;

  public CalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    itemHeight = (int) (46 * context.getResources().getDisplayMetrics().density);
    String monthView = null;
    for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
      if ("month_view".equals(attrs.getAttributeName(i))) {
        monthView = attrs.getAttributeValue(i);
      }
    }
    monthViewClass = monthView;

    LinearLayout column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    LinearLayout weekBar = new LinearLayout(context);
    for (String name : new String[] {"日", "一", "二", "三", "四", "五", "六"}) {
      TextView label = new TextView(context);
      label.setText(name);
      label.setGravity(Gravity.CENTER);
      weekBar.addView(label, new LinearLayout.LayoutParams(0, itemHeight * 3 / 4, 1));
    }
    column.addView(weekBar);
    pager = new ViewPager(context);
    pager.setId(View.generateViewId());
    pager.setAdapter(new MonthAdapter());
    pager.setCurrentItem(page(today.year, today.month), false);
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        if (monthListener != null) {
          monthListener.onMonthChange(MIN_YEAR + position / 12, position % 12 + 1);
        }
      }
    });
    column.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 6));
    addView(column);
  }

  public int getCurYear() {
    return today.year;
  }

  public int getCurMonth() {
    return today.month;
  }

  public void setOnMonthChangeListener(OnMonthChangeListener listener) {
    monthListener = listener;
  }

  public void setOnCalendarRangeSelectListener(i_2 listener) {
    rangeListener = listener;
  }

  private static int page(int year, int month) {
    return (year - MIN_YEAR) * 12 + month - 1;
  }

  boolean isInRange(Calendar calendar) {
    return calendar.year >= MIN_YEAR && calendar.year <= MAX_YEAR;
  }

  boolean isSelected(Calendar calendar) {
    if (start == null) {
      return false;
    }
    int last = end == null ? start.key() : end.key();
    return calendar.key() >= start.key() && calendar.key() <= last;
  }

  /** The first tap starts a range, the next one at or after it ends it; a tap before the start,
   * or after a finished range, starts again. */
  void onDayClicked(Calendar calendar) {
    if (!isInRange(calendar)) {
      if (rangeListener != null) {
        rangeListener.a(calendar);
      }
      return;
    }
    // This stub never calls b; the library calls it when a picked range breaks the limits set with
    // setSelectRange.
    boolean isEnd = start != null && end == null && calendar.key() >= start.key();
    if (isEnd) {
      end = calendar;
    } else {
      start = calendar;
      end = null;
    }
    for (int i = 0; i < pager.getChildCount(); i++) {
      pager.getChildAt(i).invalidate();
    }
    if (rangeListener != null) {
      rangeListener.c(calendar, isEnd);
    }
  }

  private RangeMonthView newMonthView() {
    if (monthViewClass == null) {
      return new RangeMonthView(getContext());
    }
    try {
      return (RangeMonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(getContext());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot make month view " + monthViewClass, e);
    }
  }

  /** The days of a month, the first one under its weekday (weeks start on Sunday). */
  private static List<Calendar> monthDays(int year, int month) {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.clear();
    c.set(year, month - 1, 1);
    List<Calendar> days = new ArrayList<>();
    for (int i = 1; i < c.get(java.util.Calendar.DAY_OF_WEEK); i++) {
      days.add(null);
    }
    for (int day = 1; day <= c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); day++) {
      days.add(new Calendar(year, month, day));
    }
    return days;
  }

  private class MonthAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return page(MAX_YEAR, 12) + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      RangeMonthView view = newMonthView();
      view.setup(CalendarView.this, monthDays(MIN_YEAR + position / 12, position % 12 + 1));
      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
