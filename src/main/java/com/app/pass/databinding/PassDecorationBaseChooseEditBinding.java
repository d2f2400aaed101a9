/*
 * Binds the three views that pass_decoration_base_choose_edit adds to a given parent. inflate
 * requires a non-null parent, inflates the content directly into it, and then binds that parent.
 * As a result, the parent becomes the root returned by getRoot. bind can also be used alone on any
 * view containing the required IDs, and it throws naming the first one missing.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;
import com.app.pass.view.FieldEditTitleView;

/**
 * Binding class for {@link R.layout#pass_decoration_base_choose_edit}.
 */
public final class PassDecorationBaseChooseEditBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent container. bind stores the given view without
   * casting it.
   */
  @NonNull
  public final View root;

  /**
   * The divider line.
   */
  @NonNull
  public final View dividerLine;

  /**
   * The info text.
   */
  @NonNull
  public final TextView infoText;

  /**
   * The title view.
   */
  @NonNull
  public final FieldEditTitleView titleView;

  public PassDecorationBaseChooseEditBinding(@NonNull View root, @NonNull View dividerLine,
      @NonNull TextView infoText, @NonNull FieldEditTitleView titleView) {
    this.root = root;
    this.dividerLine = dividerLine;
    this.infoText = infoText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PassDecorationBaseChooseEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since @NonNull alone is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to it right away.
    inflater.inflate(R.layout.pass_decoration_base_choose_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static PassDecorationBaseChooseEditBinding bind(@NonNull View rootView) {
    int id;
    // bind searches the whole subtree of rootView. If rootView holds more than one view with the
    // same ID, the lookup may return an earlier one. id is set before each lookup so the error
    // names the first view not found.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.titleView;
      FieldEditTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is stored exactly as passed in, since no cast is needed for a plain View root.
      return new PassDecorationBaseChooseEditBinding(rootView, dividerLine, infoText, titleView);
    }
    // The integer ID is translated into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
