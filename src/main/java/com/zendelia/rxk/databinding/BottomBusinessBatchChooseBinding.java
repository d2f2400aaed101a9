/*
 * Binds the bottom_business_batch_choose layout, whose root is a ConstraintLayout, exposing two
 * TextViews, a LinearLayout and a plain View as final fields. inflate inflates the layout and
 * passes the root to bind. bind looks up batchChooseText, batchOperateLayout, dividerView and
 * noticeText in that order and builds the binding only when all four are present.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class BottomBusinessBatchChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView batchChooseText;

  @NonNull
  public final LinearLayout batchOperateLayout;

  /**
   * Typed as View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView noticeText;

  public BottomBusinessBatchChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batchChooseText, @NonNull LinearLayout batchOperateLayout,
      @NonNull View dividerView, @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.batchChooseText = batchChooseText;
    this.batchOperateLayout = batchOperateLayout;
    this.dividerView = dividerView;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than View, so callers can use its methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static BottomBusinessBatchChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBusinessBatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters built from the root's attributes. Attachment is
    // left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_business_batch_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBusinessBatchChooseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Each step records its id first. If batchOperateLayout is the first lookup to return null,
      // the message names batchOperateLayout even when later views are missing too.
      id = R.id.batchChooseText;
      TextView batchChooseText = ViewBindings.findChildViewById(rootView, id);
      if (batchChooseText == null) {
        break missingId;
      }

      id = R.id.batchOperateLayout;
      LinearLayout batchOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchOperateLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise; it runs
      // only after all four children are found.
      return new BottomBusinessBatchChooseBinding((ConstraintLayout) rootView, batchChooseText,
          batchOperateLayout, dividerView, noticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
