/*
 * Binds the fragment_mine layout's fifteen required child views and its ConstraintLayout root to
 * final fields, so callers can reach them without repeated lookups. Both inflate overloads inflate
 * the layout and hand it to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when every one is present. Otherwise it throws with the resource name of the first
 * missing id, so it never returns a partly filled object. The instance holds view references and
 * no other state.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.view.SettingInfoView;
import com.app.common.view.QMUIRadiusImageView;
import com.zendelia.rxk.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SettingInfoView accountText;

  @NonNull
  public final ImageView authStatusImage;

  @NonNull
  public final SettingInfoView autoDistributedText;

  @NonNull
  public final SettingInfoView callNumberView;

  @NonNull
  public final SettingInfoView callRecordView;

  @NonNull
  public final SettingInfoView defaultCallWayView;

  @NonNull
  public final TextView departmentNameText;

  @NonNull
  public final TextView forbiddenAccountText;

  @NonNull
  public final SettingInfoView logoutText;

  @NonNull
  public final TextView organNameText;

  @NonNull
  public final SettingInfoView pcEvokeAppCallText;

  @NonNull
  public final SettingInfoView settingText;

  @NonNull
  public final View topLine;

  @NonNull
  public final QMUIRadiusImageView userHeadImage;

  @NonNull
  public final TextView userNameText;

  /**
   * Only stores the references and checks nothing itself; bind is the path that proves every view
   * exists, so a direct caller must supply non-null views.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SettingInfoView accountText, @NonNull ImageView authStatusImage,
      @NonNull SettingInfoView autoDistributedText, @NonNull SettingInfoView callNumberView,
      @NonNull SettingInfoView callRecordView, @NonNull SettingInfoView defaultCallWayView,
      @NonNull TextView departmentNameText, @NonNull TextView forbiddenAccountText,
      @NonNull SettingInfoView logoutText, @NonNull TextView organNameText,
      @NonNull SettingInfoView pcEvokeAppCallText, @NonNull SettingInfoView settingText,
      @NonNull View topLine, @NonNull QMUIRadiusImageView userHeadImage,
      @NonNull TextView userNameText) {
    this.rootLayout = rootLayout;
    this.accountText = accountText;
    this.authStatusImage = authStatusImage;
    this.autoDistributedText = autoDistributedText;
    this.callNumberView = callNumberView;
    this.callRecordView = callRecordView;
    this.defaultCallWayView = defaultCallWayView;
    this.departmentNameText = departmentNameText;
    this.forbiddenAccountText = forbiddenAccountText;
    this.logoutText = logoutText;
    this.organNameText = organNameText;
    this.pcEvokeAppCallText = pcEvokeAppCallText;
    this.settingText = settingText;
    this.topLine = topLine;
    this.userHeadImage = userHeadImage;
    this.userNameText = userNameText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build layout params
    // for, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. attachToRoot stays
    // false and attaching is done by hand below, so bind receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the failing view. If
    // accountText and authStatusImage are found but autoDistributedText is not, the block exits
    // with id equal to R.id.autoDistributedText and the remaining twelve ids are never searched.
    missingId: {
      id = R.id.accountText;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. If the id has a view of another class, the assignment throws ClassCastException
      // instead of the missing-view error.
      SettingInfoView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.authStatusImage;
      ImageView authStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (authStatusImage == null) {
        break missingId;
      }

      id = R.id.autoDistributedText;
      SettingInfoView autoDistributedText = ViewBindings.findChildViewById(rootView, id);
      if (autoDistributedText == null) {
        break missingId;
      }

      id = R.id.callNumberView;
      SettingInfoView callNumberView = ViewBindings.findChildViewById(rootView, id);
      if (callNumberView == null) {
        break missingId;
      }

      id = R.id.callRecordView;
      SettingInfoView callRecordView = ViewBindings.findChildViewById(rootView, id);
      if (callRecordView == null) {
        break missingId;
      }

      id = R.id.defaultCallWayView;
      SettingInfoView defaultCallWayView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCallWayView == null) {
        break missingId;
      }

      id = R.id.departmentNameText;
      TextView departmentNameText = ViewBindings.findChildViewById(rootView, id);
      if (departmentNameText == null) {
        break missingId;
      }

      id = R.id.forbiddenAccountText;
      TextView forbiddenAccountText = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenAccountText == null) {
        break missingId;
      }

      id = R.id.logoutText;
      SettingInfoView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.organNameText;
      TextView organNameText = ViewBindings.findChildViewById(rootView, id);
      if (organNameText == null) {
        break missingId;
      }

      id = R.id.pcEvokeAppCallText;
      SettingInfoView pcEvokeAppCallText = ViewBindings.findChildViewById(rootView, id);
      if (pcEvokeAppCallText == null) {
        break missingId;
      }

      id = R.id.settingText;
      SettingInfoView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.userHeadImage;
      QMUIRadiusImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast then needs rootView itself to be
      // a ConstraintLayout, so a missing child is reported before a wrong root type.
      return new FragmentMineBinding((ConstraintLayout) rootView, accountText, authStatusImage,
          autoDistributedText, callNumberView, callRecordView, defaultCallWayView,
          departmentNameText, forbiddenAccountText, logoutText, organNameText, pcEvokeAppCallText,
          settingText, topLine, userHeadImage, userNameText);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
