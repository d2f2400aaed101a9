/*
 * Binds the item_image_follow layout: a ConstraintLayout root holding a QMUIRadiusImageView,
 * contentImage, and an ImageView, deleteImage. Inflating delegates to bind. bind resolves both
 * children by id and returns a binding only when both exist; otherwise it throws naming the first
 * missing one.
 */
package com.zendelia.rxk.databinding;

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
import com.zendelia.rxk.R;

public final class ItemImageFollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView contentImage;

  @NonNull
  public final ImageView deleteImage;

  public ItemImageFollowBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemImageFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent size the view without adding it. Attaching happens only
    // when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // contentImage must be a QMUIRadiusImageView, or the assignment fails with
      // ClassCastException. If it is missing, id stays R.id.contentImage and deleteImage is never
      // looked up.
      id = R.id.contentImage;
      QMUIRadiusImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      // The root is cast after both children are found and throws ClassCastException if it is not
      // a ConstraintLayout.
      return new ItemImageFollowBinding((ConstraintLayout) rootView, contentImage, deleteImage);
    }
    // After a break, id holds the failing id, which becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
