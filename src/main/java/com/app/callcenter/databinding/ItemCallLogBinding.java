/*
 * Gives typed access to the item_call_log layout: a ConstraintLayout root with twelve child views,
 * mostly TextViews plus a LinearLayout, two ImageViews and one plain View. inflate builds the tree
 * and hands it to bind. bind finds each child by id in a fixed order and stops at the first one
 * missing, throwing an exception that carries its resource name. The constructor copies the views
 * into final fields, so each instance describes one inflated tree and never changes.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class ItemCallLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView audioDurationText;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView durationText;

  /**
   * Typed only as View, so callers get no TextView methods from this field even though it is named
   * like the text fields.
   */
  @NonNull
  public final View lineText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView staffNameText;

  @NonNull
  public final TextView staffText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView toRightImage;

  /**
   * Takes the views in the same order bind finds them. Callers building it directly must keep that
   * argument order, because neighbouring parameters share types and a swap would still compile.
   */
  public ItemCallLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioDurationText, @NonNull LinearLayout audioLayout,
      @NonNull TextView createTimeText, @NonNull TextView customerNameText,
      @NonNull TextView durationText, @NonNull View lineText, @NonNull TextView phoneText,
      @NonNull ImageView playImage, @NonNull TextView staffNameText, @NonNull TextView staffText,
      @NonNull TextView statusText, @NonNull ImageView toRightImage) {
    this.rootView = rootView;
    this.audioDurationText = audioDurationText;
    this.audioLayout = audioLayout;
    this.createTimeText = createTimeText;
    this.customerNameText = customerNameText;
    this.durationText = durationText;
    this.lineText = lineText;
    this.phoneText = phoneText;
    this.playImage = playImage;
    this.staffNameText = staffNameText;
    this.staffText = staffText;
    this.statusText = statusText;
    this.toRightImage = toRightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params, and getRoot() must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The manual addView below keeps root as the
    // inflated ConstraintLayout rather than the parent, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it holding the first view not found,
    // and the later lookups are never run. For example, if the first five are found but lineText
    // is not, id ends as R.id.lineText.
    missingId: {
      id = R.id.audioDurationText;
      TextView audioDurationText = ViewBindings.findChildViewById(rootView, id);
      if (audioDurationText == null) {
        break missingId;
      }

      id = R.id.audioLayout;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.createTimeText;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.customerNameText;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.lineText;
      // Looked up as a plain View, so any view type with this id satisfies the check.
      View lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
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

      id = R.id.staffNameText;
      TextView staffNameText = ViewBindings.findChildViewById(rootView, id);
      if (staffNameText == null) {
        break missingId;
      }

      id = R.id.staffText;
      TextView staffText = ViewBindings.findChildViewById(rootView, id);
      if (staffText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toRightImage;
      ImageView toRightImage = ViewBindings.findChildViewById(rootView, id);
      if (toRightImage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new ItemCallLogBinding((ConstraintLayout) rootView, audioDurationText, audioLayout,
          createTimeText, customerNameText, durationText, lineText, phoneText, playImage,
          staffNameText, staffText, statusText, toRightImage);
    }
    // Maps the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
