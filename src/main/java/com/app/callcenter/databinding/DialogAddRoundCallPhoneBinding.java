/*
 * Binds the views of the add-round-call-phone dialog layout to typed final fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * ID in a fixed order, stops at the first one that is absent, and otherwise hands all of them to
 * the constructor. The object keeps no state beyond these references.
 */
package com.app.callcenter.databinding;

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

import com.app.callcenter.R;

public final class DialogAddRoundCallPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout dialogFooter;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View footerLine;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView okText;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView titleText;

  /**
   * bind passes the same root view as both rootView and contentLayout; the constructor itself
   * checks nothing.
   */
  public DialogAddRoundCallPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull LinearLayout dialogFooter,
      @NonNull LinearLayout contentLayout, @NonNull View footerLine, @NonNull EditText nameEdit,
      @NonNull TextView okText, @NonNull EditText phoneEdit, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.dialogFooter = dialogFooter;
    this.contentLayout = contentLayout;
    this.footerLine = footerLine;
    this.nameEdit = nameEdit;
    this.okText = okText;
    this.phoneEdit = phoneEdit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddRoundCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so the root still gets layout
   * parameters from it, and it is added only when asked. With attachToParent true, parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static DialogAddRoundCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_round_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRoundCallPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that failed. For
    // example, if cancelText and dialogFooter are found but footer_line is absent, the exception
    // names footer_line and no later view is searched.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dialog_footer;
      LinearLayout dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      // The root itself is used as the content layout, so no lookup can fail here. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.footer_line;
      View footerLine = ViewBindings.findChildViewById(rootView, id);
      if (footerLine == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogAddRoundCallPhoneBinding((LinearLayout) rootView, cancelText, dialogFooter,
          contentLayout, footerLine, nameEdit, okText, phoneEdit, titleText);
    }
    // getResourceName turns the integer ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
