/*
 * Binds the activity_round_call_operation layout, a LinearLayout root, to eleven required
 * children: six TextViews, three LinearLayouts, a divider View and an EditText. inflate produces
 * the tree, and bind resolves every child by id in a fixed order, storing them in final public
 * fields through the constructor. If any child is absent, bind stops at the first gap and throws a
 * NullPointerException whose message carries that view's resource name, so bind never returns a
 * partly filled binding.
 */
package com.app.callcenter.databinding;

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

import com.app.callcenter.R;

/**
 * Bundle class for layout file R.layout.activity_round_call_operation.
 */
@SuppressWarnings("unchecked")
public final class ActivityRoundCallOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView addPhoneNumberText;

  @NonNull
  public final TextView cancleText;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final LinearLayout completeTimeLayout;

  @NonNull
  public final TextView completeTimeText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final LinearLayout phoneNumberDetailLayout;

  @NonNull
  public final LinearLayout staffLayout;

  @NonNull
  public final TextView staffText;

  /**
   * Typed as EditText rather than TextView, which gives callers its editable-text API.
   */
  @NonNull
  public final EditText taskNameText;

  public ActivityRoundCallOperationBinding(@NonNull LinearLayout root,
      @NonNull TextView addPhoneNumberText, @NonNull TextView cancleText,
      @NonNull TextView commitText, @NonNull LinearLayout completeTimeLayout,
      @NonNull TextView completeTimeText, @NonNull View dividerLine, @NonNull TextView numberText,
      @NonNull LinearLayout phoneNumberDetailLayout, @NonNull LinearLayout staffLayout,
      @NonNull TextView staffText, @NonNull EditText taskNameText) {
    this.root = root;
    this.addPhoneNumberText = addPhoneNumberText;
    this.cancleText = cancleText;
    this.commitText = commitText;
    this.completeTimeLayout = completeTimeLayout;
    this.completeTimeText = completeTimeText;
    this.dividerLine = dividerLine;
    this.numberText = numberText;
    this.phoneNumberDetailLayout = phoneNumberDetailLayout;
    this.staffLayout = staffLayout;
    this.staffText = staffText;
    this.taskNameText = taskNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRoundCallOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoundCallOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root always comes back detached and
    // is added with addView only on request. A true flag with a null parent throws from that call.
    View root = inflater.inflate(R.layout.activity_round_call_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoundCallOperationBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved; the code after the block relies on it to report
    // which view was missing.
    int id;
    // Checks run alphabetically by id name. A layout missing both commitText and staffText reports
    // commitText, because the break happens there first.
    missingId: {
      id = R.id.addPhoneNumberText;
      TextView addPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumberText == null) {
        break missingId;
      }

      id = R.id.cancleText;
      TextView cancleText = ViewBindings.findChildViewById(rootView, id);
      if (cancleText == null) {
        break missingId;
      }

      id = R.id.commitText;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.completeTimeLayout;
      LinearLayout completeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeTimeLayout == null) {
        break missingId;
      }

      id = R.id.completeTimeText;
      TextView completeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (completeTimeText == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.phoneNumberDetailLayout;
      LinearLayout phoneNumberDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDetailLayout == null) {
        break missingId;
      }

      id = R.id.staffLayout;
      LinearLayout staffLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffLayout == null) {
        break missingId;
      }

      id = R.id.staffText;
      TextView staffText = ViewBindings.findChildViewById(rootView, id);
      if (staffText == null) {
        break missingId;
      }

      id = R.id.taskNameText;
      EditText taskNameText = ViewBindings.findChildViewById(rootView, id);
      if (taskNameText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a LinearLayout fails the
      // cast with a ClassCastException.
      return new ActivityRoundCallOperationBinding((LinearLayout) rootView, addPhoneNumberText,
          cancleText, commitText, completeTimeLayout, completeTimeText, dividerLine, numberText,
          phoneNumberDetailLayout, staffLayout, staffText, taskNameText);
    }
    // This is reachable only through a break, so id here is a real layout id and getResourceName
    // yields its full package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
