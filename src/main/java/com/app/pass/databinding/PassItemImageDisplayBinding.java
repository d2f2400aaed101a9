/*
 * Wraps the pass_item_image_display layout, a FrameLayout holding one QMUIRadiusImageView. inflate
 * delegates to bind, which returns the binding once the image view is found and otherwise throws a
 * NullPointerException with its resource name.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.QMUIRadiusImageView;
import com.app.pass.R;

public final class PassItemImageDisplayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final QMUIRadiusImageView imageView;

  public PassItemImageDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRadiusImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pass_item_image_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemImageDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      QMUIRadiusImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new PassItemImageDisplayBinding((FrameLayout) rootView, imageView);
    }
    // Only reached when the image view lookup returned null. getResourceName turns R.id.imageView
    // into a readable name of the form package:id/imageView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
