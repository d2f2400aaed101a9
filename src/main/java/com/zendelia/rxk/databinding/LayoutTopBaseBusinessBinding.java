/*
 * Exposes eight views of layout_top_base_business, including a FilterView and a SearchEditView,
 * under a LinearLayout root. inflate creates the tree and hands its root to bind. bind resolves
 * the eight children by id in declaration order and stops at the first one that is absent. The
 * holder's fields are final, so pointing at a different view means building a new binding.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.SearchEditView;
import com.zendelia.rxk.R;
import com.zendelia.rxk.view.FilterView;

public final class LayoutTopBaseBusinessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final FrameLayout listHeadLayout;

  @NonNull
  public final TextView pageTitleText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final SearchEditView topSearchView;

  @NonNull
  public final ConstraintLayout topTitleLayout;

  /**
   * The constructor only stores references and does not check that the views belong to rootView.
   * bind is the path that takes every child from rootView's tree.
   */
  public LayoutTopBaseBusinessBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull ImageView backImage, @NonNull FilterView filterView,
      @NonNull FrameLayout listHeadLayout, @NonNull TextView pageTitleText,
      @NonNull ImageView searchImage, @NonNull SearchEditView topSearchView,
      @NonNull ConstraintLayout topTitleLayout) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.backImage = backImage;
    this.filterView = filterView;
    this.listHeadLayout = listHeadLayout;
    this.pageTitleText = pageTitleText;
    this.searchImage = searchImage;
    this.topSearchView = topSearchView;
    this.topTitleLayout = topTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBaseBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBaseBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned View is the layout root rather than the parent.
    // Adding it to the parent happens separately below; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_top_base_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBaseBusinessBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error names: addImage, backImage, filterView,
    // listHeadLayout, pageTitleText, searchImage, topSearchView, topTitleLayout. For example, if
    // both searchImage and topTitleLayout are absent, only searchImage is reported.
    missingId: {
      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.filterView;
      // filterView and topSearchView must be the project's own view types. A view of another type
      // under these ids fails with ClassCastException on assignment.
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.listHeadLayout;
      FrameLayout listHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (listHeadLayout == null) {
        break missingId;
      }

      id = R.id.pageTitleText;
      TextView pageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleText == null) {
        break missingId;
      }

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.topSearchView;
      SearchEditView topSearchView = ViewBindings.findChildViewById(rootView, id);
      if (topSearchView == null) {
        break missingId;
      }

      id = R.id.topTitleLayout;
      ConstraintLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutTopBaseBusinessBinding((LinearLayout) rootView, addImage, backImage,
          filterView, listHeadLayout, pageTitleText, searchImage, topSearchView, topTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
