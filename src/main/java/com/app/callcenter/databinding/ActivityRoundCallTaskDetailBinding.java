/*
 * Binds the activity_round_call_task_detail layout, a LinearLayout root, to two ImageViews, a
 * MagicIndicator from the magicindicator library and a ViewPager2. inflate builds the tree, and
 * bind resolves the four children by id. It returns a filled binding or throws with the resource
 * name of the first missing id.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.callcenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Bundle class for layout file R.layout.activity_round_call_task_detail.
 */
@SuppressWarnings("unchecked")
public final class ActivityRoundCallTaskDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView addNumberText;

  @NonNull
  public final ImageView backImage;

  /**
   * Holds the library indicator view as found; nothing here links it to viewPager, so that is left
   * to the caller.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityRoundCallTaskDetailBinding(@NonNull LinearLayout root,
      @NonNull ImageView addNumberText, @NonNull ImageView backImage,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.addNumberText = addNumberText;
    this.backImage = backImage;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRoundCallTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoundCallTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added to parent only on request, so parent may be null
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_round_call_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoundCallTaskDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the child that was not found.
    int id;
    missingId: {
      id = R.id.addNumberText;
      ImageView addNumberText = ViewBindings.findChildViewById(rootView, id);
      if (addNumberText == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // The generic findChildViewById takes its type from the assignment, so a view of another
      // class under this id would fail with a ClassCastException here.
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four views were found, so the root is cast to LinearLayout and the children are passed
      // in declaration order.
      return new ActivityRoundCallTaskDetailBinding((LinearLayout) rootView, addNumberText,
          backImage, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
