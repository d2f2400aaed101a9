/*
 * Wraps the views of the dialog_advanced_filter layout so callers reach them through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, or a caller passes an already inflated tree straight to bind. bind looks up seven required
 * children by id in a fixed order and builds the binding only when all of them are found. The
 * first one it cannot find stops the lookups and is reported as a NullPointerException naming that
 * id.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.GridTitleRecyclerView;
import com.zendelia.rxk.R;

public final class DialogAdvancedFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addFilterText;

  @NonNull
  public final GridTitleRecyclerView concatTypeRecyclerView;

  @NonNull
  public final GridTitleRecyclerView customerStatusRecyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GridTitleRecyclerView rangeRecyclerView;

  @NonNull
  public final AppCompatTextView resetText;

  @NonNull
  public final AppCompatTextView sureText;

  public DialogAdvancedFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView addFilterText,
      @NonNull GridTitleRecyclerView concatTypeRecyclerView,
      @NonNull GridTitleRecyclerView customerStatusRecyclerView, @NonNull FrameLayout frameLayout,
      @NonNull GridTitleRecyclerView rangeRecyclerView, @NonNull AppCompatTextView resetText,
      @NonNull AppCompatTextView sureText) {
    this.rootView = rootView;
    this.addFilterText = addFilterText;
    this.concatTypeRecyclerView = concatTypeRecyclerView;
    this.customerStatusRecyclerView = customerStatusRecyclerView;
    this.frameLayout = frameLayout;
    this.rangeRecyclerView = rangeRecyclerView;
    this.resetText = resetText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvancedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvancedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // while still returning the inflated root rather than parent itself; attaching, when asked
    // for, is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_advanced_filter, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvancedFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, while id still
    // holds the id just tried, so the exception below names exactly the view that was absent.
    missingId: {
      id = R.id.addFilterText;
      TextView addFilterText = ViewBindings.findChildViewById(rootView, id);
      if (addFilterText == null) {
        break missingId;
      }

      id = R.id.concatTypeRecyclerView;
      GridTitleRecyclerView concatTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (concatTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.customerStatusRecyclerView;
      GridTitleRecyclerView customerStatusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customerStatusRecyclerView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rangeRecyclerView;
      GridTitleRecyclerView rangeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rangeRecyclerView == null) {
        break missingId;
      }

      id = R.id.resetText;
      AppCompatTextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.sureText;
      AppCompatTextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // The cast runs only after all seven views are found; a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-id error.
      return new DialogAdvancedFilterBinding((LinearLayout) rootView, addFilterText,
          concatTypeRecyclerView, customerStatusRecyclerView, frameLayout, rangeRecyclerView,
          resetText, sureText);
    }
    // getResourceName gives the full package:type/entry name. For example, if the first three
    // lookups succeed and frameLayout is absent, id is left at R.id.frameLayout, the last three
    // lookups never run, and the message ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
