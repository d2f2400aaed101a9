/*
 * Binds the activity_quick_call layout, a ConstraintLayout root, to four required child views: an
 * image, a plain View, a TextView and a RecyclerView. inflate builds the view tree and hands it to
 * bind. bind looks up each child by id and either returns a binding holding all four or throws,
 * naming the first id it could not find. The public fields are final and set once in the
 * constructor.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;

/**
 * Bundle class for layout file R.layout.activity_quick_call.
 */
@SuppressWarnings("unchecked")
public final class ActivityQuickCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final View line;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityQuickCallBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView deleteImage, @NonNull View line, @NonNull TextView phoneText,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.deleteImage = deleteImage;
    this.line = line;
    this.phoneText = phoneText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityQuickCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickCallBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, and the return inside it runs only
    // when all four views are found. Lookups run in a fixed order, so if both the line view and
    // phoneText are absent, the break comes at the line view and the message names that id.
    missingId: {
      id = R.id.deleteImage;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityQuickCallBinding((ConstraintLayout) rootView, deleteImage, line,
          phoneText, recyclerView);
    }
    // Resolves the id to its resource name for the message; this local String shares the label's
    // name without clashing, since Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
