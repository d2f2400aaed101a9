/*
 * Wraps the pass_item_radio layout, a LinearLayout with an ImageView and a TextView. Both inflate
 * overloads funnel into bind, which looks up the two children by id and throws an exception naming
 * the first absent one.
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

public final class PassItemRadioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView titleText;

  public PassItemRadioBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens in the addView
    // call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.pass_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // statusImage is searched first, so when both children are missing the exception names
      // statusImage.
      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PassItemRadioBinding((LinearLayout) rootView, statusImage, titleText);
    }
    // Reached only through a break. With titleText missing, id equals R.id.titleText and the
    // message ends with a name like package:id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
