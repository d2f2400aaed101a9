/*
 * Wraps an inflated activity_choose_department tree and holds its LinearLayout root and seven
 * children found by id, among them a RecyclerView and a SearchEditView. inflate builds the tree
 * and delegates to bind. bind resolves the children in a fixed order, throws on the first one
 * missing and otherwise builds the binding. rootPanel is not looked up: it is the root cast to
 * LinearLayout, so rootView and rootPanel refer to the same object.
 */
package com.app.pass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.SearchEditView;
import com.app.pass.R;

public final class ActivityChooseDepartmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chooseChildText;

  @NonNull
  public final LinearLayout rootPanel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView departmentRecyclerView;

  @NonNull
  public final LinearLayout departmentTitlePanel;

  @NonNull
  public final TextView okText;

  @NonNull
  public final SearchEditView searchEditView;

  @NonNull
  public final TextView selectedDepartmentText;

  /**
   * Only assigns fields. When the binding is built through bind, rootView and rootPanel are the
   * same view, but this constructor does not check that.
   */
  public ActivityChooseDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseChildText, @NonNull LinearLayout rootPanel,
      @NonNull TextView countText, @NonNull RecyclerView departmentRecyclerView,
      @NonNull LinearLayout departmentTitlePanel, @NonNull TextView okText,
      @NonNull SearchEditView searchEditView, @NonNull TextView selectedDepartmentText) {
    this.rootView = rootView;
    this.chooseChildText = chooseChildText;
    this.rootPanel = rootPanel;
    this.countText = countText;
    this.departmentRecyclerView = departmentRecyclerView;
    this.departmentTitlePanel = departmentTitlePanel;
    this.okText = okText;
    this.searchEditView = searchEditView;
    this.selectedDepartmentText = selectedDepartmentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the layout's top view and attaching happens only on
    // request. parent may be null only when attachToParent is false, since it is dereferenced
    // without a check.
    View root = inflater.inflate(R.layout.activity_choose_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDepartmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups search the root's children and their subtrees, not the root itself, so a root that
      // is not a ViewGroup fails at this first id.
      id = R.id.chooseChildText;
      TextView chooseChildText = ViewBindings.findChildViewById(rootView, id);
      if (chooseChildText == null) {
        break missingId;
      }

      // A ViewGroup root of another type throws ClassCastException here, before the remaining
      // lookups run, and no id is reported.
      LinearLayout rootPanel = (LinearLayout) rootView;

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.departmentRecyclerView;
      RecyclerView departmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (departmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.departmentTitlePanel;
      LinearLayout departmentTitlePanel = ViewBindings.findChildViewById(rootView, id);
      if (departmentTitlePanel == null) {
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

      id = R.id.selectedDepartmentText;
      TextView selectedDepartmentText = ViewBindings.findChildViewById(rootView, id);
      if (selectedDepartmentText == null) {
        break missingId;
      }

      return new ActivityChooseDepartmentBinding((LinearLayout) rootView, chooseChildText,
          rootPanel, countText, departmentRecyclerView, departmentTitlePanel, okText,
          searchEditView, selectedDepartmentText);
    }
    // For example, if chooseChildText and countText are present but departmentRecyclerView is
    // absent, id holds R.id.departmentRecyclerView and the message ends in
    // package:id/departmentRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
