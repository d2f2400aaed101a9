/*
 * Binds the item_connect_customer layout's ImageView, two TextViews and ConstraintLayout root to
 * final fields. Both inflate overloads inflate the layout and hand it to bind. bind checks the
 * three ids in order and throws with the resource name of the first one that is missing.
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

public final class ItemConnectCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  public ItemConnectCustomerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView deleteImage, @NonNull TextView nameText, @NonNull TextView phoneText) {
    this.rootLayout = rootLayout;
    this.deleteImage = deleteImage;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemConnectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes have no container to
    // build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is manual, so bind gets the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_connect_customer, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if deleteImage is found but nameText is not, id stays R.id.nameText and
    // phoneText is never searched.
    missingId: {
      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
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

      // The cast runs only after all three children are found, and it needs the root to be a
      // ConstraintLayout.
      return new ItemConnectCustomerBinding((ConstraintLayout) rootView, deleteImage, nameText,
          phoneText);
    }
    // The message carries the full resource name that getResourceName derived from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
