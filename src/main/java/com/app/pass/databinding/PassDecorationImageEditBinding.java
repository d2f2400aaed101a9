/*
 * Binds the views of the pass_decoration_image_edit layout to typed final fields. inflate places
 * the layout's views directly into the given parent and then binds against that parent, so the
 * parent serves as the root. bind looks up four children by id in a fixed order and either returns
 * the binding or throws for the first id it cannot find.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;
import com.app.pass.view.FieldEditTitleView;

public final class PassDecorationImageEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final FieldEditTitleView titleView;

  public PassDecorationImageEditBinding(@NonNull View rootView, @NonNull ImageView addImage,
      @NonNull View dividerLine, @NonNull RecyclerView imageRecyclerView,
      @NonNull FieldEditTitleView titleView) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.dividerLine = dividerLine;
    this.imageRecyclerView = imageRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDecorationImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // early with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate call attaches the new views to parent. Its
    // return value is therefore not needed, and parent is what bind searches.
    inflater.inflate(R.layout.pass_decoration_image_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static PassDecorationImageEditBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The checks run in the order addImage, dividerLine, imageRecyclerView, titleView, so when
    // several views are absent only the first in this order is reported.
    missingId: {
      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PassDecorationImageEditBinding(rootView, addImage, dividerLine, imageRecyclerView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
