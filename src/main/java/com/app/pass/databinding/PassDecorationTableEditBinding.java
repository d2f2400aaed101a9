/*
 * Binds the pass_decoration_table_edit layout, whose root is a LinearLayout holding a FrameLayout
 * and a recycler view. inflate creates that root on its own, adds it to a parent only when asked,
 * and binds it. bind finds the two children by id and casts the root.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class PassDecorationTableEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RecyclerView indicatorRecyclerView;

  public PassDecorationTableEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull RecyclerView indicatorRecyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.indicatorRecyclerView = indicatorRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDecorationTableEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned binding's root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassDecorationTableEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches the root; parent, when given,
    // only supplies layout params. Passing attachToParent as true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.pass_decoration_table_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassDecorationTableEditBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.indicatorRecyclerView;
      RecyclerView indicatorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PassDecorationTableEditBinding((LinearLayout) rootView, containerLayout,
          indicatorRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
