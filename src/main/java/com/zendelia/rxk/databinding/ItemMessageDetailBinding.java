/*
 * Binds the item_message_detail layout: a LinearLayout root with an ImageView, checkbox, three
 * TextViews and a plain View, unReadView. The inflate overloads create the root and delegate to
 * bind. bind resolves the five children in a fixed order and builds the binding only when all
 * exist. The first missing child stops the search and is named in the exception.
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

public final class ItemMessageDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView seeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View unReadView;

  public ItemMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull TextView contentText, @NonNull TextView seeText, @NonNull TextView timeText,
      @NonNull View unReadView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contentText = contentText;
    this.seeText = seeText;
    this.timeText = timeText;
    this.unReadView = unReadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so parent only supplies layout params. The
    // later addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup. For example, if checkbox and contentText exist but seeText
      // does not, the break leaves id at R.id.seeText, and timeText and unReadView go unchecked.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.seeText;
      TextView seeText = ViewBindings.findChildViewById(rootView, id);
      if (seeText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // unReadView is bound as a plain View, so any view type with this id is accepted.
      id = R.id.unReadView;
      View unReadView = ViewBindings.findChildViewById(rootView, id);
      if (unReadView == null) {
        break missingId;
      }

      // This is reached only with all five children non-null. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ItemMessageDetailBinding((LinearLayout) rootView, checkbox, contentText, seeText,
          timeText, unReadView);
    }
    // Reached only through a break, this resolves the last id tried to its full resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
