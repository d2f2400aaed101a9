/*
 * Wraps the item_contact_add layout, whose root is itself a CenterDrawableTextView, so rootView
 * and textView end up as the same object. Both inflate overloads end in bind, which checks for
 * null and then casts.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.base.view.CenterDrawableTextView;
import com.zendelia.rxk.R;

public final class ItemContactAddBinding implements ViewBinding {
  @NonNull
  public final CenterDrawableTextView rootView;

  @NonNull
  public final CenterDrawableTextView textView;

  public ItemContactAddBinding(@NonNull CenterDrawableTextView rootView,
      @NonNull CenterDrawableTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CenterDrawableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout params. Attaching is
    // done by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here. The root cast serves as the text view, and a root of any
    // other type throws ClassCastException.
    CenterDrawableTextView textView = (CenterDrawableTextView) rootView;

    return new ItemContactAddBinding((CenterDrawableTextView) rootView, textView);
  }
}
