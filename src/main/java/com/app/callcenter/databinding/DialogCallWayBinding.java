/*
 * Binds the views of the call-way dialog layout to typed final fields on a LinearLayout root. The
 * inflate overloads create the tree and pass its root to bind. bind resolves nine children by ID
 * in a fixed order: the cancel text, two parallel groups of layout, image and text for
 * defaultPhone and defaultSoft, the line recycler view and the save text. It throws on the first
 * absent child and otherwise returns a binding that only stores these references.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.view.MaxHeightRecyclerView;
import com.app.callcenter.R;

public final class DialogCallWayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView defaultPhoneImage;

  @NonNull
  public final LinearLayout defaultPhoneLayout;

  @NonNull
  public final TextView defaultPhoneText;

  @NonNull
  public final ImageView defaultSoftImage;

  @NonNull
  public final LinearLayout defaultSoftLayout;

  @NonNull
  public final TextView defaultSoftText;

  @NonNull
  public final MaxHeightRecyclerView lineRecyclerView;

  @NonNull
  public final TextView saveText;

  public DialogCallWayBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull ImageView defaultPhoneImage, @NonNull LinearLayout defaultPhoneLayout,
      @NonNull TextView defaultPhoneText, @NonNull ImageView defaultSoftImage,
      @NonNull LinearLayout defaultSoftLayout, @NonNull TextView defaultSoftText,
      @NonNull MaxHeightRecyclerView lineRecyclerView, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.defaultPhoneImage = defaultPhoneImage;
    this.defaultPhoneLayout = defaultPhoneLayout;
    this.defaultPhoneText = defaultPhoneText;
    this.defaultSoftImage = defaultSoftImage;
    this.defaultSoftLayout = defaultSoftLayout;
    this.defaultSoftText = defaultSoftText;
    this.lineRecyclerView = lineRecyclerView;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallWayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to derive the root's layout parameters
    // from, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the optional attach happens through addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_call_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallWayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.defaultPhoneImage;
      ImageView defaultPhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPhoneImage == null) {
        break missingId;
      }

      // The layout, image and text for defaultPhone and for defaultSoft are resolved separately,
      // so each of the six must carry its own ID in the layout.
      id = R.id.defaultPhoneLayout;
      LinearLayout defaultPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultPhoneLayout == null) {
        break missingId;
      }

      id = R.id.defaultPhoneText;
      TextView defaultPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (defaultPhoneText == null) {
        break missingId;
      }

      id = R.id.defaultSoftImage;
      ImageView defaultSoftImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultSoftImage == null) {
        break missingId;
      }

      id = R.id.defaultSoftLayout;
      LinearLayout defaultSoftLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultSoftLayout == null) {
        break missingId;
      }

      id = R.id.defaultSoftText;
      TextView defaultSoftText = ViewBindings.findChildViewById(rootView, id);
      if (defaultSoftText == null) {
        break missingId;
      }

      id = R.id.lineRecyclerView;
      // If this lookup fails, seven views were already found and id is R.id.lineRecyclerView. The
      // message names lineRecyclerView, and saveText is never searched.
      MaxHeightRecyclerView lineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lineRecyclerView == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // This line is reached only with all nine views found; the root cast throws
      // ClassCastException unless the layout root is a LinearLayout.
      return new DialogCallWayBinding((LinearLayout) rootView, cancelText, defaultPhoneImage,
          defaultPhoneLayout, defaultPhoneText, defaultSoftImage, defaultSoftLayout, defaultSoftText,
          lineRecyclerView, saveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
