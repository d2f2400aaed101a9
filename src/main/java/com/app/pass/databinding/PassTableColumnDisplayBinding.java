/*
 * Wraps an inflated pass_table_column_display layout and holds direct references to its root,
 * fieldGroup and tableTitle. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or call bind on a view that is already inflated. bind looks up
 * each required child by id and throws as soon as one is missing.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class PassTableColumnDisplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fieldGroup;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tableTitle;

  public PassTableColumnDisplayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fieldGroup,
      @NonNull LinearLayout container, @NonNull TextView tableTitle) {
    this.rootView = rootView;
    this.fieldGroup = fieldGroup;
    this.container = container;
    this.tableTitle = tableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassTableColumnDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassTableColumnDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false defers attaching
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.pass_table_column_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassTableColumnDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fieldGroup;
      LinearLayout fieldGroup = ViewBindings.findChildViewById(rootView, id);
      if (fieldGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tableTitle;
      TextView tableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle == null) {
        break missingId;
      }

      return new PassTableColumnDisplayBinding((LinearLayout) rootView, fieldGroup, container,
          tableTitle);
    }
    // id still holds the last id tried, so the message names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
