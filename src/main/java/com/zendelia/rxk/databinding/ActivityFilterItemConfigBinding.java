/*
 * Binds the filter item configuration layout: a LinearLayout root with two RecyclerViews, a count
 * TextView, an OK TextView and a SearchEditView from the app's common view package. inflate builds
 * the tree and delegates to bind. bind resolves the five children in field order and throws on the
 * first one missing. The binding only holds references; filling or reacting to these views is left
 * to its users.
 */
package com.zendelia.rxk.databinding;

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

import com.app.common.view.SearchEditView;
import com.zendelia.rxk.R;

public final class ActivityFilterItemConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both lists share the RecyclerView type, so only the ID distinguishes addedItemRecyclerView
   * from notAddedItemRecyclerView.
   */
  @NonNull
  public final RecyclerView addedItemRecyclerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView notAddedItemRecyclerView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final SearchEditView searchView;

  /**
   * Argument order matches bind's lookup order; swapping the two RecyclerView or the two TextView
   * arguments would compile but bind the wrong views.
   */
  public ActivityFilterItemConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addedItemRecyclerView, @NonNull TextView countText,
      @NonNull RecyclerView notAddedItemRecyclerView, @NonNull TextView okText,
      @NonNull SearchEditView searchView) {
    this.rootView = rootView;
    this.addedItemRecyclerView = addedItemRecyclerView;
    this.countText = countText;
    this.notAddedItemRecyclerView = notAddedItemRecyclerView;
    this.okText = okText;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterItemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterItemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does, only for attachToParent true with a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_filter_item_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterItemConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If addedItemRecyclerView is found but countText is not, the break at countText leaves id =
      // R.id.countText, and the remaining three views are never looked up.
      id = R.id.addedItemRecyclerView;
      RecyclerView addedItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addedItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.notAddedItemRecyclerView;
      RecyclerView notAddedItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notAddedItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchEditView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a different root type fails here with
      // ClassCastException.
      return new ActivityFilterItemConfigBinding((LinearLayout) rootView, addedItemRecyclerView,
          countText, notAddedItemRecyclerView, okText, searchView);
    }
    // Reached only through a break, so id names the first view in lookup order that bind could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
