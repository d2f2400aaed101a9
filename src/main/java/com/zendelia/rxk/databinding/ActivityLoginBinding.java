/*
 * Wraps activity_login, exposing its thirteen child views as typed fields under a LinearLayout
 * root: two LinearLayout groups, four EditTexts, six TextViews and one ImageView. inflate hands
 * the inflated root to bind. bind looks the views up one by one in field order and stops at the
 * first one missing.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

/**
 * Holds typed references to the views of activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * rootView is private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText accountEdit;
  @NonNull
  public final LinearLayout accountLoginGroup;
  @NonNull
  public final EditText codeEdit;
  @NonNull
  public final TextView getCodeText;
  @NonNull
  public final TextView loginText;
  @NonNull
  public final TextView loginTypeText;
  @NonNull
  public final EditText passwordEdit;
  @NonNull
  public final TextView passwordTypeText;
  @NonNull
  public final EditText phoneEdit;
  @NonNull
  public final LinearLayout phoneLoginGroup;
  /**
   * This field is typed as an ImageView, which holds no checked state of its own. Any checked
   * state for the protocol row must be kept outside this view.
   */
  @NonNull
  public final ImageView protocolCheckBox;
  @NonNull
  public final TextView protocolText;
  @NonNull
  public final TextView welcomeText;
  /**
   * The constructor is public and does no checks, so a binding built directly can hold views from
   * any layout. bind is the path that takes all of them from one inflated root.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEdit, @NonNull LinearLayout accountLoginGroup, @NonNull EditText codeEdit, @NonNull TextView getCodeText, @NonNull TextView loginText, @NonNull TextView loginTypeText, @NonNull EditText passwordEdit, @NonNull TextView passwordTypeText, @NonNull EditText phoneEdit, @NonNull LinearLayout phoneLoginGroup, @NonNull ImageView protocolCheckBox, @NonNull TextView protocolText, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.accountLoginGroup = accountLoginGroup;
    this.codeEdit = codeEdit;
    this.getCodeText = getCodeText;
    this.loginText = loginText;
    this.loginTypeText = loginTypeText;
    this.passwordEdit = passwordEdit;
    this.passwordTypeText = passwordTypeText;
    this.phoneEdit = phoneEdit;
    this.phoneLoginGroup = phoneLoginGroup;
    this.protocolCheckBox = protocolCheckBox;
    this.protocolText = protocolText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the root is added by addView
    // below. parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets any failed lookup break straight to the error. id is reassigned
      // before each lookup, so after a break it holds the id of the view not found. For example, a
      // layout without codeEdit breaks at the third lookup, and the message names codeEdit.
      id = R.id.accountEdit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.accountLoginGroup;
      LinearLayout accountLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginGroup == null) {
        break missingId;
      }

      id = R.id.codeEdit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.getCodeText;
      TextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.loginTypeText;
      TextView loginTypeText = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeText == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordTypeText;
      TextView passwordTypeText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTypeText == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phoneLoginGroup;
      LinearLayout phoneLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginGroup == null) {
        break missingId;
      }

      id = R.id.protocolCheckBox;
      ImageView protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.protocolText;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups found a view. The argument order must
      // match the constructor's parameter order. Several neighbours share a type, such as
      // loginText and loginTypeText, so a swap would still compile.
      return new ActivityLoginBinding((LinearLayout) rootView, accountEdit, accountLoginGroup, codeEdit, getCodeText, loginText, loginTypeText, passwordEdit, passwordTypeText, phoneEdit, phoneLoginGroup, protocolCheckBox, protocolText, welcomeText);
    }
    // getResourceName gives the id's full resource name for the message. This line is reached only
    // after a break, so id is always the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null returned, so a layout out of step with
    // this class fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
