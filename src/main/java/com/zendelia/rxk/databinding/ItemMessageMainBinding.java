/*
 * Wraps a row layout whose ConstraintLayout root holds two text views, a divider, an icon and an
 * unread text, so callers reach those children through final fields instead of repeated lookups.
 * Both inflate overloads end in bind, which looks up the five children in a fixed order and builds
 * the instance only when all are present. Callers that already hold the inflated view can call
 * bind directly. The object keeps no state beyond these references.
 */
package com.zendelia.rxk.databinding;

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

import com.zendelia.rxk.R;

public final class ItemMessageMainBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView msgTypeText;

  @NonNull
  public final TextView unReadText;

  /**
   * The constructor stores the references without checking them; the non-null guarantee comes from
   * bind, which reaches this call only after every lookup has succeeded.
   */
  public ItemMessageMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull View dividerLine, @NonNull ImageView iconImage, @NonNull TextView msgTypeText,
      @NonNull TextView unReadText) {
    this.rootView = rootView;
    this.descText = descText;
    this.dividerLine = dividerLine;
    this.iconImage = iconImage;
    this.msgTypeText = msgTypeText;
    this.unReadText = unReadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params, and the attaching
    // is done by hand below. Calling with attachToParent true and a null parent therefore throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_message_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMainBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order. If descText and dividerLine are found but iconImage is not, id
    // still holds R.id.iconImage when the break fires, so that is the id reported.
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.msgTypeText;
      TextView msgTypeText = ViewBindings.findChildViewById(rootView, id);
      if (msgTypeText == null) {
        break missingId;
      }

      id = R.id.unReadText;
      TextView unReadText = ViewBindings.findChildViewById(rootView, id);
      if (unReadText == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even when all
      // five children were found.
      return new ItemMessageMainBinding((ConstraintLayout) rootView, descText, dividerLine,
          iconImage, msgTypeText, unReadText);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
