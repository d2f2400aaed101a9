/*
 * Binds the dialog_batch_selection layout, a LinearLayout root with four text views and two edit
 * fields, to typed final fields. inflate creates the tree and passes it to bind, or bind is given
 * an existing tree. bind checks the six ids in a fixed order. It returns a binding only when all
 * six resolve and otherwise throws a NullPointerException whose message names the first id it
 * could not find.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class DialogBatchSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView chooseTitleText;

  /**
   * endLimitEdit and startLimitEdit are declared as EditText; if the layout puts a different view
   * class under those ids, the assignment in bind fails with ClassCastException rather than with
   * the missing-id error.
   */
  @NonNull
  public final EditText endLimitEdit;

  @NonNull
  public final EditText startLimitEdit;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView warnText;

  public DialogBatchSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView chooseTitleText, @NonNull EditText endLimitEdit,
      @NonNull EditText startLimitEdit, @NonNull TextView submitText, @NonNull TextView warnText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.chooseTitleText = chooseTitleText;
    this.endLimitEdit = endLimitEdit;
    this.startLimitEdit = startLimitEdit;
    this.submitText = submitText;
    this.warnText = warnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent-derived layout params; a caller adds getRoot to a
    // container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the inflater still uses parent to build the root's layout params but
    // returns the new root, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.dialog_batch_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchSelectionBinding bind(@NonNull View rootView) {
    int id;
    // If cancelText and chooseTitleText resolve but endLimitEdit does not, the break leaves id at
    // R.id.endLimitEdit and the three later lookups never run.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.chooseTitleText;
      TextView chooseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitleText == null) {
        break missingId;
      }

      id = R.id.endLimitEdit;
      EditText endLimitEdit = ViewBindings.findChildViewById(rootView, id);
      if (endLimitEdit == null) {
        break missingId;
      }

      id = R.id.startLimitEdit;
      EditText startLimitEdit = ViewBindings.findChildViewById(rootView, id);
      if (startLimitEdit == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.warnText;
      TextView warnText = ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six children are confirmed.
      return new DialogBatchSelectionBinding((LinearLayout) rootView, cancelText, chooseTitleText,
          endLimitEdit, startLimitEdit, submitText, warnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
