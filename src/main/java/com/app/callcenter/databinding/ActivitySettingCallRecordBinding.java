/*
 * Binds the activity_setting_call_record layout, a LinearLayout root, to five required
 * SettingInfoView children. inflate builds the view tree, then bind looks up each child by id in a
 * set order and passes them, with the cast root, to the constructor. The first missing id aborts
 * binding with a NullPointerException carrying that id's resource name.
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

/**
 * Bundle class for layout file R.layout.activity_setting_call_record.
 */
@SuppressWarnings("unchecked")
public final class ActivitySettingCallRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SettingInfoView audioFolderView;

  @NonNull
  public final SettingInfoView lyAutoUpload;

  @NonNull
  public final SettingInfoView lyPermGuide;

  @NonNull
  public final SettingInfoView lyRecordPerm;

  @NonNull
  public final SettingInfoView lyWaitUpload;

  /**
   * All five child parameters share one type, so only their position ties each one to its field;
   * the constructor does no null checks of its own.
   */
  public ActivitySettingCallRecordBinding(@NonNull LinearLayout root,
      @NonNull SettingInfoView audioFolderView, @NonNull SettingInfoView lyAutoUpload,
      @NonNull SettingInfoView lyPermGuide, @NonNull SettingInfoView lyRecordPerm,
      @NonNull SettingInfoView lyWaitUpload) {
    this.root = root;
    this.audioFolderView = audioFolderView;
    this.lyAutoUpload = lyAutoUpload;
    this.lyPermGuide = lyPermGuide;
    this.lyRecordPerm = lyRecordPerm;
    this.lyWaitUpload = lyWaitUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether addView runs after inflation. It is never passed to the
   * inflater, which keeps the tree detached.
   */
  @NonNull
  public static ActivitySettingCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCallRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order audioFolderView, lyAutoUpload, lyPermGuide, lyRecordPerm,
    // lyWaitUpload. With lyPermGuide and lyWaitUpload both missing, the third lookup breaks and
    // only lyPermGuide is reported.
    missingId: {
      id = R.id.audioFolderView;
      SettingInfoView audioFolderView = ViewBindings.findChildViewById(rootView, id);
      if (audioFolderView == null) {
        break missingId;
      }

      id = R.id.lyAutoUpload;
      SettingInfoView lyAutoUpload = ViewBindings.findChildViewById(rootView, id);
      if (lyAutoUpload == null) {
        break missingId;
      }

      id = R.id.lyPermGuide;
      SettingInfoView lyPermGuide = ViewBindings.findChildViewById(rootView, id);
      if (lyPermGuide == null) {
        break missingId;
      }

      id = R.id.lyRecordPerm;
      SettingInfoView lyRecordPerm = ViewBindings.findChildViewById(rootView, id);
      if (lyRecordPerm == null) {
        break missingId;
      }

      id = R.id.lyWaitUpload;
      SettingInfoView lyWaitUpload = ViewBindings.findChildViewById(rootView, id);
      if (lyWaitUpload == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after every child
      // has already been found.
      return new ActivitySettingCallRecordBinding((LinearLayout) rootView, audioFolderView,
          lyAutoUpload, lyPermGuide, lyRecordPerm, lyWaitUpload);
    }
    // Reached only through a break, so id holds the first unresolved child id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
