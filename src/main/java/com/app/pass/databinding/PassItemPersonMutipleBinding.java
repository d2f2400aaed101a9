/*
 * Wraps the pass_item_person_mutiple layout, whose root is itself a TextView. bind therefore does
 * no child lookup, and both fields refer to that same view.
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

public final class PassItemPersonMutipleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public PassItemPersonMutipleBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemPersonMutipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemPersonMutipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.pass_item_person_mutiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemPersonMutipleBinding bind(@NonNull View rootView) {
    // An explicit guard despite the NonNull annotation: a null argument fails here with the
    // message rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView raises ClassCastException at this cast.
    TextView textView = (TextView) rootView;
    return new PassItemPersonMutipleBinding(textView, textView);
  }
}
