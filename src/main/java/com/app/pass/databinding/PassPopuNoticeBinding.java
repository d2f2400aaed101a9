/*
 * Wraps the pass_popu_notice layout, a LinearLayout with one TextView. bind looks up the text view
 * and exposes the root twice, as rootView and as rootLayout.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class PassPopuNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout rootLayout;

  public PassPopuNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassPopuNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassPopuNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation; addView below does it on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pass_popu_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassPopuNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentText is the only child looked up, and a null result breaks out to the exception
      // with its id.
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // rootLayout is not looked up by id: it is the root view itself, cast to LinearLayout. Both
      // fields therefore hold the same object, and a root of another type throws
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new PassPopuNoticeBinding((LinearLayout) rootView, contentText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
