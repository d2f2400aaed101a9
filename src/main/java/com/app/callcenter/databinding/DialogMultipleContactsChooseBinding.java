/*
 * Binds the views of the multiple-contacts-choose dialog layout to typed final fields on a
 * ConstraintLayout root. bind resolves six children by ID in a fixed order and builds the binding
 * only when all are present. Otherwise it throws, naming the first one missing.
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

import com.app.base.view.MaxHeightRecyclerView;
import com.app.callcenter.R;
import com.app.common.view.DinTextView;

public final class DialogMultipleContactsChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * callImage is typed TextView, not ImageView, so the view under R.id.callImage must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView callImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final DinTextView phoneText;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public DialogMultipleContactsChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callImage, @NonNull ImageView closeImage, @NonNull TextView infoText,
      @NonNull DinTextView phoneText, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.callImage = callImage;
    this.closeImage = closeImage;
    this.infoText = infoText;
    this.phoneText = phoneText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleContactsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultipleContactsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so layout parameters can come from
    // it. addView below attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multiple_contacts_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleContactsChooseBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if callImage and closeImage are found but infoText is not, id remains
    // R.id.infoText and the exception names infoText. phoneText, recyclerView and titleText are
    // never looked up.
    missingId: {
      id = R.id.callImage;
      TextView callImage = ViewBindings.findChildViewById(rootView, id);
      if (callImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      // The generic lookup returns whatever view has this ID, and the assignment casts it to
      // DinTextView. A view of another class under this ID therefore fails with ClassCastException
      // rather than the missing-view exception.
      DinTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogMultipleContactsChooseBinding((ConstraintLayout) rootView, callImage,
          closeImage, infoText, phoneText, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
