/*
 * View binding for the city picker dialog layout: inflate or bind finds the province, city and
 * area lists and the ok and cancel texts under the root and keeps them as fields, failing at once
 * if any is absent.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

/**
 * Binds R.layout.pass_dialog_city_picker, whose root LinearLayout is also the rootLayout field.
 */
public final class PassDialogCityPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView areaRecyclerView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final RecyclerView provinceRecyclerView;

  private PassDialogCityPickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull RecyclerView areaRecyclerView, @NonNull TextView cancelText, @NonNull RecyclerView cityRecyclerView, @NonNull TextView okText, @NonNull RecyclerView provinceRecyclerView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.areaRecyclerView = areaRecyclerView;
    this.cancelText = cancelText;
    this.cityRecyclerView = cityRecyclerView;
    this.okText = okText;
    this.provinceRecyclerView = provinceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not generated from any container.
   */
  @NonNull
  public static PassDialogCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassDialogCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params and the view is
    // added by hand below; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.pass_dialog_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassDialogCityPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.areaRecyclerView;
      RecyclerView areaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (areaRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.cityRecyclerView;
      RecyclerView cityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityRecyclerView == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.provinceRecyclerView;
      RecyclerView provinceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (provinceRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for both root fields; binding any other view type throws
      // ClassCastException.
      return new PassDialogCityPickerBinding((LinearLayout) rootView, (LinearLayout) rootView, areaRecyclerView, cancelText, cityRecyclerView, okText, provinceRecyclerView);
    }
    // Turns the id into its resource name for the message; the failure is a NullPointerException,
    // not a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
