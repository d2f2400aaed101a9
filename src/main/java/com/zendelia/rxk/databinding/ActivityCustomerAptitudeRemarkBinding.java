/*
 * Binds the customer aptitude remark layout: a LinearLayout root with a customer-name TextView, a
 * CountEditText input from the app's own view package, and cancel and submit TextViews. inflate
 * builds the view tree and delegates to bind. bind resolves the four children in field order and
 * throws on the first one absent. The view type declared in each lookup must match the layout,
 * since findChildViewById returns it by generic type.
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
import com.zendelia.rxk.view.CountEditText;

public final class ActivityCustomerAptitudeRemarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final CountEditText contentEdit;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView submitText;

  public ActivityCustomerAptitudeRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull CountEditText contentEdit,
      @NonNull TextView customerNameText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentEdit = contentEdit;
    this.customerNameText = customerNameText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerAptitudeRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerAptitudeRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attachToParent true adds the
    // view afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_aptitude_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerAptitudeRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first; if cancelText is present but contentEdit is not, the break
      // leaves id = R.id.contentEdit and the message names contentEdit.
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.contentEdit;
      // The result is assigned straight to CountEditText, so a view of another class under this ID
      // fails with ClassCastException rather than returning null.
      CountEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.customerNameText;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Constructed only when all four children were found; the root cast requires a LinearLayout.
      return new ActivityCustomerAptitudeRemarkBinding((LinearLayout) rootView, cancelText,
          contentEdit, customerNameText, submitText);
    }
    // Only a break leads here, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
