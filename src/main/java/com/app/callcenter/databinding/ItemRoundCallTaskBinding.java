/*
 * Holds typed references to the fifteen required child views of the item_round_call_task layout.
 * Both inflate methods end in bind, which resolves each view by id in a fixed order and builds the
 * holder around the ConstraintLayout root. Views that are only read or changed through the item go
 * through these fields, so the layout and this class must keep the same ids and view types. If any
 * id is absent, bind stops at the first gap, and no holder exists for that view tree.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

public final class ItemRoundCallTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomMarginView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView hasCallNumberText;

  /**
   * A nested ConstraintLayout inside the item; it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final TextView noCallNumberText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView taskCompleteTimeText;

  @NonNull
  public final TextView taskCreateTimeText;

  @NonNull
  public final TextView taskNameText;

  @NonNull
  public final TextView taskStatusText;

  @NonNull
  public final TextView totalNumberText;

  @NonNull
  public final TextView userFlagText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userPhoneText;

  public ItemRoundCallTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMarginView, @NonNull TextView deleteText, @NonNull TextView editText,
      @NonNull TextView hasCallNumberText, @NonNull ConstraintLayout layout1,
      @NonNull TextView noCallNumberText, @NonNull ImageView statusImage,
      @NonNull TextView taskCompleteTimeText, @NonNull TextView taskCreateTimeText,
      @NonNull TextView taskNameText, @NonNull TextView taskStatusText,
      @NonNull TextView totalNumberText, @NonNull TextView userFlagText,
      @NonNull TextView userNameText, @NonNull TextView userPhoneText) {
    this.rootView = rootView;
    this.bottomMarginView = bottomMarginView;
    this.deleteText = deleteText;
    this.editText = editText;
    this.hasCallNumberText = hasCallNumberText;
    this.layout1 = layout1;
    this.noCallNumberText = noCallNumberText;
    this.statusImage = statusImage;
    this.taskCompleteTimeText = taskCompleteTimeText;
    this.taskCreateTimeText = taskCreateTimeText;
    this.taskNameText = taskNameText;
    this.taskStatusText = taskStatusText;
    this.totalNumberText = totalNumberText;
    this.userFlagText = userFlagText;
    this.userNameText = userNameText;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundCallTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundCallTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the item root, not the parent, comes back for bind; the
    // parent is used only to build layout parameters.
    View root = inflater.inflate(R.layout.item_round_call_task, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundCallTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the view being searched for, so after a break it holds the first absent id in this
    // order. For example, a layout lacking both layout1 and userPhoneText reports layout1.
    missingId: {
      id = R.id.bottomMarginView;
      View bottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginView == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hasCallNumberText;
      TextView hasCallNumberText = ViewBindings.findChildViewById(rootView, id);
      if (hasCallNumberText == null) {
        break missingId;
      }

      id = R.id.layout1;
      // findChildViewById searches below rootView and skips rootView itself, so this finds the
      // nested layout rather than the item root.
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.noCallNumberText;
      TextView noCallNumberText = ViewBindings.findChildViewById(rootView, id);
      if (noCallNumberText == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.taskCompleteTimeText;
      TextView taskCompleteTimeText = ViewBindings.findChildViewById(rootView, id);
      if (taskCompleteTimeText == null) {
        break missingId;
      }

      id = R.id.taskCreateTimeText;
      TextView taskCreateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (taskCreateTimeText == null) {
        break missingId;
      }

      id = R.id.taskNameText;
      TextView taskNameText = ViewBindings.findChildViewById(rootView, id);
      if (taskNameText == null) {
        break missingId;
      }

      id = R.id.taskStatusText;
      TextView taskStatusText = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusText == null) {
        break missingId;
      }

      id = R.id.totalNumberText;
      TextView totalNumberText = ViewBindings.findChildViewById(rootView, id);
      if (totalNumberText == null) {
        break missingId;
      }

      id = R.id.userFlagText;
      TextView userFlagText = ViewBindings.findChildViewById(rootView, id);
      if (userFlagText == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userPhoneText;
      TextView userPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneText == null) {
        break missingId;
      }

      // All fifteen lookups passed; the root cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new ItemRoundCallTaskBinding((ConstraintLayout) rootView, bottomMarginView, deleteText,
          editText, hasCallNumberText, layout1, noCallNumberText, statusImage, taskCompleteTimeText,
          taskCreateTimeText, taskNameText, taskStatusText, totalNumberText, userFlagText,
          userNameText, userPhoneText);
    }
    // Converts the numeric id to its package:type/entry resource name so the message is readable;
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
