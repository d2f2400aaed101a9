/*
 * Wraps an inflated dialog_customer_stage_choose tree and holds its LinearLayout root, two
 * RecyclerViews and two text views. inflate builds the tree and calls bind. bind resolves the four
 * children by id in order and throws on the first missing one before constructing the binding.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class DialogCustomerStageChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final RecyclerView subRecyclerView;

  /**
   * Only stores the views, so bind is the path that ensures each one exists.
   */
  public DialogCustomerStageChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull RecyclerView mainRecyclerView,
      @NonNull TextView okText, @NonNull RecyclerView subRecyclerView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.mainRecyclerView = mainRecyclerView;
    this.okText = okText;
    this.subRecyclerView = subRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerStageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerStageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the layout's top view and a given parent only lends
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_customer_stage_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerStageChooseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancelText;
      // Only the root's descendants are searched, so a root that is not a ViewGroup fails at this
      // first lookup.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.mainRecyclerView;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.subRecyclerView;
      RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups succeed.
      return new DialogCustomerStageChooseBinding((LinearLayout) rootView, cancelText,
          mainRecyclerView, okText, subRecyclerView);
    }
    // For example, if cancelText and mainRecyclerView exist but okText does not, the message ends
    // in package:id/okText and subRecyclerView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
