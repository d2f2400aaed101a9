/*
 * Wraps the inflated activity_authorize_access_device_info layout, whose root is a
 * NestedScrollView and which exposes no child views. Both inflate overloads route through bind,
 * which rejects a null root and casts it, so a binding built this way holds exactly that root.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.callcenter.R;

/**
 * Bundle class for layout file R.layout.activity_authorize_access_device_info.
 */
@SuppressWarnings("unchecked")
public final class ActivityAuthorizeAccessDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  public ActivityAuthorizeAccessDeviceInfoBinding(@NonNull NestedScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAuthorizeAccessDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizeAccessDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout parameters during
    // inflation; attaching is a separate addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authorize_access_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizeAccessDeviceInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NestedScrollView fails this cast with a ClassCastException.
    return new ActivityAuthorizeAccessDeviceInfoBinding((NestedScrollView) rootView);
  }
}
