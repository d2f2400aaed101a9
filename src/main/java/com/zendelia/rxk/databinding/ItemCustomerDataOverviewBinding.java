/*
 * Binds the item_customer_data_overview layout: a LinearLayout root with two TextViews, numberText
 * and titleText. The inflate overloads create the root and delegate to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one that is missing.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class ItemCustomerDataOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView titleText;

  public ItemCustomerDataOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numberText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerDataOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerDataOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent size the view without adding it. Attaching is
    // then done by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_customer_data_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerDataOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // numberText is tried first. If both children are missing, only numberText is named, because
      // the break skips the titleText lookup.
      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed. A root of another type throws
      // ClassCastException.
      return new ItemCustomerDataOverviewBinding((LinearLayout) rootView, numberText, titleText);
    }
    // id still holds the id whose lookup failed, and it is converted to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
