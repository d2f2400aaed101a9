/*
 * Wraps the activity_record_premiss_guide layout, whose NestedScrollView root has no child views
 * bound. inflate creates the tree and passes it to bind, which rejects a null root and casts it.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.callcenter.R;

/**
 * Bundle class for layout file R.layout.activity_record_premiss_guide.
 */
@SuppressWarnings("unchecked")
public final class ActivityRecordPremissGuideBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  public ActivityRecordPremissGuideBinding(@NonNull NestedScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecordPremissGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordPremissGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_premiss_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordPremissGuideBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the @NonNull annotation does not stop a null at run
    // time; it fails fast with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRecordPremissGuideBinding((NestedScrollView) rootView);
  }
}
