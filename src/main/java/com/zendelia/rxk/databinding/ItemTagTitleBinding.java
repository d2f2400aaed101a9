/*
 * Binds a layout whose root is a single TextView and exposes it through two fields that hold the
 * same reference. inflate creates the view and passes it to bind. bind rejects null, casts the
 * root and wraps it. There are no child lookups, so the only failures are a null root or a root of
 * another type.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.rxk.R;

public final class ItemTagTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  /**
   * Both parameters are the same view when called from bind.
   */
  public ItemTagTitleBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a null parent combined with attachToParent true
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_tag_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagTitleBinding bind(@NonNull View rootView) {
    // The null check runs at run time because @NonNull alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-TextView root throws ClassCastException at this cast.
    TextView textView = (TextView) rootView;

    return new ItemTagTitleBinding((TextView) rootView, textView);
  }
}
