/*
 * Gives typed access to the dialog_date_range_picker layout: a LinearLayout root with a calendar
 * layout, a calendar view and three text views. The inflate overloads build the tree and pass it
 * to bind, which can also wrap a tree built elsewhere. bind resolves the five ids in order. It
 * returns the binding only when all are found and otherwise throws a NullPointerException naming
 * the first id it could not find.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zendelia.rxk.R;

public final class DialogDateRangePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * calendarLayout and calendarView are typed to classes from the com.haibin.calendarview library,
   * so if the layout uses another widget class under these ids, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView currentDateText;

  @NonNull
  public final TextView okText;

  public DialogDateRangePickerBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull TextView cancelText, @NonNull TextView currentDateText, @NonNull TextView okText) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.cancelText = cancelText;
    this.currentDateText = currentDateText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot in a dialog or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false yields parent-derived layout params but returns the new
    // root, which bind then searches.
    View root = inflater.inflate(R.layout.dialog_date_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateRangePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still set, so the throw below reports, for
    // example, R.id.cancelText when both calendar views are found but that text view is not.
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.currentDateText;
      TextView currentDateText = ViewBindings.findChildViewById(rootView, id);
      if (currentDateText == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      return new DialogDateRangePickerBinding((LinearLayout) rootView, calendarLayout, calendarView,
          cancelText, currentDateText, okText);
    }
    // Reached only by a break, never after the return, so id always names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
