/*
 * Binds the text input dialog layout, rooted in a LinearLayout, to its title, EditText, footer
 * row, footer line and cancel and OK texts. inflate creates the tree and delegates to bind. bind
 * resolves six children by id, reuses the root as rootLayout, and throws a NullPointerException
 * naming the first id it cannot find. Seven public fields plus the private root are filled once in
 * the constructor.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final LinearLayout dialogFooter;

  /**
   * Holds the same object as rootView, since bind takes the root itself rather than searching for
   * a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final View footerLine;

  @NonNull
  public final TextView okText;

  public DialogInputBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull EditText contentEdit, @NonNull LinearLayout dialogFooter,
      @NonNull LinearLayout rootLayout, @NonNull TextView dialogTitleText,
      @NonNull View footerLine, @NonNull TextView okText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentEdit = contentEdit;
    this.dialogFooter = dialogFooter;
    this.rootLayout = rootLayout;
    this.dialogTitleText = dialogTitleText;
    this.footerLine = footerLine;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is deferred to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. id is reassigned before each
    // search, so after a break it identifies the missing view.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      // The resource id is dialog_footer while the field is dialogFooter. A failure here reports
      // the underscored resource name.
      id = R.id.dialog_footer;
      LinearLayout dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for. This throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.dialogTitleText;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.footer_line;
      // Typed as a plain View, so any widget carrying this id is accepted.
      View footerLine = ViewBindings.findChildViewById(rootView, id);
      if (footerLine == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      return new DialogInputBinding((LinearLayout) rootView, cancelText, contentEdit, dialogFooter,
          rootLayout, dialogTitleText, footerLine, okText);
    }
    // getResourceName gives the full package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
