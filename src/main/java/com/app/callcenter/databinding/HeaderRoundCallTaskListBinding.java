/*
 * Gives typed access to the views of the header_round_call_task_list layout, so callers never look
 * up its nine child views by id themselves. Both inflate overloads create the view tree and pass
 * it to bind. bind finds each child by id in a fixed order and builds the instance from them, and
 * it can also be called on a tree inflated elsewhere. Every field is set once in the constructor
 * and never changes, so one instance stays tied to one view tree.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.view.CenterDrawableTextView;
import com.app.callcenter.R;
import com.app.common.view.SearchEditView;

public final class HeaderRoundCallTaskListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final CenterDrawableTextView filterText;

  @NonNull
  public final TextView pageTitleText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final CenterDrawableTextView statusText;

  @NonNull
  public final SearchEditView topSearchView;

  @NonNull
  public final ConstraintLayout topTitleLayout;

  /**
   * Stores the views exactly as bind found them and does no checking of its own, so a caller using
   * it directly must pass views from the same tree.
   */
  public HeaderRoundCallTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImage, @NonNull ImageView backImage,
      @NonNull ConstraintLayout filterLayout, @NonNull CenterDrawableTextView filterText,
      @NonNull TextView pageTitleText, @NonNull ImageView searchImage,
      @NonNull CenterDrawableTextView statusText, @NonNull SearchEditView topSearchView,
      @NonNull ConstraintLayout topTitleLayout) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.backImage = backImage;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.pageTitleText = pageTitleText;
    this.searchImage = searchImage;
    this.statusText = statusText;
    this.topSearchView = topSearchView;
    this.topTitleLayout = topTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRoundCallTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container to produce
    // params for, and the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRoundCallTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below so that root stays the inflated view rather than the parent, which
    // inflate returns when it attaches. A true attachToParent needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.header_round_call_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRoundCallTaskListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out of this labeled block leaves it holding
    // the first view not found, and the later lookups are skipped. For example, if addImage is
    // found but backImage is not, the block exits with id equal to R.id.backImage.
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

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterText;
      CenterDrawableTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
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

      id = R.id.statusText;
      CenterDrawableTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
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

      // Reached only when all nine lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, or it throws ClassCastException.
      return new HeaderRoundCallTaskListBinding((LinearLayout) rootView, addImage, backImage,
          filterLayout, filterText, pageTitleText, searchImage, statusText, topSearchView,
          topTitleLayout);
    }
    // Converts the numeric id to its resource name so the exception names the missing view, for
    // example one ending in id/backImage in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
