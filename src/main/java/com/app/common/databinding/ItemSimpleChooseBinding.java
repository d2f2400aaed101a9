/*
 * Binds a list item layout that is a single TextView. bind casts the root, and that one view
 * serves as both the root and chooseText.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.common.R;

public final class ItemSimpleChooseBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chooseText;

  public ItemSimpleChooseBinding(@NonNull TextView rootView, @NonNull TextView chooseText) {
    this.rootView = rootView;
    this.chooseText = chooseText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching is manual, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_simple_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleChooseBinding bind(@NonNull View rootView) {
    // This is the only explicit failure path, since bind looks up no children. A non-TextView root
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView chooseText = (TextView) rootView;
    // Both fields receive the same view, so getRoot and chooseText are one object.
    return new ItemSimpleChooseBinding(chooseText, chooseText);
  }
}
