/*
 * Binds a layout with a LinearLayout root holding a cancel text and an ok text, giving callers
 * direct fields for both. The inflate overloads build the views and pass the root to bind. bind
 * looks up cancelText then okText and constructs the binding only when both exist. Otherwise it
 * throws a NullPointerException with the missing view's resource name.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class LayoutBottomChooseCustomerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  /**
   * Arguments are stored as passed; the checks that they are non-null live in bind.
   */
  public LayoutBottomChooseCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView okText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomChooseCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params are created from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomChooseCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. addView below attaches it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_choose_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomChooseCustomerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // cancelText is checked first, so when both children are absent the message names cancelText.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new LayoutBottomChooseCustomerBinding((LinearLayout) rootView, cancelText, okText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
