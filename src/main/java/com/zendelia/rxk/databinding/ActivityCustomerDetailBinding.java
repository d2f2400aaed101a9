/*
 * Gathers the customer detail layout into one object: a ConstraintLayout root plus eleven
 * children, including an AppBarLayout, a CoordinatorLayout, a SmartRefreshLayout, a TabLayout, a
 * ViewPager2, a NestedScrollView and two FrameLayouts. inflate builds the tree and delegates to
 * bind. bind looks the children up in field order, stops at the first missing one and reports its
 * ID. All eleven must exist for a binding to be returned, so the layout cannot drop any of them
 * without this class changing.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendelia.rxk.R;

public final class ActivityCustomerDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bottom;

  /**
   * Declared as a plain View, so callers get only View methods on bottomDivider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView callImage;

  /**
   * A child of the root, not the root; rootView is the ConstraintLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout customerTopView;

  @NonNull
  public final NestedScrollView emptyNestedScrollView;

  @NonNull
  public final FrameLayout headerParent;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow the order bind finds the views; customerTopView and headerParent are both
   * FrameLayout, so swapping them would compile yet bind each field to the other view.
   */
  public ActivityCustomerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout bottom, @NonNull View bottomDivider,
      @NonNull ImageView callImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout customerTopView, @NonNull NestedScrollView emptyNestedScrollView,
      @NonNull FrameLayout headerParent, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottom = bottom;
    this.bottomDivider = bottomDivider;
    this.callImage = callImage;
    this.coordinatorLayout = coordinatorLayout;
    this.customerTopView = customerTopView;
    this.emptyNestedScrollView = emptyNestedScrollView;
    this.headerParent = headerParent;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent true adds the view afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup; for example, if appbar and bottom exist but
      // bottomDivider does not, the third break leaves id = R.id.bottomDivider, and later views
      // are never looked up.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.callImage;
      ImageView callImage = ViewBindings.findChildViewById(rootView, id);
      if (callImage == null) {
        break missingId;
      }

      // The search covers every level below rootView, so children nested inside other children are
      // found as well.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.customerTopView;
      FrameLayout customerTopView = ViewBindings.findChildViewById(rootView, id);
      if (customerTopView == null) {
        break missingId;
      }

      id = R.id.emptyNestedScrollView;
      NestedScrollView emptyNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyNestedScrollView == null) {
        break missingId;
      }

      id = R.id.headerParent;
      FrameLayout headerParent = ViewBindings.findChildViewById(rootView, id);
      if (headerParent == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached after all eleven lookups returned non-null; the root cast requires a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ActivityCustomerDetailBinding((ConstraintLayout) rootView, appbar, bottom,
          bottomDivider, callImage, coordinatorLayout, customerTopView, emptyNestedScrollView,
          headerParent, smartRefreshLayout, tabLayout, viewPager);
    }
    // Only a break gets here; the resource name of id makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
