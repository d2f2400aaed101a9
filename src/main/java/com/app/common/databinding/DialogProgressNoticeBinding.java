/*
 * Binds the progress result dialog layout, rooted in a LinearLayout, to four text views: close,
 * success count, failed count and reason. Each inflate overload produces a root and hands it to
 * bind. bind resolves the children in declaration order and throws a NullPointerException naming
 * the first missing one, or builds the instance with every field set.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class DialogProgressNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView failedNumText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView successNumText;

  public DialogProgressNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView closeText,
      @NonNull TextView failedNumText, @NonNull TextView reasonText,
      @NonNull TextView successNumText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.failedNumText = failedNumText;
    this.reasonText = reasonText;
    this.successNumText = successNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The returned root is unattached and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id pointing at the child that was not
    // found. For example, a missing reasonText leaves id equal to R.id.reasonText.
    missingId: {
      id = R.id.closeText;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.failedNumText;
      TextView failedNumText = ViewBindings.findChildViewById(rootView, id);
      if (failedNumText == null) {
        break missingId;
      }

      id = R.id.reasonText;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.successNumText;
      TextView successNumText = ViewBindings.findChildViewById(rootView, id);
      if (successNumText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new DialogProgressNoticeBinding((LinearLayout) rootView, closeText, failedNumText,
          reasonText, successNumText);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
