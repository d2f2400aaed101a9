/*
 * Gives typed access to the item_quick_call_keyboard layout, whose root is a SquareRelativeLayout
 * from the picture library holding one DinTextView. inflate creates the tree and passes it to
 * bind. bind finds that child by id and wraps both views, or throws with the resource name if the
 * id is absent. Both fields are final and set once.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;
import com.app.common.view.DinTextView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class ItemQuickCallKeyboardBinding implements ViewBinding {
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final DinTextView numberText;

  public ItemQuickCallKeyboardBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull DinTextView numberText) {
    this.rootView = rootView;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickCallKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root comes back detached and without parent-derived layout params, and the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickCallKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but attaching by hand keeps root as the inflated
    // SquareRelativeLayout. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_quick_call_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickCallKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the only way out through break leaves id at R.id.numberText.
    missingId: {
      id = R.id.numberText;
      DinTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The cast requires the root to be a SquareRelativeLayout. A different root class in the
      // layout throws ClassCastException here.
      return new ItemQuickCallKeyboardBinding((SquareRelativeLayout) rootView, numberText);
    }
    // Turns the id into its resource name so the message names the missing numberText view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
