/*
 * Binds the dialog_contact_status layout, a LinearLayout holding three text views and a list view,
 * to typed final fields. inflate builds the tree from the layout and passes it to bind, which can
 * also wrap an existing tree. bind resolves the four ids in order. It stops at the first absent
 * one and throws a NullPointerException naming it, so a binding is returned only when every field
 * is filled.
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

import com.app.base.view.MaxHeightRecyclerView;
import com.zendelia.rxk.R;

public final class DialogContactStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final MaxHeightRecyclerView contactStatusRecyclerView;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  public DialogContactStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull MaxHeightRecyclerView contactStatusRecyclerView, @NonNull TextView submitText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contactStatusRecyclerView = contactStatusRecyclerView;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to derive layout params, passing false so the inflated root rather than
    // parent comes back for bind.
    View root = inflater.inflate(R.layout.dialog_contact_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactStatusBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in the order below, and the first null breaks out with id naming that view,
    // for example R.id.submitText when the first two are found.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.contactStatusRecyclerView;
      MaxHeightRecyclerView contactStatusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactStatusRecyclerView == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after the four children are known to exist.
      return new DialogContactStatusBinding((LinearLayout) rootView, cancelText,
          contactStatusRecyclerView, submitText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
