/*
 * Binds the views of the auto-recording-authority dialog layout to typed final fields on a
 * ConstraintLayout root. inflate creates the tree and bind resolves seven children by ID. bind
 * throws on the first one not found and otherwise returns a binding that only stores the
 * references.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class DialogAutoRecordingAuthorityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView goOnText;

  /**
   * line1 and line2 are typed as plain View, so any view class under those IDs is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView titleText;

  public DialogAutoRecordingAuthorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView goOnText,
      @NonNull View line1, @NonNull View line2, @NonNull TextView recordText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.goOnText = goOnText;
    this.line1 = line1;
    this.line2 = line2;
    this.recordText = recordText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoRecordingAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoRecordingAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auto_recording_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoRecordingAuthorityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just searched. For
    // example, if confirmText, contentText and goOnText are found but line1 is not, the message
    // names line1, and line2, recordText and titleText are skipped.
    missingId: {
      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.goOnText;
      TextView goOnText = ViewBindings.findChildViewById(rootView, id);
      if (goOnText == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recordText;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only with all seven views found; casting the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new DialogAutoRecordingAuthorityBinding((ConstraintLayout) rootView, confirmText,
          contentText, goOnText, line1, line2, recordText, titleText);
    }
    // The failed ID is converted to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
