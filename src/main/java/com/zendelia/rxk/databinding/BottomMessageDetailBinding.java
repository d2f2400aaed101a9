/*
 * Binds the bottom_message_detail layout: a ConstraintLayout root with an ImageView and three
 * TextViews as final fields. inflate builds the layout and hands the root to bind. bind looks up
 * checkbox, chooseAllText, deleteText and numberText in that order. It throws NullPointerException
 * naming the first one missing, or else constructs the binding.
 */
package com.zendelia.rxk.databinding;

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

import com.zendelia.rxk.R;

public final class BottomMessageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view under this id must be an ImageView or a subclass of it; a
   * CheckBox widget would fail the assignment.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView chooseAllText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView numberText;

  public BottomMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkbox, @NonNull TextView chooseAllText, @NonNull TextView deleteText,
      @NonNull TextView numberText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.chooseAllText = chooseAllText;
    this.deleteText = deleteText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and its layout attributes are not turned into
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_message_detail, parent, false);
    // A true flag with a null parent cannot attach, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMessageDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.chooseAllText;
      TextView chooseAllText = ViewBindings.findChildViewById(rootView, id);
      if (chooseAllText == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // Checked last, so numberText is named only after the other three lookups have succeeded.
      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new BottomMessageDetailBinding((ConstraintLayout) rootView, checkbox, chooseAllText,
          deleteText, numberText);
    }
    // The message carries the full resource name of the missing id; for example, it ends in
    // id/deleteText when deleteText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
