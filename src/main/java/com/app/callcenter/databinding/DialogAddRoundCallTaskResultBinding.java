/*
 * Binds the views of the add-round-call-task-result dialog layout to typed final fields. Both
 * inflate overloads end in bind, which searches for each required child by ID in a fixed order. It
 * either builds the binding from all of them or throws on the first one that is absent. Each call
 * to bind repeats the lookups on the view it is given.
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

public final class DialogAddRoundCallTaskResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final LinearLayout dialogFooter;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView failedNoticeText;

  @NonNull
  public final TextView failedText;

  @NonNull
  public final View footerLine;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView titleText;

  public DialogAddRoundCallTaskResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView okButton, @NonNull LinearLayout dialogFooter,
      @NonNull LinearLayout contentLayout, @NonNull TextView failedNoticeText,
      @NonNull TextView failedText, @NonNull View footerLine, @NonNull TextView successText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.dialogFooter = dialogFooter;
    this.contentLayout = contentLayout;
    this.failedNoticeText = failedNoticeText;
    this.failedText = failedText;
    this.footerLine = footerLine;
    this.successText = successText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddRoundCallTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddRoundCallTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root without adding it. addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_round_call_task_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRoundCallTaskResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the IDs here: cancelButton and okButton are found under
      // btn_dialog_cancel and btn_dialog_ok.
      id = R.id.btn_dialog_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.dialog_footer;
      LinearLayout dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      // The root itself is reused as contentLayout with no lookup, so this step never takes the
      // missing-view path. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.failedNoticeText;
      TextView failedNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (failedNoticeText == null) {
        break missingId;
      }

      id = R.id.failedText;
      TextView failedText = ViewBindings.findChildViewById(rootView, id);
      if (failedText == null) {
        break missingId;
      }

      id = R.id.footer_line;
      View footerLine = ViewBindings.findChildViewById(rootView, id);
      if (footerLine == null) {
        break missingId;
      }

      id = R.id.successText;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups found a view. The assigned types come
      // from the generic findChildViewById, so a view of the wrong class under one of these IDs
      // fails with ClassCastException at its assignment instead.
      return new DialogAddRoundCallTaskResultBinding((LinearLayout) rootView, cancelButton, okButton,
          dialogFooter, contentLayout, failedNoticeText, failedText, footerLine, successText,
          titleText);
    }
    // For example, if both buttons and dialog_footer were found but failedNoticeText was not, id
    // is R.id.failedNoticeText and the message names that view. The remaining four lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
