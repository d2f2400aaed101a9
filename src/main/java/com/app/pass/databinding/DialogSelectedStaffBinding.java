/*
 * Wraps an inflated dialog_selected_staff tree: a LinearLayout root with two text views and a
 * MaxHeightRecyclerView. inflate builds the tree and passes it to bind. bind looks up the three
 * children by id in order and throws on the first missing one, otherwise constructing the binding.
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

import com.app.base.view.MaxHeightRecyclerView;
import com.app.pass.R;

public final class DialogSelectedStaffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView okText;

  /**
   * The view with id staffRecyclerView must be a MaxHeightRecyclerView, because the assignment in
   * bind casts to that type.
   */
  @NonNull
  public final MaxHeightRecyclerView staffRecyclerView;

  public DialogSelectedStaffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countText, @NonNull TextView okText,
      @NonNull MaxHeightRecyclerView staffRecyclerView) {
    this.rootView = rootView;
    this.countText = countText;
    this.okText = okText;
    this.staffRecyclerView = staffRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view and is added to parent only on
    // request. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_selected_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedStaffBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.countText;
      // Only the root's descendants are searched, so a root that is not a ViewGroup fails here
      // first.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.staffRecyclerView;
      MaxHeightRecyclerView staffRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (staffRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogSelectedStaffBinding((LinearLayout) rootView, countText, okText,
          staffRecyclerView);
    }
    // For example, with countText present but okText absent, the message ends in package:id/okText
    // and staffRecyclerView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
