/*
 * Holds typed references to the views of layout_bottom_tag_customer so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id in a fixed order and fails on the first one that
 * is absent; only after all five are found is the holder built. The fields are set once in the
 * constructor and point at views inside the tree that getRoot returns.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class LayoutBottomTagCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clickLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final View topLine;

  public LayoutBottomTagCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clickLayout, @NonNull TextView countText, @NonNull TextView okText,
      @NonNull ImageView selectedImage, @NonNull View topLine) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.countText = countText;
    this.okText = okText;
    this.selectedImage = selectedImage;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTagCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached, and its XML layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTagCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it supplies layout params but the root is
    // not added yet. The root is added below only when attachToParent is true; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_bottom_tag_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTagCustomerBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block. Each failed lookup breaks out to the throw below, with id still
    // holding the id that was not found. When every lookup succeeds, the method returns from
    // inside the block.
    missingId: {
      id = R.id.clickLayout;
      LinearLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutBottomTagCustomerBinding((ConstraintLayout) rootView, clickLayout,
          countText, okText, selectedImage, topLine);
    }
    // Turns the numeric id into its full resource name. For example, if okText alone is absent,
    // the message ends with that id's name in package:id/okText form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
