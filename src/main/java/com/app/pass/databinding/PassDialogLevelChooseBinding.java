/*
 * View binding for the level choice dialog layout: bind looks up the title, the content row and
 * the ok and cancel texts by id below the root, keeps them as final fields, and throws if any of
 * the four is absent.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

/**
 * Binds R.layout.pass_dialog_level_choose: a title, a row that holds one list per level, and cancel and ok buttons.
 */
public final class PassDialogLevelChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * The binding only finds this row; it adds no children to it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  private PassDialogLevelChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText, @NonNull LinearLayout contentLayout, @NonNull TextView okText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentLayout = contentLayout;
    this.okText = okText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDialogLevelChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassDialogLevelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when asked; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.pass_dialog_level_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassDialogLevelChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown; the first missing one breaks out with id still set to it.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a LinearLayout throws ClassCastException here.
      return new PassDialogLevelChooseBinding((LinearLayout) rootView, cancelText, contentLayout, okText, titleText);
    }
    // Reports the missing view by resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
