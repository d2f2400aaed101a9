/*
 * Wraps a row layout whose ConstraintLayout root holds four text views and a divider line,
 * exposing each as a final field. Either inflate overload creates the view tree and hands it to
 * bind. bind resolves contentText, line, timeText, versionText and versionTitleText in that order.
 * It builds the binding only if all five are found, and otherwise throws naming the first missing
 * one. The binding keeps only these references.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemVersionBinding implements ViewBinding {
  /**
   * Same object returned by getRoot, cast to ConstraintLayout in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * Typed as a plain View, so any view class under R.id.line is accepted by the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView versionTitleText;

  /**
   * The constructor does no checks; callers other than bind must pass non-null views themselves.
   */
  public ItemVersionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull View line, @NonNull TextView timeText, @NonNull TextView versionText,
      @NonNull TextView versionTitleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.line = line;
    this.timeText = timeText;
    this.versionText = versionText;
    this.versionTitleText = versionTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height are not turned into layout
    // params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attaching is done by addView below, which throws
    // a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Each failed lookup leaves id at the id being checked. For example, a root with contentText
    // and line but no timeText exits with id equal to R.id.timeText, and the later checks never
    // run.
    missingId: {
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

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.versionTitleText;
      TextView versionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (versionTitleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemVersionBinding((ConstraintLayout) rootView, contentText, line, timeText,
          versionText, versionTitleText);
    }
    // getResourceName yields the package:type/entry text used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
