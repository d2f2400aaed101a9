/*
 * Holds direct references to the views of the activity_user_info layout, so callers reach them
 * through fields instead of repeated id lookups. Callers get an instance from inflate, which
 * inflates the layout and hands its root to bind, or they call bind on a root they already have.
 * bind looks up twenty-four child ids under the root in a fixed order. Only when all are found
 * does it pass them, with the root cast to LinearLayout, to the constructor. Every field is final,
 * so a binding keeps pointing at the views found when bind ran, even if the hierarchy changes
 * later.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;
import com.zendelia.rxk.view.DescImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * The top of the hierarchy and the object getRoot returns; it is the same view bind received,
   * cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView rather than EditText, so callers get only TextView methods on it without a
   * cast. phoneEdit and realNameEdit are typed the same way, while idCardEdit is the one EditText
   * field.
   */
  @NonNull
  public final TextView ageEdit;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView boyText;

  @NonNull
  public final DescImageView businessCardImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final DescImageView contractImage;

  /**
   * Typed as plain View, so bind accepts a view of any class that carries this id.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final DescImageView frontIdCardImage;

  @NonNull
  public final TextView girlText;

  @NonNull
  public final DescImageView handCardImage;

  @NonNull
  public final EditText idCardEdit;

  @NonNull
  public final DescImageView logoImage;

  @NonNull
  public final TextView otherImageTitleView;

  @NonNull
  public final TextView phoneEdit;

  @NonNull
  public final TextView realNameEdit;

  @NonNull
  public final DescImageView reverseIdCardImage;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleView1;

  @NonNull
  public final TextView titleView2;

  @NonNull
  public final TextView warnText;

  @NonNull
  public final DescImageView workCardImage;

  /**
   * Stores each argument as given, with no lookup or null check of its own; bind is the path that
   * checks every view is non-null before calling it.
   */
  public ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView ageEdit,
      @NonNull LinearLayout ageLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView boyText, @NonNull DescImageView businessCardImage,
      @NonNull TextView cancelText, @NonNull DescImageView contractImage,
      @NonNull View dividerLine, @NonNull DescImageView frontIdCardImage,
      @NonNull TextView girlText, @NonNull DescImageView handCardImage,
      @NonNull EditText idCardEdit, @NonNull DescImageView logoImage,
      @NonNull TextView otherImageTitleView, @NonNull TextView phoneEdit,
      @NonNull TextView realNameEdit, @NonNull DescImageView reverseIdCardImage,
      @NonNull LinearLayout sexLayout, @NonNull TextView submitText, @NonNull TextView titleView,
      @NonNull TextView titleView1, @NonNull TextView titleView2, @NonNull TextView warnText,
      @NonNull DescImageView workCardImage) {
    this.rootView = rootView;
    this.ageEdit = ageEdit;
    this.ageLayout = ageLayout;
    this.bottomLayout = bottomLayout;
    this.boyText = boyText;
    this.businessCardImage = businessCardImage;
    this.cancelText = cancelText;
    this.contractImage = contractImage;
    this.dividerLine = dividerLine;
    this.frontIdCardImage = frontIdCardImage;
    this.girlText = girlText;
    this.handCardImage = handCardImage;
    this.idCardEdit = idCardEdit;
    this.logoImage = logoImage;
    this.otherImageTitleView = otherImageTitleView;
    this.phoneEdit = phoneEdit;
    this.realNameEdit = realNameEdit;
    this.reverseIdCardImage = reverseIdCardImage;
    this.sexLayout = sexLayout;
    this.submitText = submitText;
    this.titleView = titleView;
    this.titleView1 = titleView1;
    this.titleView2 = titleView2;
    this.warnText = warnText;
    this.workCardImage = workCardImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Required by ViewBinding; this is the view a caller shows or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for. The root's
    // layout attributes are therefore not applied, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters for parent from the
    // root's attributes, while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is missing, the exception comes with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as its hierarchy holds every required id. The root
   * itself must be a LinearLayout, which only the cast checks, after all children are found.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // A failed lookup breaks past the return to the code after the block, where id still holds the
    // id that was not found.
    missingId: {
      // Each step sets id before its lookup, so a break reports that step's id. Lookups run in
      // this order, so if ageLayout and workCardImage are both absent, only ageLayout is named.
      id = R.id.ageEdit;
      // findChildViewById returns null when no view with the id is found. A view whose class
      // differs from the local's type fails with ClassCastException at the assignment instead of
      // breaking out.
      TextView ageEdit = ViewBindings.findChildViewById(rootView, id);
      if (ageEdit == null) {
        break missingId;
      }

      id = R.id.ageLayout;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.boyText;
      TextView boyText = ViewBindings.findChildViewById(rootView, id);
      if (boyText == null) {
        break missingId;
      }

      id = R.id.businessCardImage;
      DescImageView businessCardImage = ViewBindings.findChildViewById(rootView, id);
      if (businessCardImage == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.contractImage;
      DescImageView contractImage = ViewBindings.findChildViewById(rootView, id);
      if (contractImage == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.frontIdCardImage;
      DescImageView frontIdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (frontIdCardImage == null) {
        break missingId;
      }

      id = R.id.girlText;
      TextView girlText = ViewBindings.findChildViewById(rootView, id);
      if (girlText == null) {
        break missingId;
      }

      id = R.id.handCardImage;
      DescImageView handCardImage = ViewBindings.findChildViewById(rootView, id);
      if (handCardImage == null) {
        break missingId;
      }

      id = R.id.idCardEdit;
      // The only lookup here typed as EditText, so a plain TextView carrying this id fails the
      // assignment, although the TextView-typed lookups accept such views.
      EditText idCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (idCardEdit == null) {
        break missingId;
      }

      id = R.id.logoImage;
      DescImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.otherImageTitleView;
      TextView otherImageTitleView = ViewBindings.findChildViewById(rootView, id);
      if (otherImageTitleView == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      TextView phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.realNameEdit;
      TextView realNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (realNameEdit == null) {
        break missingId;
      }

      id = R.id.reverseIdCardImage;
      DescImageView reverseIdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (reverseIdCardImage == null) {
        break missingId;
      }

      id = R.id.sexLayout;
      LinearLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titleView1;
      TextView titleView1 = ViewBindings.findChildViewById(rootView, id);
      if (titleView1 == null) {
        break missingId;
      }

      id = R.id.titleView2;
      TextView titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.warnText;
      TextView warnText = ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }

      id = R.id.workCardImage;
      DescImageView workCardImage = ViewBindings.findChildViewById(rootView, id);
      if (workCardImage == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; the cast throws
      // ClassCastException if the root is any other kind of view.
      return new ActivityUserInfoBinding((LinearLayout) rootView, ageEdit, ageLayout, bottomLayout,
          boyText, businessCardImage, cancelText, contractImage, dividerLine, frontIdCardImage,
          girlText, handCardImage, idCardEdit, logoImage, otherImageTitleView, phoneEdit,
          realNameEdit, reverseIdCardImage, sexLayout, submitText, titleView, titleView1, titleView2,
          warnText, workCardImage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException, so callers catching a missing view must catch that
    // type. A missing warnText, for instance, gives a message ending in id/warnText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
