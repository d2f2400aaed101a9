/*
 * Binds the choose-customer-tag layout: a LinearLayout root holding a confirm TextView and a
 * RecyclerView. inflate creates the tree and delegates to bind. bind finds okText first, then
 * tabRecyclerView, and builds the binding only when both exist.
 */
package com.zendelia.rxk.databinding;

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

import com.zendelia.rxk.R;

public final class ActivityChooseCustomerTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final RecyclerView tabRecyclerView;

  public ActivityChooseCustomerTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView okText, @NonNull RecyclerView tabRecyclerView) {
    this.rootView = rootView;
    this.okText = okText;
    this.tabRecyclerView = tabRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCustomerTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCustomerTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below does, and only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_customer_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCustomerTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in this order, so if both views are missing the exception names okText, because
      // the break happens before tabRecyclerView is looked up.
      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tabRecyclerView;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ActivityChooseCustomerTagBinding((LinearLayout) rootView, okText,
          tabRecyclerView);
    }
    // Only a break reaches this point; id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
