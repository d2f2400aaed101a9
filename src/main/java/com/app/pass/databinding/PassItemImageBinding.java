/*
 * Wraps the pass_item_image layout, a ConstraintLayout with a QMUIRadiusImageView and an
 * ImageView. The inflate overloads hand the inflated root to bind, which resolves both children by
 * id before building the binding.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.QMUIRadiusImageView;
import com.app.pass.R;

public final class PassItemImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView contentImage;

  @NonNull
  public final ImageView deleteImage;

  public PassItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView contentImage, @NonNull ImageView deleteImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.deleteImage = deleteImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the
    // parent, while the addView call below decides whether to attach.
    View root = inflater.inflate(R.layout.pass_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit: any null lookup breaks out with id pointing at
    // the missing view and skips the constructor call.
    missingId: {
      id = R.id.contentImage;
      QMUIRadiusImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      // Checked only after contentImage was found, so when both are missing the error names
      // contentImage alone.
      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      return new PassItemImageBinding((ConstraintLayout) rootView, contentImage, deleteImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
