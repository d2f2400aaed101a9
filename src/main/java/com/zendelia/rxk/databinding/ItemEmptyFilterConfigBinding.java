/*
 * Wraps the item_empty_filter_config layout, which exposes only its FrameLayout root and no child
 * views. Inflating routes through bind, which checks for null and casts the root.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.rxk.R;

public final class ItemEmptyFilterConfigBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemEmptyFilterConfigBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyFilterConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyFilterConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false so parent only supplies layout params. The manual addView means
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_filter_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyFilterConfigBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case, and it is reported
    // under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyFilterConfigBinding((FrameLayout) rootView);
  }
}
