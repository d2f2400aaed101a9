/*
 * Gives typed access to the views of the dialog_phone_number_set layout: a root LinearLayout, its
 * footer, an EditText and several TextViews. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind resolves each child by id in a fixed order and throws at the first one it cannot
 * find, so every object it returns has all fields non-null. The fields are final and set once in
 * the constructor.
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

public final class DialogPhoneNumberSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView blackText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final LinearLayout dialogFooter;

  /**
   * Not looked up by id: bind stores the root itself here, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final View footerLine;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final TextView okText;

  public DialogPhoneNumberSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackText, @NonNull TextView cancelText, @NonNull EditText contentEdit,
      @NonNull LinearLayout dialogFooter, @NonNull LinearLayout rootLayout,
      @NonNull TextView dialogTitleText, @NonNull View footerLine, @NonNull TextView lineText,
      @NonNull TextView okText) {
    this.rootView = rootView;
    this.blackText = blackText;
    this.cancelText = cancelText;
    this.contentEdit = contentEdit;
    this.dialogFooter = dialogFooter;
    this.rootLayout = rootLayout;
    this.dialogTitleText = dialogTitleText;
    this.footerLine = footerLine;
    this.lineText = lineText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneNumberSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneNumberSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false and adds the root separately, so parent only supplies
    // layout params and the view handed to bind is the layout root, not parent; parent must be
    // non-null whenever attachToParent is true, or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_phone_number_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneNumberSetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.blackText;
      TextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.dialog_footer;
      LinearLayout dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      // The root needs no lookup, but this cast throws ClassCastException if the layout root is
      // not a LinearLayout, so the missing-id path never runs in that case.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.dialogTitleText;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.footer_line;
      View footerLine = ViewBindings.findChildViewById(rootView, id);
      if (footerLine == null) {
        break missingId;
      }

      id = R.id.lineText;
      TextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // Argument order must match the constructor; the root is passed twice, once as rootView and
      // once as rootLayout.
      return new DialogPhoneNumberSetBinding((LinearLayout) rootView, blackText, cancelText,
          contentEdit, dialogFooter, rootLayout, dialogTitleText, footerLine, lineText, okText);
    }
    // Only reached through a break, so id still holds the first id that failed, e.g. okText when
    // blackText through lineText were all found; getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
