/*
 * Wraps pass_item_department_title, whose root view is itself the title TextView, so the binding
 * needs no child lookup. inflate hands the inflated root to bind, which casts it once and stores
 * it as both root and titleText.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.pass.R;

/**
 * Binds R.layout.pass_item_department_title, a single TextView that is both root and titleText.
 */
public final class PassItemDepartmentTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private PassItemDepartmentTitleBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemDepartmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemDepartmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pass_item_department_title, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemDepartmentTitleBinding bind(@NonNull View rootView) {
    // This is the only check made; a root that is not a TextView fails at the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PassItemDepartmentTitleBinding((TextView) rootView, (TextView) rootView);
  }
}
