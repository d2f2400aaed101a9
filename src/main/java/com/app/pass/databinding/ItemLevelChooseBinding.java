/*
 * Binds the four required children of the item_level_choose layout to final fields for direct
 * access. The inflate overloads create the layout and delegate to bind. bind looks up each child
 * by ID in order and throws if any is missing. An instance keeps only the references it was
 * constructed with.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.pass.R;

/**
 * Binding class for {@link R.layout#item_level_choose}.
 */
public final class ItemLevelChooseBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the incoming root view
   * to that type.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view that draws the bottom line.
   */
  @NonNull
  public final View bottomLine;

  /**
   * The content text.
   */
  @NonNull
  public final TextView contentText;

  /**
   * The view that draws the line.
   */
  @NonNull
  public final View line;

  /**
   * The secondary text line.
   */
  @NonNull
  public final TextView lowerText;

  public ItemLevelChooseBinding(@NonNull ConstraintLayout root, @NonNull View bottomLine,
      @NonNull TextView contentText, @NonNull View line, @NonNull TextView lowerText) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.contentText = contentText;
    this.line = line;
    this.lowerText = lowerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLevelChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done afterwards by addView. A
    // true flag with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_level_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelChooseBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break path always reports the first view that was
    // not found, checked in the order bottomLine, contentText, line, lowerText.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lowerText;
      TextView lowerText = ViewBindings.findChildViewById(rootView, id);
      if (lowerText == null) {
        break missingId;
      }

      return new ItemLevelChooseBinding((ConstraintLayout) rootView, bottomLine, contentText, line,
          lowerText);
    }
    // Reaching this line means some lookup returned null. The ID is turned into its resource name
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
