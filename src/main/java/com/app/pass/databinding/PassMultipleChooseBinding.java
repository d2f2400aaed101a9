/*
 * Wraps the pass_multiple_choose layout, a LinearLayout with a TextView and an ImageView. inflate
 * hands the root to bind, which requires both children and otherwise throws an exception with the
 * first missing id.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class PassMultipleChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView statusImage;

  public PassMultipleChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassMultipleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassMultipleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout params. If attachToParent is true, addView
    // below attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.pass_multiple_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassMultipleChooseBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so the code after it runs only when a lookup breaks out with id
    // naming the missing view.
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // If nameText was found but statusImage is missing, id now holds R.id.statusImage and the
      // error names that id.
      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // Needs a LinearLayout root, otherwise a ClassCastException is thrown.
      return new PassMultipleChooseBinding((LinearLayout) rootView, nameText, statusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
