/*
 * Maps the item_selected_staff layout to a binding with a LinearLayout root and two required text
 * children. The inflate overloads create the layout and pass it to bind. bind checks both children
 * by ID and throws naming the first one absent.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

/**
 * Binding class for {@link R.layout#item_selected_staff}.
 */
public final class ItemSelectedStaffBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout's top element must be of that type.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The name text.
   */
  @NonNull
  public final TextView nameText;

  /**
   * The remove action text.
   */
  @NonNull
  public final TextView removeText;

  public ItemSelectedStaffBinding(@NonNull LinearLayout root, @NonNull TextView nameText,
      @NonNull TextView removeText) {
    this.root = root;
    this.nameText = nameText;
    this.removeText = removeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectedStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply. addView below performs the
    // attach only when asked, and it throws on a null parent.
    View root = inflater.inflate(R.layout.item_selected_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedStaffBinding bind(@NonNull View rootView) {
    int id;
    // nameText is checked before removeText. If both are absent, the error names nameText.
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.removeText;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      return new ItemSelectedStaffBinding((LinearLayout) rootView, nameText, removeText);
    }
    // The resource name replaces the raw integer ID in the message, so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
