/*
 * Binds the item_customer layout: a ConstraintLayout root with two ImageViews and two TextViews,
 * exposed as final fields. Either inflate overload creates the root and passes it to bind. bind
 * resolves every child by id, in a fixed order, before it builds the binding, so a returned
 * instance never has a null field.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView callImage;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView timeText;

  public ItemCustomerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView callImage,
      @NonNull TextView customerNameText, @NonNull ImageView selectImage,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.callImage = callImage;
    this.customerNameText = customerNameText;
    this.selectImage = selectImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that parent only supplies layout params.
    // Adding it manually below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup. For example, if callImage is found but
      // customerNameText is missing, id still holds R.id.customerNameText when the break fires.
      id = R.id.callImage;
      ImageView callImage = ViewBindings.findChildViewById(rootView, id);
      if (callImage == null) {
        break missingId;
      }

      id = R.id.customerNameText;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.selectImage;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemCustomerBinding((ConstraintLayout) rootView, callImage, customerNameText,
          selectImage, timeText);
    }
    // This point is reached only through a break. The last id tried is turned into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
