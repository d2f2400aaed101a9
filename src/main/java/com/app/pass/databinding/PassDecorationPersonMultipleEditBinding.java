/*
 * Binds the five children of the pass_decoration_person_multiple_edit layout to final fields: two
 * text views, a divider, a recycler view and a FieldEditTitleView. inflate puts the layout's views
 * directly into the supplied parent and binds against that parent, so rootView is the parent
 * itself. bind looks up each id in turn and throws on the first one it cannot find, while the
 * constructor just stores what bind found.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;
import com.app.pass.view.FieldEditTitleView;

public final class PassDecorationPersonMultipleEditBinding implements ViewBinding {
  /**
   * Holds the parent from inflate, or whatever view was handed to bind. It stays typed as a plain
   * View because bind makes no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView moreNumberText;

  @NonNull
  public final RecyclerView nameRecyclerView;

  @NonNull
  public final FieldEditTitleView titleView;

  public PassDecorationPersonMultipleEditBinding(@NonNull View rootView,
      @NonNull TextView addText, @NonNull View dividerLine, @NonNull TextView moreNumberText,
      @NonNull RecyclerView nameRecyclerView, @NonNull FieldEditTitleView titleView) {
    this.rootView = rootView;
    this.addText = addText;
    this.dividerLine = dividerLine;
    this.moreNumberText = moreNumberText;
    this.nameRecyclerView = nameRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDecorationPersonMultipleEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the views are attached into
    // it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pass_decoration_person_multiple_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static PassDecorationPersonMultipleEditBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.moreNumberText;
      TextView moreNumberText = ViewBindings.findChildViewById(rootView, id);
      if (moreNumberText == null) {
        break missingId;
      }

      id = R.id.nameRecyclerView;
      RecyclerView nameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nameRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PassDecorationPersonMultipleEditBinding(rootView, addText, dividerLine,
          moreNumberText, nameRecyclerView, titleView);
    }
    // Only a break reaches this point, so id here is the first of addText, dividerLine,
    // moreNumberText, nameRecyclerView and titleView that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
