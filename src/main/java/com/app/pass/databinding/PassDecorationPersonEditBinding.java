/*
 * Binds the pass_decoration_person_edit layout, whose root is a ConstraintLayout holding a
 * divider, a text view and an AppCompatTextView title. inflate creates a separate root view,
 * optionally adds it to a parent, and then binds to that root. bind finds the three children by id
 * and casts the root, and it throws if a child is missing.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class PassDecorationPersonEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView inputEdit;

  @NonNull
  public final AppCompatTextView titleText;

  public PassDecorationPersonEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TextView inputEdit,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.inputEdit = inputEdit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDecorationPersonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassDecorationPersonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: parent only supplies layout params here,
    // and addView below does the adding. A true flag with a null parent fails at parent.addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.pass_decoration_person_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassDecorationPersonEditBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      TextView inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new PassDecorationPersonEditBinding((ConstraintLayout) rootView, dividerLine,
          inputEdit, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
