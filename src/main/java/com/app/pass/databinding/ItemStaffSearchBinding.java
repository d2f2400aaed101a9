/*
 * Binds the item_staff_search layout: a ConstraintLayout root with a check status image, a
 * department text and a name text. Either inflate overload inflates the layout and calls bind.
 * bind looks up the three children by ID in order and raises an exception naming the first missing
 * one. The instance holds just these references.
 */
package com.app.pass.databinding;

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

import com.app.pass.R;

/**
 * Binding class for {@link R.layout#item_staff_search}.
 */
public final class ItemStaffSearchBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so binding a view of another type fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The check state image.
   */
  @NonNull
  public final ImageView checkStatusImage;

  /**
   * The department text.
   */
  @NonNull
  public final TextView departmentText;

  /**
   * The name text.
   */
  @NonNull
  public final TextView nameText;

  public ItemStaffSearchBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView checkStatusImage, @NonNull TextView departmentText,
      @NonNull TextView nameText) {
    this.root = root;
    this.checkStatusImage = checkStatusImage;
    this.departmentText = departmentText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStaffSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The separate addView attaches the
    // view when requested, and it throws if parent is null.
    View root = inflater.inflate(R.layout.item_staff_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffSearchBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being sought, so a break leaves it pointing at the
    // first absent view.
    missingId: {
      id = R.id.checkStatusImage;
      ImageView checkStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusImage == null) {
        break missingId;
      }

      id = R.id.departmentText;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // This point is reached only when all three lookups returned non-null views.
      return new ItemStaffSearchBinding((ConstraintLayout) rootView, checkStatusImage,
          departmentText, nameText);
    }
    // The resource name of the recorded ID makes the error message name the view instead of giving
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
