/*
 * Holds typed references to the account manager layout: its LinearLayout root and ten children,
 * namely two LinearLayout sections, four EditTexts, three TextViews and one plain View. The
 * inflate overloads create the tree and pass it to bind. bind resolves the ten children by ID in
 * field order, then casts the root. Nothing looks views up again later, so each field keeps the
 * reference found at bind time.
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

public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindPhoneLayout;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView descText;

  /**
   * dividerLine is typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final EditText newPasswordEdit;

  @NonNull
  public final EditText newPhoneEdit;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final EditText reNewPasswordEdit;

  @NonNull
  public final LinearLayout resetPasswordLayout;

  /**
   * Arguments come in the same order bind finds them; swapping two same-typed ones, such as the
   * four EditTexts, would still compile but wire fields to the wrong views.
   */
  public ActivityAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindPhoneLayout, @NonNull EditText codeEdit,
      @NonNull TextView descText, @NonNull View dividerLine, @NonNull TextView getCodeText,
      @NonNull EditText newPasswordEdit, @NonNull EditText newPhoneEdit,
      @NonNull TextView phoneText, @NonNull EditText reNewPasswordEdit,
      @NonNull LinearLayout resetPasswordLayout) {
    this.rootView = rootView;
    this.bindPhoneLayout = bindPhoneLayout;
    this.codeEdit = codeEdit;
    this.descText = descText;
    this.dividerLine = dividerLine;
    this.getCodeText = getCodeText;
    this.newPasswordEdit = newPasswordEdit;
    this.newPhoneEdit = newPhoneEdit;
    this.phoneText = phoneText;
    this.reNewPasswordEdit = reNewPasswordEdit;
    this.resetPasswordLayout = resetPasswordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation; parent only informs layout parameters, and
    // attachToParent true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null; for example, if codeEdit and
      // phoneText were both missing, the break at codeEdit leaves id = R.id.codeEdit, so only that
      // name reaches the exception.
      id = R.id.bindPhoneLayout;
      LinearLayout bindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.codeEdit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.getCodeText;
      TextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.newPasswordEdit;
      EditText newPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit == null) {
        break missingId;
      }

      id = R.id.newPhoneEdit;
      EditText newPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneEdit == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.reNewPasswordEdit;
      EditText reNewPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (reNewPasswordEdit == null) {
        break missingId;
      }

      id = R.id.resetPasswordLayout;
      LinearLayout resetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityAccountManagerBinding((LinearLayout) rootView, bindPhoneLayout, codeEdit,
          descText, dividerLine, getCodeText, newPasswordEdit, newPhoneEdit, phoneText,
          reNewPasswordEdit, resetPasswordLayout);
    }
    // Reached only by a break, since the block otherwise ends in return; getResourceName turns the
    // int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
