/*
 * Gives typed access to a layout whose SquareConstraintLayout root holds addImage, deleteImage and
 * a QMUIRadiusImageView named imageView. The inflate overloads create the views and pass the root
 * to bind. bind resolves the three children in order and constructs the binding only when all
 * exist. Otherwise it throws with the first missing view's resource name.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.QMUIRadiusImageView;
import com.app.common.view.SquareConstraintLayout;
import com.zendelia.rxk.R;

/**
 * Held as a SquareConstraintLayout because bind casts the root to that type; getRoot returns this
 * same object.
 */
public final class ItemUserInfoImageBinding implements ViewBinding {
  @NonNull
  public final SquareConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final QMUIRadiusImageView imageView;

  /**
   * The references are stored unchecked; bind has already confirmed each one before calling.
   */
  public ItemUserInfoImageBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull ImageView addImage, @NonNull ImageView deleteImage,
      @NonNull QMUIRadiusImageView imageView) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.deleteImage = deleteImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes yield no layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater because the attaching is done by addView below. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_info_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoImageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // If the view under R.id.imageView is not a QMUIRadiusImageView, the assignment's implied cast
    // throws ClassCastException rather than taking the missing-view path.
    missingId: {
      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      // When addImage and deleteImage are present but imageView is not, id equals R.id.imageView
      // at the break and is the id reported.
      id = R.id.imageView;
      QMUIRadiusImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a SquareConstraintLayout throws ClassCastException at this cast.
      return new ItemUserInfoImageBinding((SquareConstraintLayout) rootView, addImage, deleteImage,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
