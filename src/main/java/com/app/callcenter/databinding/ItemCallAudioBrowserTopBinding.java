/*
 * Gives typed access to the item_call_audio_browser_top layout, whose root is itself a TextView
 * with no children to find. bind does no id lookups: it casts the root and stores that one view in
 * both fields. As a result, rootView and topText always refer to the same object.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.callcenter.R;

public final class ItemCallAudioBrowserTopBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView topText;

  public ItemCallAudioBrowserTopBinding(@NonNull TextView rootView, @NonNull TextView topText) {
    this.rootView = rootView;
    this.topText = topText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallAudioBrowserTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallAudioBrowserTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so root stays the inflated
    // TextView, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_audio_browser_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallAudioBrowserTopBinding bind(@NonNull View rootView) {
    // This is the only check in bind, so a null root gives a NullPointerException with the message
    // rootView instead of a lookup error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so this cast throws ClassCastException if the layout's
    // root is not a TextView.
    TextView topText = (TextView) rootView;

    return new ItemCallAudioBrowserTopBinding((TextView) rootView, topText);
  }
}
