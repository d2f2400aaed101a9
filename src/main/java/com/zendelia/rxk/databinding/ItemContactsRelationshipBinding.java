/*
 * Wraps the item_contacts_relationship layout, whose root is a MediumBoldTextView. rootView and
 * relationshipView therefore hold the same instance. Inflating goes through bind, which rejects a
 * null root and casts it once for each field.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.common.view.MediumBoldTextView;
import com.zendelia.rxk.R;

public final class ItemContactsRelationshipBinding implements ViewBinding {
  @NonNull
  public final MediumBoldTextView rootView;

  @NonNull
  public final MediumBoldTextView relationshipView;

  public ItemContactsRelationshipBinding(@NonNull MediumBoldTextView rootView,
      @NonNull MediumBoldTextView relationshipView) {
    this.rootView = rootView;
    this.relationshipView = relationshipView;
  }

  @Override
  @NonNull
  public MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still shapes its
    // layout params. addView then attaches it only on request, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_contacts_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsRelationshipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The relationship view is the root itself, not a child. If the layout root changes type, this
    // cast fails with ClassCastException.
    MediumBoldTextView relationshipView = (MediumBoldTextView) rootView;

    return new ItemContactsRelationshipBinding((MediumBoldTextView) rootView, relationshipView);
  }
}
