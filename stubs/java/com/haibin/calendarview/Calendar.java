// Stand-in for com.haibin.calendarview.Calendar (the haibin CalendarView library, not served): one
// day of the calendar, with the scheme text a view may mark it with.
package com.haibin.calendarview;

public class Calendar {
  final int year;
  final int month; // 1-12
  final int day;
  private String scheme;

  Calendar(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
  }

  static Calendar of(java.util.Calendar c) {
    return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
        c.get(java.util.Calendar.DAY_OF_MONTH));
  }

  public int getDay() {
    return day;
  }

  public String getScheme() {
    return scheme;
  }

  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  public boolean hasScheme() {
    return scheme != null && !scheme.isEmpty();
  }

  public boolean isCurrentDay() {
    // This checks the clock on each call; the library reads a stored flag.
    return sameDay(of(java.util.Calendar.getInstance()));
  }

  /** The start of this day in the default time zone, in milliseconds. */
  public long j() {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.clear();
    c.set(year, month - 1, day);
    return c.getTimeInMillis();
  }

  /** This day moved by the given number of days. */
  Calendar plusDays(int days) {
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.clear();
    c.set(year, month - 1, day + days);
    return of(c);
  }

  int key() {
    return (year * 100 + month) * 100 + day;
  }

  boolean sameDay(Calendar other) {
    return other != null && key() == other.key();
  }
}
