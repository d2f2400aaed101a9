/*
 * Binds the item_choose_customer layout's ImageView, three TextViews and ConstraintLayout root to
 * final fields. Both inflate overloads inflate the layout and hand it to bind. bind looks up the
 * ids in order and throws with the name of the first missing one, so a binding it returns has no
 * empty field.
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

public final class ItemChooseCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView chooseStatusImage;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  public ItemChooseCustomerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView chooseStatusImage, @NonNull TextView createTimeText,
      @NonNull TextView nameText, @NonNull TextView phoneText) {
    this.rootLayout = rootLayout;
    this.chooseStatusImage = chooseStatusImage;
    this.createTimeText = createTimeText;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemChooseCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout params for,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.item_choose_customer, parent, false);
    // A null parent combined with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if chooseStatusImage and createTimeText are found but nameText is not, id is
    // left as R.id.nameText and phoneText is never looked up.
    missingId: {
      id = R.id.chooseStatusImage;
      // findChildViewById searches below rootView, not rootView itself. A match of the wrong class
      // throws ClassCastException at the assignment.
      ImageView chooseStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseStatusImage == null) {
        break missingId;
      }

      id = R.id.createTimeText;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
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

      // The root cast is reached only after all four children are found.
      return new ItemChooseCustomerBinding((ConstraintLayout) rootView, chooseStatusImage,
          createTimeText, nameText, phoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
