/*
 * Binds the progress message dialog layout, rooted in a ConstraintLayout, to a ProgressBar and a
 * description text. Inflating leads to bind, which resolves the two children by id. A missing
 * child raises a NullPointerException naming its id.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class DialogProgressMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ProgressBar progressBar;

  public DialogProgressMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.descText = descText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done below. So attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_progress_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressMessageBinding bind(@NonNull View rootView) {
    int id;
    // progressBar is searched only after descText is found. If both are absent, the message names
    // descText.
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new DialogProgressMessageBinding((ConstraintLayout) rootView, descText, progressBar);
    }
    // id still holds the id whose lookup returned null when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
