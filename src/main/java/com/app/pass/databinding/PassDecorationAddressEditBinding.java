/*
 * Binds views that pass_decoration_address_edit inflates straight into an existing parent. Unlike
 * a self-contained item layout, inflate requires a parent and adds the inflated children to it
 * directly. It then binds the parent itself, so the parent becomes the root. bind finds seven
 * required views under that root by ID and throws naming the first one missing.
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

/**
 * Binding class for {@link R.layout#pass_decoration_address_edit}.
 */
public final class PassDecorationAddressEditBinding implements ViewBinding {
  /**
   * With inflate, this is the parent container that was passed in, not a newly created view. bind
   * keeps the given view uncast, so any View type works here.
   */
  @NonNull
  public final View root;

  /**
   * The address input.
   */
  @NonNull
  public final EditText addressEdit;

  /**
   * The address group.
   */
  @NonNull
  public final Group addressGroup;

  /**
   * The address text.
   */
  @NonNull
  public final TextView addressText;

  /**
   * Declared as AppCompatTextView, so the view with this ID must be that class or a subclass.
   * Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView addressTitleText;

  /**
   * The city divider line.
   */
  @NonNull
  public final View cityDividerLine;

  /**
   * The divider line.
   */
  @NonNull
  public final View dividerLine;

  /**
   * The title view.
   */
  @NonNull
  public final FieldEditTitleView titleView;

  /**
   * Assigns the references unchecked; the caller is responsible for passing views that belong
   * together.
   */
  public PassDecorationAddressEditBinding(@NonNull View root, @NonNull EditText addressEdit,
      @NonNull Group addressGroup, @NonNull TextView addressText,
      @NonNull AppCompatTextView addressTitleText, @NonNull View cityDividerLine,
      @NonNull View dividerLine, @NonNull FieldEditTitleView titleView) {
    this.root = root;
    this.addressEdit = addressEdit;
    this.addressGroup = addressGroup;
    this.addressText = addressText;
    this.addressTitleText = addressTitleText;
    this.cityDividerLine = cityDividerLine;
    this.dividerLine = dividerLine;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PassDecorationAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check stops a null
    // parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, LayoutInflater attaches the inflated content to parent
    // immediately.
    inflater.inflate(R.layout.pass_decoration_address_edit, parent);
    // Binds the parent rather than the inflated result, so the lookups search everything under
    // parent. If parent already contains views with these IDs, for example from an earlier
    // inflate, a lookup may return one of those instead.
    return bind(parent);
  }

  @NonNull
  public static PassDecorationAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so on failure id holds the first missing view, in the listed
    // order.
    missingId: {
      id = R.id.addressEdit;
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.addressGroup;
      Group addressGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressGroup == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.addressTitleText;
      AppCompatTextView addressTitleText = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleText == null) {
        break missingId;
      }

      id = R.id.cityDividerLine;
      View cityDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (cityDividerLine == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PassDecorationAddressEditBinding(rootView, addressEdit, addressGroup, addressText,
          addressTitleText, cityDividerLine, dividerLine, titleView);
    }
    // Reports the missing view by its resource name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
