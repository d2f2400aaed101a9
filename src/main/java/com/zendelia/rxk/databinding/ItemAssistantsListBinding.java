/*
 * Binds the item_assistants_list layout's four required TextViews and its ConstraintLayout root to
 * final fields. Both inflate overloads inflate the layout and hand it to bind. bind searches for
 * each id in order, throws with the name of the first absent one, and otherwise builds the
 * binding.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemAssistantsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView removeText;

  @NonNull
  public final TextView timeText;

  public ItemAssistantsListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView identityText, @NonNull TextView nameText, @NonNull TextView removeText,
      @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.identityText = identityText;
    this.nameText = nameText;
    this.removeText = removeText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAssistantsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout params for,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below, so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_assistants_list, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if identityText is found but nameText is not, id stays R.id.nameText, and
    // removeText and timeText are not looked up.
    missingId: {
      id = R.id.identityText;
      TextView identityText = ViewBindings.findChildViewById(rootView, id);
      if (identityText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.removeText;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast runs only after every child is found and requires rootView to be a
      // ConstraintLayout.
      return new ItemAssistantsListBinding((ConstraintLayout) rootView, identityText, nameText,
          removeText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
