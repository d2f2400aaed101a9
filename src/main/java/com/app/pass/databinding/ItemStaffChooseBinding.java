/*
 * Gives typed access to the item_staff_choose layout: a LinearLayout root holding a status image
 * and a name text. The inflate overloads inflate the layout and hand it to bind. bind resolves
 * both children by ID and throws naming the first one it cannot find.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

/**
 * Binding class for {@link R.layout#item_staff_choose}.
 */
public final class ItemStaffChooseBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts whatever root view it is given to that class.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The choose state image.
   */
  @NonNull
  public final ImageView chooseStatusImage;

  /**
   * The name text.
   */
  @NonNull
  public final TextView nameText;

  public ItemStaffChooseBinding(@NonNull LinearLayout root, @NonNull ImageView chooseStatusImage,
      @NonNull TextView nameText) {
    this.root = root;
    this.chooseStatusImage = chooseStatusImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStaffChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the view detached lets the parent provide layout params without attaching it.
    // Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_staff_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffChooseBinding bind(@NonNull View rootView) {
    int id;
    // The ID is recorded before each lookup, so the break always reports the first missing child:
    // chooseStatusImage, then nameText.
    missingId: {
      id = R.id.chooseStatusImage;
      ImageView chooseStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseStatusImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemStaffChooseBinding((LinearLayout) rootView, chooseStatusImage, nameText);
    }
    // The integer ID becomes a readable resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
