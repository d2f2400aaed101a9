/*
 * Gives typed access to the item_call_audio_browser layout: a ConstraintLayout root holding one
 * TextView and two ImageView children. inflate creates the tree and passes it to bind. bind finds
 * the three children by id in order and throws with the resource name of the first one missing.
 * Once built, the binding keeps the same view references for its whole life.
 */
package com.app.callcenter.databinding;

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

import com.app.callcenter.R;

public final class ItemCallAudioBrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView fileTypeImage;

  /**
   * Held as an ImageView, matching the type bind looks it up as.
   */
  @NonNull
  public final ImageView statusText;

  public ItemCallAudioBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileNameText, @NonNull ImageView fileTypeImage,
      @NonNull ImageView statusText) {
    this.rootView = rootView;
    this.fileNameText = fileNameText;
    this.fileTypeImage = fileTypeImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallAudioBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallAudioBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent
    // while returning the inflated view itself. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_audio_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallAudioBrowserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so the break leaves it at the first absent view. If
    // fileNameText and fileTypeImage are found but statusText is not, id is R.id.statusText.
    missingId: {
      id = R.id.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileTypeImage;
      ImageView fileTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      ImageView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemCallAudioBrowserBinding((ConstraintLayout) rootView, fileNameText,
          fileTypeImage, statusText);
    }
    // Resolves the failing id to its resource name so the message tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
