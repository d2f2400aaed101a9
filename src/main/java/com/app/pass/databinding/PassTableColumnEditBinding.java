/*
 * Wraps an inflated pass_table_column_edit layout and exposes its root, fieldGroup, line and
 * tableTitle as typed fields. The inflate overloads inflate the layout and hand the root to bind.
 * bind finds each required child by id in a fixed order and throws as soon as one lookup returns
 * null, so every binding that bind returns has all of its fields non-null.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class PassTableColumnEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fieldGroup;

  @NonNull
  public final View line;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView tableTitle;

  public PassTableColumnEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fieldGroup,
      @NonNull View line, @NonNull LinearLayout container, @NonNull AppCompatTextView tableTitle) {
    this.rootView = rootView;
    this.fieldGroup = fieldGroup;
    this.line = line;
    this.container = container;
    this.tableTitle = tableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassTableColumnEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassTableColumnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added to parent only when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.pass_table_column_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassTableColumnEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run fieldGroup, then line, then tableTitle, and each assigns id first so that a
      // failed lookup leaves the matching id for the error message.
      id = R.id.fieldGroup;
      LinearLayout fieldGroup = ViewBindings.findChildViewById(rootView, id);
      if (fieldGroup == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root view is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tableTitle;
      AppCompatTextView tableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle == null) {
        break missingId;
      }

      return new PassTableColumnEditBinding((LinearLayout) rootView, fieldGroup, line, container,
          tableTitle);
    }
    // Converts the failing numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
