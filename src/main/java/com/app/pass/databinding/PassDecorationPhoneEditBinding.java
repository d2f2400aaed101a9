/*
 * Binds the nine children of the pass_decoration_phone_edit layout to final fields. They include
 * two EditTexts, three text views, two divider views, a ConstraintLayout Group and a
 * FieldEditTitleView. inflate adds the layout's views into the given parent and binds with that
 * parent as root. bind checks the ids one after another and constructs the binding only once all
 * nine are found; it turns the first absent id into a resource name and throws.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;
import com.app.pass.view.FieldEditTitleView;

public final class PassDecorationPhoneEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View codeDividerLine;

  /**
   * A ConstraintLayout Group is itself a View, so bind finds it by id like the other children and
   * it is held here as a field.
   */
  @NonNull
  public final Group codeGroup;

  @NonNull
  public final EditText codeInputEdit;

  @NonNull
  public final AppCompatTextView codeTitleText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FieldEditTitleView titleView;

  @NonNull
  public final TextView verifyText;

  /**
   * Takes the ten views in the same order bind finds them, root first, and stores them without
   * checks.
   */
  public PassDecorationPhoneEditBinding(@NonNull View rootView, @NonNull View codeDividerLine,
      @NonNull Group codeGroup, @NonNull EditText codeInputEdit,
      @NonNull AppCompatTextView codeTitleText, @NonNull View dividerLine,
      @NonNull TextView getCodeText, @NonNull EditText inputEdit,
      @NonNull FieldEditTitleView titleView, @NonNull TextView verifyText) {
    this.rootView = rootView;
    this.codeDividerLine = codeDividerLine;
    this.codeGroup = codeGroup;
    this.codeInputEdit = codeInputEdit;
    this.codeTitleText = codeTitleText;
    this.dividerLine = dividerLine;
    this.getCodeText = getCodeText;
    this.inputEdit = inputEdit;
    this.titleView = titleView;
    this.verifyText = verifyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDecorationPhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced when the code runs, so a null parent is stopped here with the
    // message "parent" before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument call attaches the inflated views to parent, so parent, not the return
    // value, is passed to bind.
    inflater.inflate(R.layout.pass_decoration_phone_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static PassDecorationPhoneEditBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups follow the order of the fields. If codeGroup and verifyText are both missing, id
    // stops at R.id.codeGroup, and only that one is reported.
    missingId: {
      id = R.id.codeDividerLine;
      View codeDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (codeDividerLine == null) {
        break missingId;
      }

      id = R.id.codeGroup;
      Group codeGroup = ViewBindings.findChildViewById(rootView, id);
      if (codeGroup == null) {
        break missingId;
      }

      id = R.id.codeInputEdit;
      EditText codeInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeInputEdit == null) {
        break missingId;
      }

      id = R.id.codeTitleText;
      AppCompatTextView codeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (codeTitleText == null) {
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

      id = R.id.inputEdit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.verifyText;
      TextView verifyText = ViewBindings.findChildViewById(rootView, id);
      if (verifyText == null) {
        break missingId;
      }

      return new PassDecorationPhoneEditBinding(rootView, codeDividerLine, codeGroup, codeInputEdit,
          codeTitleText, dividerLine, getCodeText, inputEdit, titleView, verifyText);
    }
    // getResourceName gives the full name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
