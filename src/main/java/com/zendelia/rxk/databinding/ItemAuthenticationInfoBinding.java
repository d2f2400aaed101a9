/*
 * Binds the item_authentication_info layout's five required TextViews and its ConstraintLayout
 * root to final fields. Both inflate overloads inflate the layout and hand it to bind. bind
 * searches for each id in a fixed order and returns a binding only when all five exist. Otherwise
 * it throws with the resource name of the first missing id.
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

public final class ItemAuthenticationInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView effectiveStateText;

  @NonNull
  public final TextView organNameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  public ItemAuthenticationInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView accountText, @NonNull TextView effectiveStateText,
      @NonNull TextView organNameText, @NonNull TextView statusText, @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.accountText = accountText;
    this.effectiveStateText = effectiveStateText;
    this.organNameText = organNameText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container to build layout params for, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is manual below, so the value
    // handed to bind is the inflated root.
    View root = inflater.inflate(R.layout.item_authentication_info, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthenticationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if accountText, effectiveStateText and organNameText are found but statusText
    // is not, the block exits with id equal to R.id.statusText and timeText is skipped.
    missingId: {
      id = R.id.accountText;
      // A view with this id but a class other than TextView throws ClassCastException at the
      // assignment instead of the missing-view error.
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.effectiveStateText;
      TextView effectiveStateText = ViewBindings.findChildViewById(rootView, id);
      if (effectiveStateText == null) {
        break missingId;
      }

      id = R.id.organNameText;
      TextView organNameText = ViewBindings.findChildViewById(rootView, id);
      if (organNameText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Runs only when no child is missing; the root must then be a ConstraintLayout for the cast
      // to pass.
      return new ItemAuthenticationInfoBinding((ConstraintLayout) rootView, accountText,
          effectiveStateText, organNameText, statusText, timeText);
    }
    // The int id is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
