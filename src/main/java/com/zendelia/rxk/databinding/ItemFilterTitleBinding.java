/*
 * Binds the item_filter_title layout: a LinearLayout root with filterImage and filterTitleText.
 * Either inflate overload creates the root and passes it to bind. bind finds both children by id
 * before building the binding and throws naming the first one absent.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemFilterTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView filterTitleText;

  public ItemFilterTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterImage,
      @NonNull TextView filterTitleText) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.filterTitleText = filterTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so parent supplies only layout params. When
    // attachToParent is true, the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // filterImage is checked first, so if both children are missing, the message names
      // filterImage only.
      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterTitleText;
      TextView filterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new ItemFilterTitleBinding((LinearLayout) rootView, filterImage, filterTitleText);
    }
    // The id left from the failed lookup is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
