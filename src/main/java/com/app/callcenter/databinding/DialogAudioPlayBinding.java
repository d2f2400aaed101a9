/*
 * Binds the views of the audio-play dialog layout, whose root is a ConstraintLayout, to typed
 * final fields. inflate builds the tree, then bind resolves eleven children by ID in a fixed
 * order. Only if every one is present does it call the constructor, which just stores them. A
 * binding holds no state other than these references.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class DialogAudioPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView playStatusImage;

  @NonNull
  public final TextView progressTimeText;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * The constructor performs no checks; bind is what ensures every argument was found under the
   * same root view.
   */
  public DialogAudioPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barLayout, @NonNull ImageView closeImage,
      @NonNull TextView createTimeText, @NonNull TextView nameText, @NonNull TextView phoneText,
      @NonNull ImageView playStatusImage, @NonNull TextView progressTimeText,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView speedText, @NonNull TextView titleText,
      @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.closeImage = closeImage;
    this.createTimeText = createTimeText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.playStatusImage = playStatusImage;
    this.progressTimeText = progressTimeText;
    this.seekBar = seekBar;
    this.speedText = speedText;
    this.titleText = titleText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so the root can take layout
   * parameters from it. It is added only when attachToParent is true, and parent must then be
   * non-null.
   */
  @NonNull
  public static DialogAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPlayBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id before searching, so a break leaves id naming exactly the view
    // that was not found.
    missingId: {
      // barLayout is looked up by ID among the root's children, so it is a separate
      // ConstraintLayout inside the root rather than the root itself.
      id = R.id.barLayout;
      ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.createTimeText;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.playStatusImage;
      ImageView playStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (playStatusImage == null) {
        break missingId;
      }

      id = R.id.progressTimeText;
      TextView progressTimeText = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Worked case: if seekBar, the eighth lookup, is missing, the seven earlier views were found
      // and id is R.id.seekBar. speedText, titleText and totalTimeText are never searched.
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // All eleven views exist here; the root cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new DialogAudioPlayBinding((ConstraintLayout) rootView, barLayout, closeImage,
          createTimeText, nameText, phoneText, playStatusImage, progressTimeText, seekBar,
          speedText, titleText, totalTimeText);
    }
    // getResourceName gives the full resource name of the failed ID, and the NullPointerException
    // thrown below carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
