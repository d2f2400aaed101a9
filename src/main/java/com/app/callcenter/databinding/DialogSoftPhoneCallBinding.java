/*
 * Gives typed access to the views of the dialog_soft_phone_call layout: a ConstraintLayout root
 * with a button row, two ImageViews, a plain View and eight TextViews. Callers get an instance
 * from either inflate overload or from bind on an existing root, and every path ends in bind. bind
 * checks twelve child ids in a fixed order and throws at the first missing one, so no field of a
 * returned binding is null, and the fields never change afterwards.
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

public final class DialogSoftPhoneCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View clickAreaView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView createCustomerText;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  /**
   * Filled from the layout id right rather than from one named after the field.
   */
  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  public DialogSoftPhoneCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView cancelText, @NonNull View clickAreaView,
      @NonNull ImageView closeImage, @NonNull TextView companyNameText,
      @NonNull TextView createCustomerText, @NonNull TextView muteText,
      @NonNull TextView nameText, @NonNull TextView phoneText,
      @NonNull ImageView rightImage, @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cancelText = cancelText;
    this.clickAreaView = clickAreaView;
    this.closeImage = closeImage;
    this.companyNameText = companyNameText;
    this.createCustomerText = createCustomerText;
    this.muteText = muteText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.rightImage = rightImage;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoftPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root and nothing is attached; the caller
    // decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoftPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false and done by hand below, so the view given to bind is always the
    // inflated layout root; passing true with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_soft_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoftPhoneCallBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnLayout;
      // findChildViewById is generic, so the declared type acts as a cast: a view with this id of
      // another class throws ClassCastException rather than taking the missing-id path.
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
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

      id = R.id.companyNameText;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.createCustomerText;
      TextView createCustomerText = ViewBindings.findChildViewById(rootView, id);
      if (createCustomerText == null) {
        break missingId;
      }

      id = R.id.muteText;
      TextView muteText = ViewBindings.findChildViewById(rootView, id);
      if (muteText == null) {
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

      // The lookup id is right, so when this view is absent the exception names right, not
      // rightImage.
      id = R.id.right;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast is unchecked and fails with
      // ClassCastException for any root that is not a ConstraintLayout.
      return new DialogSoftPhoneCallBinding((ConstraintLayout) rootView, btnLayout, cancelText,
          clickAreaView, closeImage, companyNameText, createCustomerText, muteText,
          nameText, phoneText, rightImage, statusText, titleText);
    }
    // id holds the last value assigned before the break, e.g. statusText if the layout has every
    // view up to right but none with that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
