/*
 * Wraps a row layout whose ConstraintLayout root contains descText, statusText and titleText, so
 * callers read and set them through final fields. Both inflate overloads create the views and pass
 * the root to bind. bind looks up the three children in a fixed order and builds the binding only
 * when all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemSystemPermissionManagementBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind obtains it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored as given; bind is what guarantees that none is null.
   */
  public ItemSystemPermissionManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText, @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_width and layout_height produce no layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. addView below
    // attaches the view, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_system_permission_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemPermissionManagementBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // The order is descText, statusText, titleText. For instance, a root missing both statusText
    // and titleText reports only statusText, since the second check breaks out first.
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new ItemSystemPermissionManagementBinding((ConstraintLayout) rootView, descText,
          statusText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
