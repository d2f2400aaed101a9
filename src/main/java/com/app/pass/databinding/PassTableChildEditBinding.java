/*
 * Wraps the pass_table_child_edit layout, a ConstraintLayout with a title, add controls, indicator
 * views, a horizontal scroll view and several LinearLayout groups. bind looks up twelve children
 * one by one and stops at the first absent one, throwing a NullPointerException with its resource
 * name. When all are found, it passes them with the root to the constructor. rootLayout is not
 * looked up but is the root itself, so it and rootView are the same object.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.view.CenterDrawableTextView;
import com.app.pass.R;

public final class PassTableChildEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView add;

  @NonNull
  public final CenterDrawableTextView addText;

  @NonNull
  public final LinearLayout fieldGroup;

  /**
   * indicatorDivider1, indicatorDivider2, indicatorView and line are typed as plain View, so only
   * View methods are available on them without a cast.
   */
  @NonNull
  public final View indicatorDivider1;

  @NonNull
  public final View indicatorDivider2;

  @NonNull
  public final FrameLayout indicatorLayout;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final LinearLayout itemGroup;

  @NonNull
  public final View line;

  @NonNull
  public final HorizontalScrollView parentScrollView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout serialGroup;

  @NonNull
  public final TextView tableTitle;

  /**
   * The argument order must match the call at the end of bind. Several parameters share a type
   * (View, LinearLayout), so a swapped pair would still compile and bind the wrong views.
   */
  public PassTableChildEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView add, @NonNull CenterDrawableTextView addText,
      @NonNull LinearLayout fieldGroup, @NonNull View indicatorDivider1,
      @NonNull View indicatorDivider2, @NonNull FrameLayout indicatorLayout,
      @NonNull View indicatorView, @NonNull LinearLayout itemGroup, @NonNull View line,
      @NonNull HorizontalScrollView parentScrollView, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout serialGroup, @NonNull TextView tableTitle) {
    this.rootView = rootView;
    this.add = add;
    this.addText = addText;
    this.fieldGroup = fieldGroup;
    this.indicatorDivider1 = indicatorDivider1;
    this.indicatorDivider2 = indicatorDivider2;
    this.indicatorLayout = indicatorLayout;
    this.indicatorView = indicatorView;
    this.itemGroup = itemGroup;
    this.line = line;
    this.parentScrollView = parentScrollView;
    this.rootLayout = rootLayout;
    this.serialGroup = serialGroup;
    this.tableTitle = tableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassTableChildEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassTableChildEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout params. addView below attaches it only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.pass_table_child_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassTableChildEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed and each sets id first, so a break reports the earliest
    // missing view. With fieldGroup and line both absent, the message names fieldGroup and nothing
    // after it is searched.
    missingId: {
      id = R.id.add;
      AppCompatTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.addText;
      // The result is assigned through the method's generic return type, so a view of another
      // class under this id throws ClassCastException at this assignment.
      CenterDrawableTextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.fieldGroup;
      LinearLayout fieldGroup = ViewBindings.findChildViewById(rootView, id);
      if (fieldGroup == null) {
        break missingId;
      }

      id = R.id.indicatorDivider1;
      View indicatorDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider1 == null) {
        break missingId;
      }

      id = R.id.indicatorDivider2;
      View indicatorDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider2 == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      FrameLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.itemGroup;
      LinearLayout itemGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.parentScrollView;
      HorizontalScrollView parentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollView == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it cannot trigger the break and id is left
      // unchanged here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.serialGroup;
      LinearLayout serialGroup = ViewBindings.findChildViewById(rootView, id);
      if (serialGroup == null) {
        break missingId;
      }

      id = R.id.tableTitle;
      TextView tableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle == null) {
        break missingId;
      }

      return new PassTableChildEditBinding((ConstraintLayout) rootView, add, addText, fieldGroup,
          indicatorDivider1, indicatorDivider2, indicatorLayout, indicatorView, itemGroup, line,
          parentScrollView, rootLayout, serialGroup, tableTitle);
    }
    // For example, if only tableTitle is missing, every earlier lookup succeeds, id ends as
    // R.id.tableTitle, and the message ends with a name of the form package:id/tableTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
