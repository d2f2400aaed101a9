/*
 * Gives typed access to the views of the dialog_round_call_idle layout, whose root is a
 * ConstraintLayout holding a button row, two ImageViews, a plain View and nine TextViews. Both
 * inflate overloads inflate the layout and hand the root to bind, which can also be called on an
 * existing root. bind checks thirteen child ids one after another and throws at the first missing
 * one, so a returned binding never holds a null view. The binding keeps no state beyond these
 * final references.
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

public final class DialogRoundCallIdleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView autoCallText;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView callLastText;

  @NonNull
  public final TextView callNowText;

  @NonNull
  public final View clickAreaView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView endCallText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  /**
   * Bound from the layout id right, not from an id matching this field's name.
   */
  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTitleText;

  @NonNull
  public final TextView titleText;

  public DialogRoundCallIdleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoCallText, @NonNull LinearLayout btnLayout,
      @NonNull TextView callLastText, @NonNull TextView callNowText, @NonNull View clickAreaView,
      @NonNull ImageView closeImage, @NonNull TextView endCallText,
      @NonNull TextView nameText,
      @NonNull TextView phoneText, @NonNull ImageView rightImage, @NonNull TextView timeText,
      @NonNull TextView timeTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.autoCallText = autoCallText;
    this.btnLayout = btnLayout;
    this.callLastText = callLastText;
    this.callNowText = callNowText;
    this.clickAreaView = clickAreaView;
    this.closeImage = closeImage;
    this.endCallText = endCallText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.rightImage = rightImage;
    this.timeText = timeText;
    this.timeTitleText = timeTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundCallIdleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, since
    // inflate has no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundCallIdleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating instead of being passed through, so the
    // root view, not parent, is what reaches bind; a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_round_call_idle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoundCallIdleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.autoCallText;
      // Lookup order decides which id the exception names: if both callNowText and titleText are
      // absent, the message names callNowText because it is checked earlier.
      TextView autoCallText = ViewBindings.findChildViewById(rootView, id);
      if (autoCallText == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.callLastText;
      TextView callLastText = ViewBindings.findChildViewById(rootView, id);
      if (callLastText == null) {
        break missingId;
      }

      id = R.id.callNowText;
      TextView callNowText = ViewBindings.findChildViewById(rootView, id);
      if (callNowText == null) {
        break missingId;
      }

      id = R.id.clickAreaView;
      View clickAreaView = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaView == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.endCallText;
      TextView endCallText = ViewBindings.findChildViewById(rootView, id);
      if (endCallText == null) {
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

      // The id here is right while the local and field are rightImage, so an error message for
      // this view names right.
      id = R.id.right;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeTitleText;
      TextView timeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout; it
      // runs only after every child lookup has succeeded.
      return new DialogRoundCallIdleBinding((ConstraintLayout) rootView, autoCallText, btnLayout,
          callLastText, callNowText, clickAreaView, closeImage, endCallText, nameText,
          phoneText, rightImage, timeText, timeTitleText, titleText);
    }
    // id still holds the value set just before the failing break; getResourceName renders it as
    // package:type/name, so the message identifies the view without a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
