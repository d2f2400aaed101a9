/*
 * Bundles the account layout's root LinearLayout with its two SettingInfoView rows. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each row by ID in a fixed
 * order and stops at the first one missing. The constructor only stores references, so every
 * lookup happens once, at bind time.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.view.SettingInfoView;
import com.zendelia.rxk.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingInfoView bindPhoneLayout;

  @NonNull
  public final SettingInfoView changePwdLayout;

  public ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull SettingInfoView bindPhoneLayout, @NonNull SettingInfoView changePwdLayout) {
    this.rootView = rootView;
    this.bindPhoneLayout = bindPhoneLayout;
    this.changePwdLayout = changePwdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so parent here only supplies
    // layout parameters and the view is added separately below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break out of the labeled block, it still
      // names the view that was not found.
      id = R.id.bindPhoneLayout;
      SettingInfoView bindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.changePwdLayout;
      SettingInfoView changePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePwdLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view exception.
      return new ActivityAccountBinding((LinearLayout) rootView, bindPhoneLayout, changePwdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
