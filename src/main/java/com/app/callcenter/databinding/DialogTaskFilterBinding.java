/*
 * Gives typed access to the views of the dialog_task_filter layout: a root LinearLayout, a divider
 * View, a GridTitleRecyclerView and eight TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind, and bind can also wrap a root the caller already has. bind resolves ten
 * children by id, in alphabetical order of their ids, and stops at the first missing one, throwing
 * with that id's resource name, so a binding it returns has every field non-null.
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
import com.app.common.view.GridTitleRecyclerView;

public final class DialogTaskFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final TextView staffText;

  @NonNull
  public final TextView startDateText;

  /**
   * Typed as GridTitleRecyclerView from com.app.common.view, so the view with this id must be of
   * that class for bind to succeed.
   */
  @NonNull
  public final GridTitleRecyclerView statusRecyclerView;

  @NonNull
  public final TextView timeTitleView;

  @NonNull
  public final TextView titleView;

  public DialogTaskFilterBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull TextView endDateText, @NonNull TextView okText, @NonNull TextView resetText,
      @NonNull TextView separatorText, @NonNull TextView staffText, @NonNull TextView startDateText,
      @NonNull GridTitleRecyclerView statusRecyclerView, @NonNull TextView timeTitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.endDateText = endDateText;
    this.okText = okText;
    this.resetText = resetText;
    this.separatorText = separatorText;
    this.staffText = staffText;
    this.startDateText = startDateText;
    this.statusRecyclerView = statusRecyclerView;
    this.timeTitleView = timeTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate step that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_task_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.separatorText;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      id = R.id.staffText;
      TextView staffText = ViewBindings.findChildViewById(rootView, id);
      if (staffText == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.statusRecyclerView;
      // The declared type acts as a cast on the generic result, so a view with this id that is not
      // a GridTitleRecyclerView throws ClassCastException here.
      GridTitleRecyclerView statusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statusRecyclerView == null) {
        break missingId;
      }

      id = R.id.timeTitleView;
      TextView timeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeed; casting the root throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogTaskFilterBinding((LinearLayout) rootView, dividerLine, endDateText, okText,
          resetText, separatorText, staffText, startDateText, statusRecyclerView, timeTitleView,
          titleView);
    }
    // For example, a layout missing both resetText and titleView reports resetText, since it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
