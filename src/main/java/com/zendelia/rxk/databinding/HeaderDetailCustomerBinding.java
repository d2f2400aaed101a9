/*
 * Binds the header_detail_customer layout's fourteen required child views to final fields, but
 * treats the caller's container as the root instead of a view of its own. inflate adds the
 * layout's views straight into the given parent and then runs bind on that parent, so getRoot
 * returns the caller's ViewGroup. bind looks up each id in a fixed order among the root's
 * descendants and throws with the resource name of the first absent one. It never casts the root,
 * so any view class works as the root.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.NoInterceptParentClickRecyclerView;
import com.zendelia.rxk.R;
import com.zendelia.rxk.view.CustomerStageView;

public final class HeaderDetailCustomerBinding implements ViewBinding {
  /**
   * This is whatever view bind received. After inflate it is the caller's parent, which may also
   * hold children that are not part of this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView addTagText;

  @NonNull
  public final TextView ascriptionUserNameText;

  @NonNull
  public final ImageView concernImage;

  @NonNull
  public final TextView contactStatusText;

  @NonNull
  public final CustomerStageView customerStageView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView levelTitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView stageNumberText;

  @NonNull
  public final TextView stageText;

  @NonNull
  public final TextView stageTitleText;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final NoInterceptParentClickRecyclerView tagRecyclerView;

  /**
   * A child found by id, separate from rootView; getRoot does not return it.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Stores the references without checks; only bind verifies that the views exist.
   */
  public HeaderDetailCustomerBinding(@NonNull View rootView, @NonNull TextView addTagText,
      @NonNull TextView ascriptionUserNameText, @NonNull ImageView concernImage,
      @NonNull TextView contactStatusText, @NonNull CustomerStageView customerStageView,
      @NonNull TextView levelText, @NonNull TextView levelTitleText, @NonNull TextView nameText,
      @NonNull TextView stageNumberText, @NonNull TextView stageText,
      @NonNull TextView stageTitleText, @NonNull LinearLayout tagLayout,
      @NonNull NoInterceptParentClickRecyclerView tagRecyclerView,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addTagText = addTagText;
    this.ascriptionUserNameText = ascriptionUserNameText;
    this.concernImage = concernImage;
    this.contactStatusText = contactStatusText;
    this.customerStageView = customerStageView;
    this.levelText = levelText;
    this.levelTitleText = levelTitleText;
    this.nameText = nameText;
    this.stageNumberText = stageNumberText;
    this.stageText = stageText;
    this.stageTitleText = stageTitleText;
    this.tagLayout = tagLayout;
    this.tagRecyclerView = tagRecyclerView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a form that takes a parent exists, because the layout's views must be added into an
   * existing container.
   */
  @NonNull
  public static HeaderDetailCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check makes a null parent fail here with
    // the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the content to parent and returns parent, so its result is
    // ignored and bind runs on parent.
    inflater.inflate(R.layout.header_detail_customer, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderDetailCustomerBinding bind(@NonNull View root) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If the first four children are found but customerStageView is missing, id holds
    // R.id.customerStageView when the block exits and the nine later ids are never searched.
    missingId: {
      id = R.id.addTagText;
      TextView addTagText = ViewBindings.findChildViewById(root, id);
      if (addTagText == null) {
        break missingId;
      }

      id = R.id.ascriptionUserNameText;
      TextView ascriptionUserNameText = ViewBindings.findChildViewById(root, id);
      if (ascriptionUserNameText == null) {
        break missingId;
      }

      id = R.id.concernImage;
      ImageView concernImage = ViewBindings.findChildViewById(root, id);
      if (concernImage == null) {
        break missingId;
      }

      id = R.id.contactStatusText;
      TextView contactStatusText = ViewBindings.findChildViewById(root, id);
      if (contactStatusText == null) {
        break missingId;
      }

      id = R.id.customerStageView;
      CustomerStageView customerStageView = ViewBindings.findChildViewById(root, id);
      if (customerStageView == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(root, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.levelTitleText;
      TextView levelTitleText = ViewBindings.findChildViewById(root, id);
      if (levelTitleText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.stageNumberText;
      TextView stageNumberText = ViewBindings.findChildViewById(root, id);
      if (stageNumberText == null) {
        break missingId;
      }

      id = R.id.stageText;
      TextView stageText = ViewBindings.findChildViewById(root, id);
      if (stageText == null) {
        break missingId;
      }

      id = R.id.stageTitleText;
      TextView stageTitleText = ViewBindings.findChildViewById(root, id);
      if (stageTitleText == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(root, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      // A view with this id but another class fails with ClassCastException at the assignment, not
      // with the missing-view message.
      NoInterceptParentClickRecyclerView tagRecyclerView = ViewBindings.findChildViewById(root, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(root, id);
      if (topLayout == null) {
        break missingId;
      }

      // root is kept as a plain View without a cast, so any view whose subtree holds all fourteen
      // ids can be bound.
      return new HeaderDetailCustomerBinding(root, addTagText, ascriptionUserNameText, concernImage,
          contactStatusText, customerStageView, levelText, levelTitleText, nameText,
          stageNumberText, stageText, stageTitleText, tagLayout, tagRecyclerView, topLayout);
    }
    // The int id is turned into its package:type/entry name for the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
