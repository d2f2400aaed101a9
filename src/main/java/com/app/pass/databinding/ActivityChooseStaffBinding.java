/*
 * Wraps an inflated activity_choose_staff tree and holds its LinearLayout root and fifteen
 * children found by id. The children include four RecyclerViews, a SearchEditView, a
 * ConstraintLayout Group, text views, nested layouts and three plain Views. The inflate overloads
 * build the tree and pass it to bind. bind resolves every child in a fixed order, throws on the
 * first missing one and otherwise hands them all to the constructor. Each field is set once there
 * and never looked up again.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.NoPaddingTextView;
import com.app.common.view.SearchEditView;
import com.app.pass.R;

/**
 * Binds the activity_choose_staff layout. rootPanel is the root view itself.
 */
public final class ActivityChooseStaffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A Group is itself a View in the tree, so bind finds it by id like the others and treats it as
   * required.
   */
  @NonNull
  public final Group bottomGroup;

  /**
   * Holds a LinearLayout, not a text view. bind fills it from the view with id chooseChildText,
   * via the constructor parameter chooseChildLayout.
   */
  @NonNull
  public final LinearLayout chooseChildText;

  @NonNull
  public final NoPaddingTextView chooseChildText1;

  @NonNull
  public final LinearLayout rootPanel;

  @NonNull
  public final TextView countText;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies bind.
   */
  @NonNull
  public final View departmentDividerLine;

  @NonNull
  public final RecyclerView departmentRecyclerView;

  @NonNull
  public final RecyclerView departmentTitleRecyclerView;

  @NonNull
  public final LinearLayout fullLayout;

  /**
   * line1 and line2 are also plain Views, and bind requires no particular widget type for them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView okText;

  @NonNull
  public final SearchEditView searchEditView;

  @NonNull
  public final TextView selectedStaffText;

  @NonNull
  public final RecyclerView staffRecyclerView;

  @NonNull
  public final RecyclerView staffSearchRecyclerView;

  /**
   * The parameter chooseChildLayout lands in the field chooseChildText. Every other parameter goes
   * unchecked into the field of the same name.
   */
  public ActivityChooseStaffBinding(@NonNull LinearLayout rootView, @NonNull Group bottomGroup,
      @NonNull LinearLayout chooseChildLayout, @NonNull NoPaddingTextView chooseChildText1,
      @NonNull LinearLayout rootPanel, @NonNull TextView countText,
      @NonNull View departmentDividerLine, @NonNull RecyclerView departmentRecyclerView,
      @NonNull RecyclerView departmentTitleRecyclerView, @NonNull LinearLayout fullLayout,
      @NonNull View line1, @NonNull View line2, @NonNull TextView okText,
      @NonNull SearchEditView searchEditView, @NonNull TextView selectedStaffText,
      @NonNull RecyclerView staffRecyclerView, @NonNull RecyclerView staffSearchRecyclerView) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.chooseChildText = chooseChildLayout;
    this.chooseChildText1 = chooseChildText1;
    this.rootPanel = rootPanel;
    this.countText = countText;
    this.departmentDividerLine = departmentDividerLine;
    this.departmentRecyclerView = departmentRecyclerView;
    this.departmentTitleRecyclerView = departmentTitleRecyclerView;
    this.fullLayout = fullLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.okText = okText;
    this.searchEditView = searchEditView;
    this.selectedStaffText = selectedStaffText;
    this.staffRecyclerView = staffRecyclerView;
    this.staffSearchRecyclerView = staffSearchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view and parent only supplies
    // layout params. When attachToParent is true, parent must be non-null, since it is used
    // without a check.
    View root = inflater.inflate(R.layout.activity_choose_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseStaffBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Only the root's descendants are searched. A root that is not a ViewGroup yields null here
      // and is reported as a missing bottomGroup.
      id = R.id.bottomGroup;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.chooseChildText;
      // The local is named chooseChildLayout, but the id remains chooseChildText, and that id is
      // the name an error message would show.
      LinearLayout chooseChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseChildLayout == null) {
        break missingId;
      }

      id = R.id.chooseChildText1;
      // Assigning the generic result to a NoPaddingTextView inserts a cast, so a view of another
      // type under this id throws ClassCastException rather than the missing-view exception.
      NoPaddingTextView chooseChildText1 = ViewBindings.findChildViewById(rootView, id);
      if (chooseChildText1 == null) {
        break missingId;
      }

      // This runs only after three lookups succeed. A ViewGroup root of another type throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout rootPanel = (LinearLayout) rootView;

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.departmentDividerLine;
      View departmentDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (departmentDividerLine == null) {
        break missingId;
      }

      id = R.id.departmentRecyclerView;
      RecyclerView departmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (departmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.departmentTitleRecyclerView;
      RecyclerView departmentTitleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (departmentTitleRecyclerView == null) {
        break missingId;
      }

      id = R.id.fullLayout;
      LinearLayout fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.searchEditView;
      SearchEditView searchEditView = ViewBindings.findChildViewById(rootView, id);
      if (searchEditView == null) {
        break missingId;
      }

      id = R.id.selectedStaffText;
      TextView selectedStaffText = ViewBindings.findChildViewById(rootView, id);
      if (selectedStaffText == null) {
        break missingId;
      }

      id = R.id.staffRecyclerView;
      RecyclerView staffRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (staffRecyclerView == null) {
        break missingId;
      }

      id = R.id.staffSearchRecyclerView;
      RecyclerView staffSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (staffSearchRecyclerView == null) {
        break missingId;
      }

      // rootView and rootPanel both receive the same LinearLayout.
      return new ActivityChooseStaffBinding((LinearLayout) rootView, bottomGroup,
          chooseChildLayout, chooseChildText1, rootPanel, countText, departmentDividerLine,
          departmentRecyclerView, departmentTitleRecyclerView, fullLayout, line1, line2, okText,
          searchEditView, selectedStaffText, staffRecyclerView, staffSearchRecyclerView);
    }
    // For example, if every view through line1 is found but line2 is absent, id holds R.id.line2
    // and the message ends in package:id/line2. The four views checked after it are never tested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
