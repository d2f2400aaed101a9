/*
 * View binding for a field's title layout, which is a merge: inflateInto adds the info image,
 * required mark and title text straight into the given parent, and bind then finds them under that
 * parent.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

/**
 * Binds R.layout.pass_field_edit_title, a merge layout: its views go into the parent given, which is the binding root.
 */
public final class PassFieldEditTitleBinding implements ViewBinding {
  /**
   * The parent passed to inflateInto, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView requiredText;

  @NonNull
  public final TextView titleText;

  private PassFieldEditTitleBinding(@NonNull View rootView, @NonNull ImageView infoImage, @NonNull TextView requiredText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.infoImage = infoImage;
    this.requiredText = requiredText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassFieldEditTitleBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects null at run time, since the NonNull annotation does not stop Java callers from
    // passing it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout can only be inflated into a parent with attachToRoot true, which this
    // two-argument form uses.
    inflater.inflate(R.layout.pass_field_edit_title, parent);
    return bind(parent);
  }

  @NonNull
  public static PassFieldEditTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.requiredText;
      TextView requiredText = ViewBindings.findChildViewById(rootView, id);
      if (requiredText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Unlike the other bindings there is no cast, so any View can serve as root.
      return new PassFieldEditTitleBinding(rootView, infoImage, requiredText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
