/*
 * Binds the five required views of the layout_setting_info layout. Unlike an item binding, it
 * inflates straight into a caller-supplied parent. inflate adds the layout's views to that parent
 * and then binds the parent itself. bind looks up each child by id below that parent and fails on
 * the first one that is absent.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class LayoutSettingInfoBinding implements ViewBinding {
  /**
   * Refers to the parent that was passed to inflate or bind, not to a view created by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView requiredText;

  @NonNull
  public final TextView titleText;

  public LayoutSettingInfoBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull TextView infoText, @NonNull ImageView moreView, @NonNull TextView requiredText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.infoText = infoText;
    this.moreView = moreView;
    this.requiredText = requiredText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate has no null-parent variant; a null parent fails here with the message "parent"
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, because the root argument is
    // non-null, so they become children of the caller's container.
    inflater.inflate(R.layout.layout_setting_info, parent);
    // The parent itself becomes the binding root, so the lookups below search its children.
    return bind(parent);
  }

  @NonNull
  public static LayoutSettingInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.requiredText;
      TextView requiredText = ViewBindings.findChildViewById(rootView, id);
      if (requiredText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains all five children can serve as the root.
      return new LayoutSettingInfoBinding(rootView, dividerView, infoText, moreView, requiredText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
