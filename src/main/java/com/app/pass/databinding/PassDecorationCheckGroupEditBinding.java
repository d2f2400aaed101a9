/*
 * Binds the views of pass_decoration_check_group_edit after they are inflated into a
 * caller-supplied parent. inflate rejects a null parent, inflates the layout straight into that
 * parent, and binds the parent. The parent then serves as the root. bind resolves four required
 * views by ID in a fixed order and throws naming the first one it cannot find.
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

/**
 * Binding class for {@link R.layout#pass_decoration_check_group_edit}.
 */
public final class PassDecorationCheckGroupEditBinding implements ViewBinding {
  /**
   * When created through inflate, this is the parent passed in, not a separately inflated view.
   */
  @NonNull
  public final View root;

  /**
   * The add option text.
   */
  @NonNull
  public final TextView addOptionText;

  /**
   * The divider line.
   */
  @NonNull
  public final View dividerLine;

  /**
   * The RecyclerView that renders the option list.
   */
  @NonNull
  public final RecyclerView optionsRecyclerView;

  /**
   * The title view.
   */
  @NonNull
  public final FieldEditTitleView titleView;

  public PassDecorationCheckGroupEditBinding(@NonNull View root,
      @NonNull TextView addOptionText, @NonNull View dividerLine,
      @NonNull RecyclerView optionsRecyclerView, @NonNull FieldEditTitleView titleView) {
    this.root = root;
    this.addOptionText = addOptionText;
    this.dividerLine = dividerLine;
    this.optionsRecyclerView = optionsRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PassDecorationCheckGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent", before any inflation, because
    // @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag adds the inflated views directly to parent.
    inflater.inflate(R.layout.pass_decoration_check_group_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static PassDecorationCheckGroupEditBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup searches under rootView, which after inflate is the parent. The ID is recorded
    // before each lookup so a failure names the exact missing view.
    missingId: {
      id = R.id.addOptionText;
      TextView addOptionText = ViewBindings.findChildViewById(rootView, id);
      if (addOptionText == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.optionsRecyclerView;
      // Declared as RecyclerView, so the view with this ID must be that class or a subclass.
      // Otherwise the assignment throws a ClassCastException.
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PassDecorationCheckGroupEditBinding(rootView, addOptionText, dividerLine,
          optionsRecyclerView, titleView);
    }
    // Builds the message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
