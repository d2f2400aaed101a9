/*
 * Binds the dialog_delete_customer_reason layout, a LinearLayout holding two text views and a list
 * view, to typed final fields. inflate creates the tree and delegates to bind, and bind can also
 * wrap an existing tree. bind looks up the three ids in order. It stops at the first absent one
 * and throws a NullPointerException naming it rather than returning a partial binding.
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

public final class DialogDeleteCustomerReasonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  /**
   * Declared as MaxHeightRecyclerView, so the view under R.id.recyclerView must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  public DialogDeleteCustomerReasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView okText,
      @NonNull MaxHeightRecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.okText = okText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCustomerReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCustomerReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while handing
    // back the root itself; attachment follows only when requested.
    View root = inflater.inflate(R.layout.dialog_delete_customer_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCustomerReasonBinding bind(@NonNull View rootView) {
    int id;
    // If okText is absent, the break leaves id at R.id.okText and the recyclerView lookup is
    // skipped.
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

      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogDeleteCustomerReasonBinding((LinearLayout) rootView, cancelText, okText,
          recyclerView);
    }
    // The absent view is reported by its full resource name, and the LinearLayout cast above is
    // never reached on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
