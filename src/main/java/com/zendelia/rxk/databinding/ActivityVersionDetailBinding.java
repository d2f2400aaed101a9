/*
 * Binds the activity_version_detail layout: a LinearLayout root and three TextView children,
 * reached through final fields. The one-argument inflate delegates to the three-argument form,
 * which inflates the layout and then calls bind. bind finds contentText, timeText and
 * versionNameText under the root, in that order, and builds the binding only when all three exist.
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

public final class ActivityVersionDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView versionNameText;

  public ActivityVersionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView timeText,
      @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.timeText = timeText;
    this.versionNameText = versionNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the inflater parent with false applies the root's layout attributes as parameters
    // for parent without attaching it. addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_version_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.contentText;
      // A view with this id that is not a TextView fails the assignment with ClassCastException
      // rather than taking the break.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Checked last, so versionNameText is reported only when contentText and timeText were both
      // found.
      id = R.id.versionNameText;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      return new ActivityVersionDetailBinding((LinearLayout) rootView, contentText, timeText,
          versionNameText);
    }
    // The failing id becomes a readable resource name here; a missing timeText, for example,
    // yields a message ending in id/timeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
