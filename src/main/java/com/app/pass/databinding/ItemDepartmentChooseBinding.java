/*
 * Keeps direct references to the views of the item_department_choose layout, so callers can reach
 * its five required children without repeated lookups. Both inflate overloads create the layout
 * and pass the new root to bind. bind can also be called on its own for a view inflated elsewhere.
 * It finds each child by ID and throws as soon as one is absent. The resulting object holds only
 * the views it was given and has no other state.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

/**
 * Binding class for {@link R.layout#item_department_choose}.
 */
public final class ItemDepartmentChooseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be that class or a subclass, or binding fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view that draws the bottom line.
   */
  @NonNull
  public final View bottomLine;

  /**
   * The choose state image.
   */
  @NonNull
  public final ImageView chooseStatusImage;

  /**
   * The content text.
   */
  @NonNull
  public final TextView contentText;

  /**
   * The view that draws the line.
   */
  @NonNull
  public final View line;

  /**
   * The secondary text line.
   */
  @NonNull
  public final TextView lowerText;

  /**
   * Stores the given references as they are, with no lookups or checks, so a caller using it
   * directly must pass the matching views itself.
   */
  public ItemDepartmentChooseBinding(@NonNull ConstraintLayout root, @NonNull View bottomLine,
      @NonNull ImageView chooseStatusImage, @NonNull TextView contentText, @NonNull View line,
      @NonNull TextView lowerText) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.chooseStatusImage = chooseStatusImage;
    this.contentText = contentText;
    this.line = line;
    this.lowerText = lowerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDepartmentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params but leaves the view
    // detached. Attaching is done separately below, so passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_department_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the first missing view.
    // Lookups run in the listed order and stop at the first null.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.chooseStatusImage;
      ImageView chooseStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseStatusImage == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lowerText;
      TextView lowerText = ViewBindings.findChildViewById(rootView, id);
      if (lowerText == null) {
        break missingId;
      }

      return new ItemDepartmentChooseBinding((ConstraintLayout) rootView, bottomLine,
          chooseStatusImage, contentText, line, lowerText);
    }
    // Converts the numeric ID into its resource name for the error. For example, a missing
    // lowerText is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
