/*
 * Binds the header_authentication_info layout's four required children and its ConstraintLayout
 * root to final fields. The inflate overloads inflate the layout and pass it to bind. bind checks
 * the ids in order and throws with the name of the first absent one, so any binding it returns has
 * every field filled.
 */
package com.zendelia.rxk.databinding;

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

import com.zendelia.rxk.R;

public final class HeaderAuthenticationInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView addAuthText;

  @NonNull
  public final TextView idCardText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView statusText;

  public HeaderAuthenticationInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView addAuthText, @NonNull TextView idCardText, @NonNull TextView nameText,
      @NonNull ImageView statusText) {
    this.rootLayout = rootLayout;
    this.addAuthText = addAuthText;
    this.idCardText = idCardText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so bind gets the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.header_authentication_info, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAuthenticationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if addAuthText and idCardText are found but nameText is not, id is left as
    // R.id.nameText and statusText is never looked up.
    missingId: {
      id = R.id.addAuthText;
      TextView addAuthText = ViewBindings.findChildViewById(rootView, id);
      if (addAuthText == null) {
        break missingId;
      }

      id = R.id.idCardText;
      TextView idCardText = ViewBindings.findChildViewById(rootView, id);
      if (idCardText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusText;
      ImageView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast runs only once all four children are found, so a missing child is always
      // reported before a root of the wrong class.
      return new HeaderAuthenticationInfoBinding((ConstraintLayout) rootView, addAuthText,
          idCardText, nameText, statusText);
    }
    // The int id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
