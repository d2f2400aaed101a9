/*
 * Binds the views that pass_decoration_date_edit adds to an existing parent. inflate rejects a
 * null parent, inflates the layout into it, and then binds the parent, so getRoot returns the
 * caller's container. bind requires all six views below. It checks them by ID in a fixed order and
 * throws on the first one absent.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;
import com.app.pass.view.FieldEditTitleView;

/**
 * Binding class for {@link R.layout#pass_decoration_date_edit}.
 */
public final class PassDecorationDateEditBinding implements ViewBinding {
  /**
   * After inflate this holds the parent the content was added to. Any View type is accepted
   * because bind does not cast it.
   */
  @NonNull
  public final View root;

  /**
   * The divider line.
   */
  @NonNull
  public final View dividerLine;

  /**
   * The end date text.
   */
  @NonNull
  public final TextView endDateText;

  /**
   * The range group.
   */
  @NonNull
  public final Group rangeGroup;

  /**
   * The text of the separator.
   */
  @NonNull
  public final TextView separatorText;

  /**
   * The start date text.
   */
  @NonNull
  public final TextView startDateText;

  /**
   * The title view.
   */
  @NonNull
  public final FieldEditTitleView titleView;

  public PassDecorationDateEditBinding(@NonNull View root, @NonNull View dividerLine,
      @NonNull TextView endDateText, @NonNull Group rangeGroup, @NonNull TextView separatorText,
      @NonNull TextView startDateText, @NonNull FieldEditTitleView titleView) {
    this.root = root;
    this.dividerLine = dividerLine;
    this.endDateText = endDateText;
    this.rangeGroup = rangeGroup;
    this.separatorText = separatorText;
    this.startDateText = startDateText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PassDecorationDateEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException with the message "parent" before inflating,
    // since @NonNull is only an annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no flag attaches the layout's views to parent directly.
    inflater.inflate(R.layout.pass_decoration_date_edit, parent);
    // Binds the parent, so lookups cover all of its children. If views with these IDs were already
    // present, for example after inflating into the same parent twice, a lookup may return an
    // earlier one.
    return bind(parent);
  }

  @NonNull
  public static PassDecorationDateEditBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on break it identifies the first missing view in the
    // listed order.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.rangeGroup;
      // Declared as a constraint-layout Group, so the view found by this ID must be of that type.
      // Otherwise the assignment throws a ClassCastException.
      Group rangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rangeGroup == null) {
        break missingId;
      }

      id = R.id.separatorText;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PassDecorationDateEditBinding(rootView, dividerLine, endDateText, rangeGroup,
          separatorText, startDateText, titleView);
    }
    // The missing ID is reported by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
