/*
 * Gives typed access to the views of the layout_call_status_window layout: status text and image,
 * a status area, and a round-call area with two text actions. inflate creates the tree and calls
 * bind. bind resolves each child by id in order and builds the holder. One field, rootLayout, is
 * not looked up but taken from the root itself.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class LayoutCallStatusWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView nextRoundCallText;

  /**
   * Refers to the same FrameLayout object as rootView, because bind fills it from the root and not
   * from a lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout roundCallLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final TextView stopRoundCallText;

  public LayoutCallStatusWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView nextRoundCallText, @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout roundCallLayout, @NonNull ImageView statusImage,
      @NonNull ConstraintLayout statusLayout, @NonNull AppCompatTextView statusText,
      @NonNull TextView stopRoundCallText) {
    this.rootView = rootView;
    this.nextRoundCallText = nextRoundCallText;
    this.rootLayout = rootLayout;
    this.roundCallLayout = roundCallLayout;
    this.statusImage = statusImage;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.stopRoundCallText = stopRoundCallText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallStatusWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallStatusWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the window root, not the parent, is returned for bind; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_call_status_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallStatusWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the view being searched for, so a break reports the first absent one in this order,
    // starting with nextRoundCallText.
    missingId: {
      id = R.id.nextRoundCallText;
      TextView nextRoundCallText = ViewBindings.findChildViewById(rootView, id);
      if (nextRoundCallText == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or missing-id check applies to it; the cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.roundCallLayout;
      LinearLayout roundCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundCallLayout == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.stopRoundCallText;
      TextView stopRoundCallText = ViewBindings.findChildViewById(rootView, id);
      if (stopRoundCallText == null) {
        break missingId;
      }

      // Reached once all five looked-up children exist; the root is cast again for rootView, so
      // both root fields hold the same view.
      return new LayoutCallStatusWindowBinding((FrameLayout) rootView, nextRoundCallText,
          rootLayout, roundCallLayout, statusImage, statusLayout, statusText, stopRoundCallText);
    }
    // Turns the numeric id into its package:type/entry name; the failure is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
