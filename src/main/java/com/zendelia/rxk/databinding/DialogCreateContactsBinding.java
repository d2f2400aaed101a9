/*
 * Wraps the dialog_create_contacts layout, a LinearLayout root with two edit fields, a radio
 * group, two radio buttons, a list view and three text views, in typed final fields. inflate
 * creates the tree and passes it to bind, or a caller passes an existing tree to bind. bind checks
 * all nine ids in a fixed order. The first one it cannot find stops the process and is reported as
 * a NullPointerException naming that id.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class DialogCreateContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * The RadioGroup and both RadioButtons are bound independently; bind does not check that
   * yesRadioBtn and noRadioBtn sit inside mainContactsRadioGroup.
   */
  @NonNull
  public final RadioGroup mainContactsRadioGroup;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final RadioButton noRadioBtn;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final RecyclerView relationshipRecyclerView;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioButton yesRadioBtn;

  /**
   * Parameters are positional and several share a type (three TextViews, two EditTexts, two
   * RadioButtons), so swapping two same-typed arguments still compiles and silently mixes up the
   * fields.
   */
  public DialogCreateContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull RadioGroup mainContactsRadioGroup,
      @NonNull EditText nameEdit, @NonNull RadioButton noRadioBtn, @NonNull EditText phoneEdit,
      @NonNull RecyclerView relationshipRecyclerView, @NonNull TextView submitText,
      @NonNull TextView titleText, @NonNull RadioButton yesRadioBtn) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.mainContactsRadioGroup = mainContactsRadioGroup;
    this.nameEdit = nameEdit;
    this.noRadioBtn = noRadioBtn;
    this.phoneEdit = phoneEdit;
    this.relationshipRecyclerView = relationshipRecyclerView;
    this.submitText = submitText;
    this.titleText = titleText;
    this.yesRadioBtn = yesRadioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding whose root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while returning the root
    // itself; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_create_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateContactsBinding bind(@NonNull View rootView) {
    int id;
    // With nine lookups, a miss at phoneEdit, the fifth, leaves id at R.id.phoneEdit and skips
    // relationshipRecyclerView through yesRadioBtn, so only that first absent view is reported.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.mainContactsRadioGroup;
      RadioGroup mainContactsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainContactsRadioGroup == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.noRadioBtn;
      RadioButton noRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (noRadioBtn == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.relationshipRecyclerView;
      RecyclerView relationshipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relationshipRecyclerView == null) {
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

      id = R.id.yesRadioBtn;
      RadioButton yesRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesRadioBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed.
      return new DialogCreateContactsBinding((LinearLayout) rootView, cancelText,
          mainContactsRadioGroup, nameEdit, noRadioBtn, phoneEdit, relationshipRecyclerView,
          submitText, titleText, yesRadioBtn);
    }
    // The message carries the full package:type/entry name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
