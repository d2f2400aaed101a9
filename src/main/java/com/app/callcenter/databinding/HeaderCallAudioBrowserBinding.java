/*
 * Wraps the header_call_audio_browser layout, whose root is itself a RecyclerView, in a binding.
 * Inflation goes through bind like the other bindings, but here bind does no child lookup and
 * cannot fail on a missing id.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.callcenter.R;

public final class HeaderCallAudioBrowserBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Same object as rootView, since the layout's only bound view is its root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public HeaderCallAudioBrowserBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCallAudioBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCallAudioBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_call_audio_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCallAudioBrowserBinding bind(@NonNull View rootView) {
    // Explicit check for a null root; the message names the parameter rather than a layout id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast without a check: a root that is not a RecyclerView throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new HeaderCallAudioBrowserBinding((RecyclerView) rootView, recyclerView);
  }
}
