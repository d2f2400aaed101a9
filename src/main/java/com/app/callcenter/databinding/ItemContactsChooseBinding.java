/*
 * Gives typed access to the item_contacts_choose layout: a ConstraintLayout root with four
 * TextViews and two ImageViews. inflate creates the tree and passes it to bind. bind looks the six
 * children up by id in order and throws with the resource name of the first one absent. The final
 * fields are filled once from those lookups and stay tied to that tree.
 */
package com.app.callcenter.databinding;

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

import com.app.callcenter.R;

public final class ItemContactsChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView operateText;

  @NonNull
  public final ImageView typeImage;

  /**
   * Views arrive in the same order bind finds them. Several neighbouring parameters share a type,
   * so a direct caller must keep this order.
   */
  public ItemContactsChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customerNameText, @NonNull TextView followText,
      @NonNull ImageView moreView, @NonNull TextView nameText, @NonNull TextView operateText,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.customerNameText = customerNameText;
    this.followText = followText;
    this.moreView = moreView;
    this.nameText = nameText;
    this.operateText = operateText;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the inflater no parent, so the root is returned detached and its layout_* attributes
    // get no container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching yields layout params while keeping root as the inflated
    // view. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_contacts_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsChooseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it at the first view not found. If
    // customerNameText and followText are found but moreView is not, id ends as R.id.moreView.
    missingId: {
      id = R.id.customerNameText;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.operateText;
      TextView operateText = ViewBindings.findChildViewById(rootView, id);
      if (operateText == null) {
        break missingId;
      }

      id = R.id.typeImage;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires a ConstraintLayout root.
      return new ItemContactsChooseBinding((ConstraintLayout) rootView, customerNameText, followText,
          moreView, nameText, operateText, typeImage);
    }
    // Resolves the failing id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
