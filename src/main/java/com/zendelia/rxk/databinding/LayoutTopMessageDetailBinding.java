/*
 * Holds the two text views of layout_top_message_detail, onlySeeUnReadText and readAllText, under
 * a ConstraintLayout root. Construction goes inflate then bind. inflate produces the view tree;
 * bind looks up both children and either builds the holder or throws a NullPointerException naming
 * the first absent id.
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

public final class LayoutTopMessageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView onlySeeUnReadText;

  @NonNull
  public final TextView readAllText;

  public LayoutTopMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onlySeeUnReadText, @NonNull TextView readAllText) {
    this.rootView = rootView;
    this.onlySeeUnReadText = onlySeeUnReadText;
    this.readAllText = readAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached, and its XML layout attributes are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // onlySeeUnReadText is looked up first. If it is absent, readAllText is never searched and the
    // message names onlySeeUnReadText.
    missingId: {
      id = R.id.onlySeeUnReadText;
      TextView onlySeeUnReadText = ViewBindings.findChildViewById(rootView, id);
      if (onlySeeUnReadText == null) {
        break missingId;
      }

      id = R.id.readAllText;
      TextView readAllText = ViewBindings.findChildViewById(rootView, id);
      if (readAllText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the bound view to be of that type.
      return new LayoutTopMessageDetailBinding((ConstraintLayout) rootView, onlySeeUnReadText,
          readAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
