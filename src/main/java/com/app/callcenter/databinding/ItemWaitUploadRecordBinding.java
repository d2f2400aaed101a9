/*
 * Holds typed references to the eight required children of the item_wait_upload_record layout,
 * including a ConstraintLayout Barrier. inflate builds the view tree and hands its root to bind.
 * bind finds each child by id in a fixed order, stops at the first missing one, and otherwise
 * wraps all of them with the ConstraintLayout root in one holder. The fields are final, so a
 * holder always refers to the views of the one tree it was bound to.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class ItemWaitUploadRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, but it is still looked up and required like the
   * visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noMatchingText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView uploadText;

  public ItemWaitUploadRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView createTimeText, @NonNull TextView durationText, @NonNull TextView nameText,
      @NonNull TextView noMatchingText, @NonNull TextView phoneText, @NonNull ImageView playImage,
      @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.createTimeText = createTimeText;
    this.durationText = durationText;
    this.nameText = nameText;
    this.noMatchingText = noMatchingText;
    this.phoneText = phoneText;
    this.playImage = playImage;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitUploadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the item root and uses the parent only
    // for layout parameters; attaching happens in the step below.
    View root = inflater.inflate(R.layout.item_wait_upload_record, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitUploadRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id at the first absent view. For
    // example, if barrier is missing, the message names barrier even if other views are missing
    // too.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.createTimeText;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.noMatchingText;
      TextView noMatchingText = ViewBindings.findChildViewById(rootView, id);
      if (noMatchingText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.uploadText;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemWaitUploadRecordBinding((ConstraintLayout) rootView, barrier, createTimeText,
          durationText, nameText, noMatchingText, phoneText, playImage, uploadText);
    }
    // Resolves the id to its package:type/entry name for the message; the failure type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
