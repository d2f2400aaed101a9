/*
 * Gives typed access to the header_wait_upload_record layout: a LinearLayout root with four
 * TextView children. inflate builds the tree and passes it to bind. bind looks the four children
 * up by id in order and stops at the first absent one, throwing with its resource name. All fields
 * are final and non-null once construction succeeds.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class HeaderWaitUploadRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView matchingText;

  @NonNull
  public final TextView noMatchingText;

  @NonNull
  public final TextView waitNumText;

  public HeaderWaitUploadRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteText, @NonNull TextView matchingText,
      @NonNull TextView noMatchingText, @NonNull TextView waitNumText) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.matchingText = matchingText;
    this.noMatchingText = noMatchingText;
    this.waitNumText = waitNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWaitUploadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWaitUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but adding the view by hand keeps root as the inflated view. With
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.header_wait_upload_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWaitUploadRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found.
    // For example, with deleteText present and matchingText absent, id ends as R.id.matchingText.
    missingId: {
      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.matchingText;
      TextView matchingText = ViewBindings.findChildViewById(rootView, id);
      if (matchingText == null) {
        break missingId;
      }

      id = R.id.noMatchingText;
      TextView noMatchingText = ViewBindings.findChildViewById(rootView, id);
      if (noMatchingText == null) {
        break missingId;
      }

      // The field waitNumText is filled from the id tv_wait_num, so the names differ. A missing
      // view here is reported under tv_wait_num.
      id = R.id.tv_wait_num;
      TextView waitNumText = ViewBindings.findChildViewById(rootView, id);
      if (waitNumText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires a LinearLayout root.
      return new HeaderWaitUploadRecordBinding((LinearLayout) rootView, deleteText, matchingText,
          noMatchingText, waitNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
