/*
 * Binds the image RecyclerView, info text and title view of layout_user_info_image, a layout added
 * directly into a parent view. inflate attaches the layout's views to the given ViewGroup and
 * binds that ViewGroup, so getRoot returns the caller's parent rather than a new view. bind can
 * also be used on its own with any view that already contains all three ids.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class LayoutUserInfoImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleView;

  public LayoutUserInfoImageBinding(@NonNull View rootView,
      @NonNull RecyclerView imageRecyclerView, @NonNull TextView infoText,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageRecyclerView = imageRecyclerView;
    this.infoText = infoText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoImageBinding inflate(LayoutInflater inflater,
      ViewGroup viewGroup) {
    // Null is rejected with a NullPointerException whose message is "parent", before any inflation
    // happens.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_user_info_image, viewGroup);
    return bind(viewGroup);
  }

  @NonNull
  public static LayoutUserInfoImageBinding bind(@NonNull View rootView) {
    int id;
    // The three ids are searched in the order imageRecyclerView, infoText, titleView. The first
    // one absent stops the search and is the one reported.
    missingId: {
      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so any container type can serve as the root.
      return new LayoutUserInfoImageBinding(rootView, imageRecyclerView, infoText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
