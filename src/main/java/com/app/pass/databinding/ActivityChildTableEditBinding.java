/*
 * Wraps an inflated activity_child_table_edit tree and holds its LinearLayout root and nine
 * children found by id. The inflate overloads build the tree and pass it to bind. bind looks up
 * each child in a fixed order and throws on the first one that is absent. If all are found, bind
 * passes them to the constructor, and callers then read the public final fields without any
 * further lookup.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class ActivityChildTableEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addNewText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView lastText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView submitText;

  /**
   * Only stores the views and checks nothing, so bind is what guarantees every field refers to a
   * real view.
   */
  public ActivityChildTableEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addNewText, @NonNull LinearLayout bottomLayout,
      @NonNull TextView copyText, @NonNull TextView countText, @NonNull TextView deleteText,
      @NonNull FrameLayout frameLayout, @NonNull TextView lastText, @NonNull TextView nextText,
      @NonNull TextView submitText) {
    this.rootView = rootView;
    this.addNewText = addNewText;
    this.bottomLayout = bottomLayout;
    this.copyText = copyText;
    this.countText = countText;
    this.deleteText = deleteText;
    this.frameLayout = frameLayout;
    this.lastText = lastText;
    this.nextText = nextText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildTableEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildTableEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view. A given parent only
    // supplies layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_child_table_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildTableEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addNewText;
      // findChildViewById searches only the root's descendants, so a root that is not a ViewGroup
      // fails at this first id.
      TextView addNewText = ViewBindings.findChildViewById(rootView, id);
      if (addNewText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.copyText;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.lastText;
      TextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      id = R.id.nextText;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout. Any other type throws ClassCastException
      // here, after every lookup has succeeded.
      return new ActivityChildTableEditBinding((LinearLayout) rootView, addNewText, bottomLayout,
          copyText, countText, deleteText, frameLayout, lastText, nextText, submitText);
    }
    // For example, if addNewText is found but bottomLayout is not, id still holds
    // R.id.bottomLayout and the message ends in a name of the form package:id/bottomLayout.
    // Children checked after it are never tested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
