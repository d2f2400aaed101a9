/*
 * Binds the bottom_wait_upload_record layout, a LinearLayout root holding one required TextView.
 * inflate builds the tree, and bind resolves that single child. It returns a binding, or throws a
 * NullPointerException with the child's resource name when the child is absent.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

/**
 * Bundle class for layout file R.layout.bottom_wait_upload_record.
 */
@SuppressWarnings("unchecked")
public final class BottomWaitUploadRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView uploadRecordText;

  public BottomWaitUploadRecordBinding(@NonNull LinearLayout root,
      @NonNull TextView uploadRecordText) {
    this.root = root;
    this.uploadRecordText = uploadRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomWaitUploadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomWaitUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_wait_upload_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomWaitUploadRecordBinding bind(@NonNull View rootView) {
    // With only one lookup, id is always uploadRecordText when the throw below is reached.
    int id;
    missingId: {
      id = R.id.uploadRecordText;
      TextView uploadRecordText = ViewBindings.findChildViewById(rootView, id);
      if (uploadRecordText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException for any other root type.
      return new BottomWaitUploadRecordBinding((LinearLayout) rootView, uploadRecordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
