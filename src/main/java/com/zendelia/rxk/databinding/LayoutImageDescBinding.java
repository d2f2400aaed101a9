/*
 * Gives direct access to the add, delete, description and image views of layout_image_desc after
 * they are inflated into a caller-supplied parent. inflate attaches the layout's views to that
 * parent and binds the parent itself, so the binding's root is the caller's ViewGroup. bind can
 * also be called on a view that already holds these children. All four children are required, and
 * the first one absent stops binding with an exception.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.QMUIRadiusImageView;
import com.zendelia.rxk.R;

public final class LayoutImageDescBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final QMUIRadiusImageView realImage;

  public LayoutImageDescBinding(@NonNull View rootView, @NonNull ImageView addImage,
      @NonNull ImageView deleteImage, @NonNull TextView descText,
      @NonNull QMUIRadiusImageView realImage) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.deleteImage = deleteImage;
    this.descText = descText;
    this.realImage = realImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageDescBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to viewGroup. That is why viewGroup is what gets
    // handed to bind.
    inflater.inflate(R.layout.layout_image_desc, viewGroup);
    return bind(viewGroup);
  }

  @NonNull
  public static LayoutImageDescBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.realImage;
      // realImage must be a QMUIRadiusImageView. A view of another type under this id fails with
      // ClassCastException at this assignment.
      QMUIRadiusImageView realImage = ViewBindings.findChildViewById(rootView, id);
      if (realImage == null) {
        break missingId;
      }

      return new LayoutImageDescBinding(rootView, addImage, deleteImage, descText, realImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
