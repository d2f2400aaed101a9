/*
 * Exposes the three required children of the dialog_business_sort layout as typed fields under a
 * LinearLayout root. The inflate overloads create the tree and delegate to bind, and bind can also
 * wrap a tree built elsewhere. bind looks up each id in turn and either returns the full binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.view.MaxHeightRecyclerView;
import com.zendelia.rxk.R;

public final class DialogBusinessSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  /**
   * bind only requires that the view under R.id.sortRecyclerView is a MaxHeightRecyclerView or a
   * subclass, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView sortRecyclerView;

  @NonNull
  public final TextView titleText;

  public DialogBusinessSortBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull MaxHeightRecyclerView sortRecyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.sortRecyclerView = sortRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusinessSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit that
    // parent; attachment follows only on request.
    View root = inflater.inflate(R.layout.dialog_business_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusinessSortBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any of the three lookups breaks here with id set to that lookup, and no later
    // lookup runs.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.sortRecyclerView;
      MaxHeightRecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBusinessSortBinding((LinearLayout) rootView, dividerLine, sortRecyclerView,
          titleText);
    }
    // Resolving the id to its resource name makes the message readable, for example ending in
    // id/titleText when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
