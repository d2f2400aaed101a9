/*
 * Wraps activity_personal_info, exposing its avatar image, the infoLayout ConstraintLayout and the
 * name and status texts under a LinearLayout root. inflate passes the inflated root to bind. bind
 * looks the four views up in field order and throws, naming the id, at the first one missing.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import com.app.common.view.QMUIRadiusImageView;
import com.zendelia.rxk.R;

/**
 * Binds activity_personal_info: the avatar and the row that opens the real-name certification.
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Unlike the children, rootView is not looked up; it is the view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView userHeadImage;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  /**
   * The public constructor takes the views as given, with no checks; only bind ties them to one
   * inflated root.
   */
  public ActivityPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView userHeadImage,
      @NonNull ConstraintLayout infoLayout,
      @NonNull TextView nameText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.userHeadImage = userHeadImage;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the exception after the labeled block name the view
      // that was not found. For example, it names statusText when only that view is absent.
      id = R.id.userHeadImage;
      QMUIRadiusImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ActivityPersonalInfoBinding((LinearLayout) rootView, userHeadImage, infoLayout, nameText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, so a layout out of step
    // with these fields fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
