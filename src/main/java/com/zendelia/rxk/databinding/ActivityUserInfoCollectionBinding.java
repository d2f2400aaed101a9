/*
 * Gives field access to the two SettingInfoView children of the activity_user_info_collection
 * layout and to its LinearLayout root. inflate builds the layout and passes the root to bind. bind
 * looks up both ids in order and constructs the binding only if both are found; otherwise it
 * throws with the name of the first missing id.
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

public final class ActivityUserInfoCollectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingInfoView userIdentityView;

  @NonNull
  public final SettingInfoView userInfoView;

  public ActivityUserInfoCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull SettingInfoView userIdentityView, @NonNull SettingInfoView userInfoView) {
    this.rootView = rootView;
    this.userIdentityView = userIdentityView;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout parameters. Attachment
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoCollectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // userIdentityView is looked up first, so if both views are missing, the message names
      // userIdentityView.
      id = R.id.userIdentityView;
      SettingInfoView userIdentityView = ViewBindings.findChildViewById(rootView, id);
      if (userIdentityView == null) {
        break missingId;
      }

      id = R.id.userInfoView;
      SettingInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // The LinearLayout cast runs last and throws ClassCastException for any other root type.
      return new ActivityUserInfoCollectionBinding((LinearLayout) rootView, userIdentityView,
          userInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
