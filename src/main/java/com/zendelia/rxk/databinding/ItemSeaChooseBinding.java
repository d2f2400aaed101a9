/*
 * Holds typed references into a row layout whose LinearLayout root contains a divider, a name text
 * and a status image. The inflate overloads build the view tree and pass it to bind. bind resolves
 * the three children in order and fails on the first one that is absent. Callers that already have
 * an inflated view can use bind alone. The resulting object keeps only these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemSeaChooseBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView statusImage;

  public ItemSeaChooseBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull TextView nameText, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.nameText = nameText;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeaChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout attributes produce no layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeaChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater because the parent only shapes the layout params, and
    // addView below does the attaching. That step needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_sea_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeaChooseBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // For a root that has dividerLine and nameText but lacks statusImage, the third check breaks
    // out with id equal to R.id.statusImage, and that id is the one named in the exception.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemSeaChooseBinding((LinearLayout) rootView, dividerLine, nameText, statusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
