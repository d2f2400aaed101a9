/*
 * Binds a list item layout whose whole tree is a single MediumBoldTextView. bind performs no child
 * lookups and only casts the root, so filterText and the root are the same object.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.common.R;
import com.app.common.view.MediumBoldTextView;

public final class ItemAdvancedFilterBinding implements ViewBinding {
  @NonNull
  private final MediumBoldTextView rootView;

  @NonNull
  public final MediumBoldTextView filterText;

  public ItemAdvancedFilterBinding(@NonNull MediumBoldTextView rootView,
      @NonNull MediumBoldTextView filterText) {
    this.rootView = rootView;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvancedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvancedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_advanced_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvancedFilterBinding bind(@NonNull View rootView) {
    // There are no children to check, so a null root is the only failure bind reports itself. A
    // root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MediumBoldTextView filterText = (MediumBoldTextView) rootView;
    // The same view is passed for both fields, so getRoot and filterText return one object.
    return new ItemAdvancedFilterBinding(filterText, filterText);
  }
}
