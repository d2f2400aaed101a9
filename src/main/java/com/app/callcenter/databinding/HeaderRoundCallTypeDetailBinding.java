/*
 * Gives typed access to the header_round_call_type_detail layout: a LinearLayout root holding two
 * SettingInfoView children. inflate creates the tree and hands it to bind. bind finds both
 * children by id and fails with the resource name of the first one missing, so a returned binding
 * always has both fields filled.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;
import com.app.callcenter.view.SettingInfoView;

public final class HeaderRoundCallTypeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingInfoView roundSettingLayout;

  @NonNull
  public final SettingInfoView roundToggleLayout;

  public HeaderRoundCallTypeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SettingInfoView roundSettingLayout, @NonNull SettingInfoView roundToggleLayout) {
    this.rootView = rootView;
    this.roundSettingLayout = roundSettingLayout;
    this.roundToggleLayout = roundToggleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRoundCallTypeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRoundCallTypeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching keeps root as the inflated view, not the
    // parent. addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_round_call_type_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRoundCallTypeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the last one tried. If roundSettingLayout is
    // present but roundToggleLayout is absent, the break leaves id as R.id.roundToggleLayout.
    missingId: {
      id = R.id.roundSettingLayout;
      SettingInfoView roundSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundSettingLayout == null) {
        break missingId;
      }

      id = R.id.roundToggleLayout;
      SettingInfoView roundToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundToggleLayout == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout.
      return new HeaderRoundCallTypeDetailBinding((LinearLayout) rootView, roundSettingLayout,
          roundToggleLayout);
    }
    // The name looked up here is the id that stopped the block, so the message points at the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
