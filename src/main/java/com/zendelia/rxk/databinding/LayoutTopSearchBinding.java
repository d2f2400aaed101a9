/*
 * Binds layout_top_search, a LinearLayout root holding a back ImageView and a SearchEditView.
 * inflate builds the tree without attaching it, adds the root to the parent only when asked, and
 * passes the root to bind. bind resolves backImage, then searchView, and builds the holder only
 * when both exist.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.SearchEditView;
import com.zendelia.rxk.R;

public final class LayoutTopSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final SearchEditView searchView;

  public LayoutTopSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull SearchEditView searchView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. With true it would return
    // parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.layout_top_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break the code below reads the id that
    // failed. For example, with backImage present and searchView absent, the message names
    // searchView.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchEditView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new LayoutTopSearchBinding((LinearLayout) rootView, backImage, searchView);
    }
    // getResourceName converts the int id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
