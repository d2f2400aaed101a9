/*
 * Binds the pass_dialog_choose_level layout: a LinearLayout root with cancel and ok text views, a
 * recycler view, a title panel, a horizontal scroll view and a title text. inflate creates a
 * standalone root, optionally adds it to a parent, and binds it. bind looks up six children by id,
 * takes panel to be the root itself, and either builds the binding or throws for the first missing
 * id.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

public final class PassDialogChooseLevelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Refers to the same object as rootView, because bind sets it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView okText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titlePanel;

  @NonNull
  public final HorizontalScrollView titleScrollView;

  @NonNull
  public final TextView titleText;

  public PassDialogChooseLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull LinearLayout panel, @NonNull TextView okText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout titlePanel,
      @NonNull HorizontalScrollView titleScrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.panel = panel;
    this.okText = okText;
    this.recyclerView = recyclerView;
    this.titlePanel = titlePanel;
    this.titleScrollView = titleScrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassDialogChooseLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater whatever attachToParent is, then adds the root by hand. A true
   * flag with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static PassDialogChooseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pass_dialog_choose_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassDialogChooseLevelBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // No id is assigned or looked up for panel, so id still holds R.id.cancelText here. If the
      // root is not a LinearLayout, this cast throws ClassCastException, not the missing-view
      // exception.
      LinearLayout panel = (LinearLayout) rootView;

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlePanel;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.titleScrollView;
      HorizontalScrollView titleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PassDialogChooseLevelBinding((LinearLayout) rootView, cancelText, panel, okText,
          recyclerView, titlePanel, titleScrollView, titleText);
    }
    // Only a break reaches this point, so id is the first of cancelText, okText, recyclerView,
    // titlePanel, titleScrollView and titleText that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
