/*
 * Binds the pass_decoration_landline_edit layout's views to final fields: two EditTexts, two plain
 * views and a FieldEditTitleView. inflate adds the layout's views under the given parent and binds
 * against that same parent, so getRoot returns the parent rather than a freshly inflated view.
 * bind resolves all five children by id before it constructs anything, so a binding is created
 * only when every view exists.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;
import com.app.pass.view.FieldEditTitleView;

public final class PassDecorationLandlineEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText areaCodeText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View line;

  @NonNull
  public final EditText numberText;

  @NonNull
  public final FieldEditTitleView titleView;

  /**
   * Stores each reference as given, with no lookup or null check; bind is the path that first
   * confirms all five views exist.
   */
  public PassDecorationLandlineEditBinding(@NonNull View rootView,
      @NonNull EditText areaCodeText, @NonNull View dividerLine, @NonNull View line,
      @NonNull EditText numberText, @NonNull FieldEditTitleView titleView) {
    this.rootView = rootView;
    this.areaCodeText = areaCodeText;
    this.dividerLine = dividerLine;
    this.line = line;
    this.numberText = numberText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDecorationLandlineEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the annotation alone does
    // not stop it at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pass_decoration_landline_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static PassDecorationLandlineEditBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // If line is the first absent view, the break leaves id at R.id.line. The throw below then
    // reports that name even when numberText and titleView are also missing.
    missingId: {
      id = R.id.areaCodeText;
      EditText areaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeText == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.numberText;
      EditText numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PassDecorationLandlineEditBinding(rootView, areaCodeText, dividerLine, line,
          numberText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
