/*
 * Gives typed access to the views of the dialog_round_call_setting layout: a root LinearLayout and
 * four TextViews. The inflate overloads both end in bind, which resolves the four children by id
 * in order and throws at the first missing one, so a returned binding has every field set.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class DialogRoundCallSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Same object as rootView; bind fills it from the root instead of from a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView intervalText;

  @NonNull
  public final TextView noIntervalText;

  @NonNull
  public final TextView sureText;

  public DialogRoundCallSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull LinearLayout rootLayout,
      @NonNull TextView intervalText, @NonNull TextView noIntervalText,
      @NonNull TextView sureText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.rootLayout = rootLayout;
    this.intervalText = intervalText;
    this.noIntervalText = noIntervalText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens in the next step and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_round_call_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoundCallSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a LinearLayout throws ClassCastException here,
      // after cancelText has already been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.intervalText;
      TextView intervalText = ViewBindings.findChildViewById(rootView, id);
      if (intervalText == null) {
        break missingId;
      }

      id = R.id.noIntervalText;
      TextView noIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (noIntervalText == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // rootView and rootLayout are both given the same root.
      return new DialogRoundCallSettingBinding((LinearLayout) rootView, cancelText, rootLayout,
          intervalText, noIntervalText, sureText);
    }
    // Reached only by a break; for example, a layout lacking sureText fails after three successful
    // lookups and the message names sureText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
