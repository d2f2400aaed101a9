/*
 * Binds the activity_write_follow layout under a LinearLayout root, giving field access to nine
 * child views, including a CountEditText, a RecyclerView and a CenterDrawableTextView. inflate
 * builds the layout and hands the root to bind. bind looks up each id in a fixed order and stops
 * at the first one not found, throwing with its resource name. Otherwise it passes all the views,
 * with the cast root, to the constructor. Fields are final and set only by the constructor, so a
 * binding never switches to other views after creation.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.view.CenterDrawableTextView;
import com.zendelia.rxk.R;
import com.zendelia.rxk.view.CountEditText;

public final class ActivityWriteFollowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView chooseEnclosureImage;

  @NonNull
  public final TextView chooseStageText;

  @NonNull
  public final CountEditText contentEdit;

  @NonNull
  public final TextView customerNameText;

  /**
   * Only the view reference is held here; the binding sets no adapter or layout manager, so the
   * caller must attach both before any items show.
   */
  @NonNull
  public final RecyclerView enclosureRecyclerView;

  @NonNull
  public final CenterDrawableTextView followTypeText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView timeText;

  /**
   * Assigns the arguments in order with no checks. Code calling it directly, rather than through
   * bind, must pass non-null views from the same hierarchy.
   */
  public ActivityWriteFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull ImageView chooseEnclosureImage, @NonNull TextView chooseStageText,
      @NonNull CountEditText contentEdit, @NonNull TextView customerNameText,
      @NonNull RecyclerView enclosureRecyclerView, @NonNull CenterDrawableTextView followTypeText,
      @NonNull TextView submitText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.chooseEnclosureImage = chooseEnclosureImage;
    this.chooseStageText = chooseStageText;
    this.contentEdit = contentEdit;
    this.customerNameText = customerNameText;
    this.enclosureRecyclerView = enclosureRecyclerView;
    this.followTypeText = followTypeText;
    this.submitText = submitText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters; false keeps it from attaching, so
    // the attachToParent branch below decides. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_write_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWriteFollowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run from cancelText to timeText in this order. With chooseStageText and timeText
      // both absent, the break happens at chooseStageText and only that name is reported.
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.chooseEnclosureImage;
      ImageView chooseEnclosureImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseEnclosureImage == null) {
        break missingId;
      }

      id = R.id.chooseStageText;
      TextView chooseStageText = ViewBindings.findChildViewById(rootView, id);
      if (chooseStageText == null) {
        break missingId;
      }

      id = R.id.contentEdit;
      // The view found under this id must be a CountEditText; a plain EditText there fails the
      // assignment with ClassCastException instead of reaching the break.
      CountEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.customerNameText;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.enclosureRecyclerView;
      RecyclerView enclosureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (enclosureRecyclerView == null) {
        break missingId;
      }

      id = R.id.followTypeText;
      CenterDrawableTextView followTypeText = ViewBindings.findChildViewById(rootView, id);
      if (followTypeText == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityWriteFollowBinding((LinearLayout) rootView, cancelText, chooseEnclosureImage,
          chooseStageText, contentEdit, customerNameText, enclosureRecyclerView, followTypeText,
          submitText, timeText);
    }
    // Turns the id left by the failed step into its package:type/entry name; a missing submitText
    // gives a message ending in id/submitText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
