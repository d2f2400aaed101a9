/*
 * Binds the countText and edit children of layout_edittext_count, a layout that is inflated
 * straight into an existing parent. inflate adds the layout's views to the given parent and then
 * binds that parent, so getRoot returns the caller's ViewGroup.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class LayoutEdittextCountBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText edit;

  public LayoutEdittextCountBinding(@NonNull View rootView, @NonNull TextView countText,
      @NonNull EditText edit) {
    this.rootView = rootView;
    this.countText = countText;
    this.edit = edit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEdittextCountBinding inflate(LayoutInflater inflater, ViewGroup viewGroup
      ) {
    // A parent is mandatory here because the layout's views must be attached to it. Null fails at
    // once with the message "parent".
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_edittext_count, viewGroup);
    return bind(viewGroup);
  }

  @NonNull
  public static LayoutEdittextCountBinding bind(@NonNull View rootView) {
    int id;
    // countText is checked before edit, so when both are absent the message names countText.
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      return new LayoutEdittextCountBinding(rootView, countText, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
