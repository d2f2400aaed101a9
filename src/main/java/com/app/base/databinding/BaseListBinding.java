/*
 * Wraps the shared list screen layout: a LinearLayout root holding top and bottom panels and a
 * content panel with a SmartRefreshLayout and a RecyclerView. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up five children in a fixed order and stops at the
 * first one that is missing, reporting its id by resource name. Otherwise it returns a binding
 * whose fields hold the found views.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseListBinding implements ViewBinding {

    public BaseListBinding(LinearLayout rootView,
                           FrameLayout bottomPanel,
                           ConstraintLayout contentPanel,
                           RecyclerView recyclerView,
                           SmartRefreshLayout refreshLayout,
                           LinearLayout rootLayout,
                           FrameLayout topPanel) {
        this.root = rootView;
        this.bottomPanel = bottomPanel;
        this.contentPanel = contentPanel;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.topPanel = topPanel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * This holds the same object as rootLayout.
     */
    public final LinearLayout root;

    public final FrameLayout bottomPanel;
    public final ConstraintLayout contentPanel;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout rootLayout;
    public final FrameLayout topPanel;

    /**
     * The labeled block lets any failed lookup break straight to the error path, skipping the
     * return at the end.
     */
    @NonNull
    public static BaseListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order is bottomPanel, contentPanel, recyclerView, refreshLayout,
            // topPanel. For example, if recyclerView and topPanel are both missing, the loop
            // breaks with id equal to R.id.recyclerView, and only that id is named in the message.
            id = R.id.bottomPanel;
            FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.contentPanel;
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // rootLayout is not looked up by id; it is the root cast to LinearLayout, so a root of
            // another type throws ClassCastException.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.topPanel;
            FrameLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // The root is cast again for the root field, so root and rootLayout end up as the same
            // view.
            return new BaseListBinding((LinearLayout) rootView, bottomPanel, contentPanel, recyclerView,
                    refreshLayout, rootLayout, topPanel);
        }
        // The String local shares the label's name, which Java allows because labels and variables
        // are separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so it can be returned as the layout root, and
        // attachToParent is honoured separately below.
        View root = inflater.inflate(R.layout.base_list, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
