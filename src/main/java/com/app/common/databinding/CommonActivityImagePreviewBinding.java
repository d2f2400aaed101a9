/*
 * Binds the image preview layout, whose root is a RelativeLayout, to typed references for its back
 * image, download and top frames and PhotoViewPager. Both inflate overloads create the view tree
 * and pass its root to bind. bind looks up each required child by id and builds the instance, or
 * throws a NullPointerException naming the first id it could not find. The fields are final and
 * set once, so an instance stays tied to the tree it was bound from.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;
import com.app.common.view.PhotoViewPager;

public final class CommonActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout downloadLayout;

  /**
   * The root itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final PhotoViewPager viewPager;

  public CommonActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull FrameLayout downloadLayout,
      @NonNull RelativeLayout rootLayout, @NonNull FrameLayout topLayout,
      @NonNull PhotoViewPager viewPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.downloadLayout = downloadLayout;
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.common_activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first so that a break leaves id on the view that failed. For example, if
    // backImage is found but downloadLayout is not, id equals R.id.downloadLayout and the message
    // names that view.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      FrameLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      // No lookup here, because the root doubles as rootLayout. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CommonActivityImagePreviewBinding((RelativeLayout) rootView, backImage,
          downloadLayout, rootLayout, topLayout, viewPager);
    }
    // Converts the numeric id into its resource name, so the exception text says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
