/*
 * Binds six children of the pass_decoration_radio_group_edit layout to final fields: a divider, a
 * recycler view, an EditText, a LinearLayout, a text view and a FieldEditTitleView. inflate
 * attaches the layout's views to the supplied parent and runs bind on that parent, which becomes
 * the root. bind resolves each child by id in order and throws a NullPointerException naming the
 * first id it does not find.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;
import com.app.pass.view.FieldEditTitleView;

public final class PassDecorationRadioGroupEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final EditText otherContentEdit;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final FieldEditTitleView titleView;

  public PassDecorationRadioGroupEditBinding(@NonNull View rootView,
      @NonNull View dividerLine, @NonNull RecyclerView optionsRecyclerView,
      @NonNull EditText otherContentEdit, @NonNull LinearLayout otherLayout,
      @NonNull TextView otherText, @NonNull FieldEditTitleView titleView) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.optionsRecyclerView = optionsRecyclerView;
    this.otherContentEdit = otherContentEdit;
    this.otherLayout = otherLayout;
    this.otherText = otherText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDecorationRadioGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly because the annotation has no run-time effect; a null parent fails
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly into parent. The returned view is ignored because, with a non-null root,
    // it is parent itself.
    inflater.inflate(R.layout.pass_decoration_radio_group_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static PassDecorationRadioGroupEditBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // For example, with otherContentEdit absent, id is R.id.otherContentEdit at the break, and
    // otherLayout, otherText and titleView are never looked up.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.otherContentEdit;
      EditText otherContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (otherContentEdit == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      // If the view with this id is not a LinearLayout, this assignment throws ClassCastException
      // rather than the missing-view exception.
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.otherText;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PassDecorationRadioGroupEditBinding(rootView, dividerLine, optionsRecyclerView,
          otherContentEdit, otherLayout, otherText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
