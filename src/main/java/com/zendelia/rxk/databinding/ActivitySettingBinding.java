/*
 * Wraps activity_setting, exposing eight SettingInfoView rows and the icpText TextView under a
 * LinearLayout root. inflate passes the inflated root to bind. bind looks up the nine views in
 * field order and throws, naming the id, at the first one missing. A binding is built only when
 * all nine are found.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.view.SettingInfoView;
import com.zendelia.rxk.R;

/**
 * Binds activity_setting: SettingInfoView rows in a LinearLayout and the filing-number text at the bottom.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * rootView is the view passed to bind itself, cast to LinearLayout, not a looked-up child.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingInfoView serviceView;

  @NonNull
  public final SettingInfoView privacyView;

  @NonNull
  public final SettingInfoView infoCollectionView;

  @NonNull
  public final SettingInfoView infoShareView;

  @NonNull
  public final SettingInfoView systemPermissionView;

  @NonNull
  public final SettingInfoView newMessagePostView;

  @NonNull
  public final SettingInfoView aboutUsView;

  @NonNull
  public final SettingInfoView logoutView;

  @NonNull
  public final TextView icpText;

  /**
   * Eight parameters share the SettingInfoView type, so a swapped argument here still compiles and
   * binds a row to the wrong field. bind passes them in declaration order.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingInfoView serviceView,
      @NonNull SettingInfoView privacyView,
      @NonNull SettingInfoView infoCollectionView,
      @NonNull SettingInfoView infoShareView,
      @NonNull SettingInfoView systemPermissionView,
      @NonNull SettingInfoView newMessagePostView,
      @NonNull SettingInfoView aboutUsView,
      @NonNull SettingInfoView logoutView,
      @NonNull TextView icpText) {
    this.rootView = rootView;
    this.serviceView = serviceView;
    this.privacyView = privacyView;
    this.infoCollectionView = infoCollectionView;
    this.infoShareView = infoShareView;
    this.systemPermissionView = systemPermissionView;
    this.newMessagePostView = newMessagePostView;
    this.aboutUsView = aboutUsView;
    this.logoutView = logoutView;
    this.icpText = icpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by addView when attachToParent is true.
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the current lookup's id, so a break leaves the missing view's id for the message.
      // For example, a layout without logoutView fails at the eighth lookup, and the message names
      // logoutView.
      id = R.id.serviceView;
      SettingInfoView serviceView = ViewBindings.findChildViewById(rootView, id);
      if (serviceView == null) {
        break missingId;
      }

      id = R.id.privacyView;
      SettingInfoView privacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.infoCollectionView;
      SettingInfoView infoCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (infoCollectionView == null) {
        break missingId;
      }

      id = R.id.infoShareView;
      SettingInfoView infoShareView = ViewBindings.findChildViewById(rootView, id);
      if (infoShareView == null) {
        break missingId;
      }

      id = R.id.systemPermissionView;
      SettingInfoView systemPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (systemPermissionView == null) {
        break missingId;
      }

      id = R.id.newMessagePostView;
      SettingInfoView newMessagePostView = ViewBindings.findChildViewById(rootView, id);
      if (newMessagePostView == null) {
        break missingId;
      }

      id = R.id.aboutUsView;
      SettingInfoView aboutUsView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsView == null) {
        break missingId;
      }

      id = R.id.logoutView;
      SettingInfoView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.icpText;
      TextView icpText = ViewBindings.findChildViewById(rootView, id);
      if (icpText == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed. A root that is not a
      // LinearLayout fails at this cast with a ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, serviceView, privacyView, infoCollectionView, infoShareView, systemPermissionView, newMessagePostView, aboutUsView, logoutView, icpText);
    }
    // getResourceName maps the id to its full name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time rather than as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
