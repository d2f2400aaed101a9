/*
 * Binds the item_customer_operate_history layout: a ConstraintLayout root holding three TextViews,
 * an ImageDisplayView and two untyped View children, pointView and topView. Inflating goes through
 * bind. bind resolves the six children in a fixed order and builds the binding only when all are
 * present; otherwise it throws naming the first missing id.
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

import com.app.pass.view.display.ImageDisplayView;
import com.zendelia.rxk.R;

public final class ItemCustomerOperateHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageDisplayView imageDisplayView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View pointView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View topView;

  public ItemCustomerOperateHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull ImageDisplayView imageDisplayView,
      @NonNull TextView nameText, @NonNull View pointView, @NonNull TextView timeText,
      @NonNull View topView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.imageDisplayView = imageDisplayView;
    this.nameText = nameText;
    this.pointView = pointView;
    this.timeText = timeText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerOperateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerOperateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only provides layout params. attachToParent true
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_customer_operate_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerOperateHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order decides the reported id. For example, with contentText present and imageDisplayView
      // absent, id stays R.id.imageDisplayView at the break, and the later four ids are never
      // checked.
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.imageDisplayView;
      ImageDisplayView imageDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (imageDisplayView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pointView;
      // pointView and topView are bound as plain View, so any view type with that id satisfies the
      // lookup. Only imageDisplayView must be an ImageDisplayView.
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // All six children are non-null here. The root is cast last and throws ClassCastException if
      // it is not a ConstraintLayout.
      return new ItemCustomerOperateHistoryBinding((ConstraintLayout) rootView, contentText,
          imageDisplayView, nameText, pointView, timeText, topView);
    }
    // Reached only after a break, this turns the last id tried into its full resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
