/*
 * Binds the views of pass_decoration_enclosure_edit once they are inflated into a supplied parent.
 * inflate requires a non-null parent, inflates directly into it, and binds that parent as the
 * root. bind looks up four required views by ID in order, throwing on the first one missing. The
 * instance only stores the references it received.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;
import com.app.pass.view.FieldEditTitleView;

/**
 * Binding class for {@link R.layout#pass_decoration_enclosure_edit}.
 */
public final class PassDecorationEnclosureEditBinding implements ViewBinding {
  /**
   * With inflate, this is the parent container, since the layout's views are added to it rather
   * than wrapped in a new root.
   */
  @NonNull
  public final View root;

  /**
   * The add action container.
   */
  @NonNull
  public final LinearLayout addText;

  /**
   * The divider line.
   */
  @NonNull
  public final View dividerLine;

  /**
   * The RecyclerView that shows the enclosures.
   */
  @NonNull
  public final RecyclerView enclosureRecyclerView;

  /**
   * The title view.
   */
  @NonNull
  public final FieldEditTitleView titleView;

  /**
   * Stores the references without checks; bind is the path that verifies they exist.
   */
  public PassDecorationEnclosureEditBinding(@NonNull View root, @NonNull LinearLayout addText,
      @NonNull View dividerLine, @NonNull RecyclerView enclosureRecyclerView,
      @NonNull FieldEditTitleView titleView) {
    this.root = root;
    this.addText = addText;
    this.dividerLine = dividerLine;
    this.enclosureRecyclerView = enclosureRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PassDecorationEnclosureEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because @NonNull is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with the two-argument inflate attaches the new views to parent immediately.
    inflater.inflate(R.layout.pass_decoration_enclosure_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static PassDecorationEnclosureEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // addText is looked up as a LinearLayout, so the view with this ID must be that class or a
      // subclass. Otherwise the assignment throws a ClassCastException.
      id = R.id.addText;
      LinearLayout addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.enclosureRecyclerView;
      RecyclerView enclosureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (enclosureRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all four lookups under rootView found their views.
      return new PassDecorationEnclosureEditBinding(rootView, addText, dividerLine,
          enclosureRecyclerView, titleView);
    }
    // The recorded ID is converted to its resource name so the exception shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
