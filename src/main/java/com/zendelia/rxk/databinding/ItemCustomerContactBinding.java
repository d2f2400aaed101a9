/*
 * Binds the item_customer_contact layout: a ConstraintLayout root holding three ImageViews and
 * four TextViews. Inflating always routes through bind. bind looks up the seven children in
 * alphabetical order of their id names, from deleteImage to setMainImage, and builds the binding
 * only when every one is present. A missing child stops the search at once, so later ids are not
 * checked and the exception names only the first gap.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemCustomerContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView mainContactText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView relationshipText;

  @NonNull
  public final ImageView setMainImage;

  public ItemCustomerContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImage, @NonNull ImageView editImage,
      @NonNull TextView mainContactText, @NonNull TextView nameText, @NonNull TextView phoneText,
      @NonNull TextView relationshipText, @NonNull ImageView setMainImage) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.mainContactText = mainContactText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.relationshipText = relationshipText;
    this.setMainImage = setMainImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent contributes layout params. When
    // attachToParent is true, addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_customer_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerContactBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so the break leaves the failing id behind. For
      // example, if deleteImage and editImage exist but mainContactText does not, the message
      // names mainContactText, and nameText through setMainImage are never looked up.
      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.mainContactText;
      TextView mainContactText = ViewBindings.findChildViewById(rootView, id);
      if (mainContactText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.relationshipText;
      TextView relationshipText = ViewBindings.findChildViewById(rootView, id);
      if (relationshipText == null) {
        break missingId;
      }

      id = R.id.setMainImage;
      ImageView setMainImage = ViewBindings.findChildViewById(rootView, id);
      if (setMainImage == null) {
        break missingId;
      }

      // This is reached only with all seven children non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemCustomerContactBinding((ConstraintLayout) rootView, deleteImage, editImage,
          mainContactText, nameText, phoneText, relationshipText, setMainImage);
    }
    // After a break, id is resolved to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
