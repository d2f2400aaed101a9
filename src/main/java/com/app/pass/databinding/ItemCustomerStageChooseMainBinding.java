/*
 * Wraps one inflated item_customer_stage_choose_main tree: a LinearLayout root holding a name
 * TextView between two ImageViews. The inflate overloads build the tree and hand it to bind. bind
 * finds the three children by id in a fixed order and throws on the first one missing, otherwise
 * constructing the binding.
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

public final class ItemCustomerStageChooseMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView endIndicatorImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView startIndicatorImage;

  /**
   * Only stores the views, so bind is what ensures each field is present.
   */
  public ItemCustomerStageChooseMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView endIndicatorImage, @NonNull TextView nameText,
      @NonNull ImageView startIndicatorImage) {
    this.rootView = rootView;
    this.endIndicatorImage = endIndicatorImage;
    this.nameText = nameText;
    this.startIndicatorImage = startIndicatorImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerStageChooseMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params from a container are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerStageChooseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root takes the parent's layout params but is attached only
    // when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_customer_stage_choose_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerStageChooseMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.endIndicatorImage;
      // Lookups search only the root's descendants, so a root that is not a ViewGroup fails at
      // this first id.
      ImageView endIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (endIndicatorImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.startIndicatorImage;
      ImageView startIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (startIndicatorImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCustomerStageChooseMainBinding((LinearLayout) rootView, endIndicatorImage,
          nameText, startIndicatorImage);
    }
    // For example, if endIndicatorImage is found but nameText is not, the message ends in
    // package:id/nameText and startIndicatorImage is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
