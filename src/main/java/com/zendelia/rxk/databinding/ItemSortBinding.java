/*
 * Exposes a row layout whose LinearLayout root holds three AppCompatTextView children: titleText,
 * tvAsc and tvDesc. The inflate overloads produce the view tree and pass it to bind. bind finds
 * the children in that order, stops at the first absent one and reports it by resource name. The
 * binding only keeps these references.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvAsc;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * The constructor trusts its arguments; the null checks happen in bind before this is called.
   */
  public ItemSortBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView tvAsc, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tvAsc = tvAsc;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params are built from the root's XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // A view found under one of these ids but of a type that is not AppCompatTextView throws
    // ClassCastException at the assignment, because the lookup's result is cast to the declared
    // type.
    missingId: {
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvAsc;
      AppCompatTextView tvAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvAsc == null) {
        break missingId;
      }

      // If titleText and tvAsc exist but tvDesc does not, id still holds R.id.tvDesc when the
      // break fires.
      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSortBinding((LinearLayout) rootView, titleText, tvAsc, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
