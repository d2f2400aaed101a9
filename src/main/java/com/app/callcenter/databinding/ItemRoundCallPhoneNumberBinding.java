/*
 * Holds typed references to the child views of the item_round_call_phone_number layout, so callers
 * can read and update them without looking each one up again. Both inflate methods create the view
 * tree and pass its root to bind. bind finds each of the nine required children by id in a fixed
 * order and stops at the first one that is absent. When all nine are found, it builds the holder
 * around the ConstraintLayout root.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class ItemRoundCallPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView attachUserNameText;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView onceAgainText;

  @NonNull
  public final TextView phoneCheckResultText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView timeText;

  public ItemRoundCallPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachUserNameText, @NonNull LinearLayout customLayout,
      @NonNull TextView customerNameText, @NonNull TextView deleteText, @NonNull TextView editText,
      @NonNull TextView onceAgainText, @NonNull TextView phoneCheckResultText,
      @NonNull TextView phoneText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.attachUserNameText = attachUserNameText;
    this.customLayout = customLayout;
    this.customerNameText = customerNameText;
    this.deleteText = deleteText;
    this.editText = editText;
    this.onceAgainText = onceAgainText;
    this.phoneCheckResultText = phoneCheckResultText;
    this.phoneText = phoneText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundCallPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundCallPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // call returns the item root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_round_call_phone_number, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundCallPhoneNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so after a break it names the first missing view in this
    // order. For example, if deleteText and timeText are both absent, only deleteText is reported.
    missingId: {
      id = R.id.attachUserNameText;
      TextView attachUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (attachUserNameText == null) {
        break missingId;
      }

      id = R.id.customLayout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.customerNameText;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.onceAgainText;
      TextView onceAgainText = ViewBindings.findChildViewById(rootView, id);
      if (onceAgainText == null) {
        break missingId;
      }

      id = R.id.phoneCheckResultText;
      TextView phoneCheckResultText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCheckResultText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This point is reached only when all nine lookups succeed; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRoundCallPhoneNumberBinding((ConstraintLayout) rootView, attachUserNameText,
          customLayout, customerNameText, deleteText, editText, onceAgainText, phoneCheckResultText,
          phoneText, timeText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message;
    // callers that catch this failure must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
