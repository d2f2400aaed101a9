/*
 * Binds the fragment_empty_business_manage_list layout, whose only bound view is its LinearLayout
 * root, stored both as rootView and as containerLayout. bind performs no child lookups, so any
 * inflated view that is a LinearLayout binds successfully.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.rxk.R;

public final class FragmentEmptyBusinessManageListBinding implements ViewBinding {

    public final LinearLayout containerLayout;

    public final LinearLayout rootView;

    public FragmentEmptyBusinessManageListBinding(LinearLayout rootView, LinearLayout containerLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static FragmentEmptyBusinessManageListBinding bind(@NonNull View view) {
        // The explicit check turns a null argument into a NullPointerException with the message
        // rootView, despite the NonNull annotation.
        if (view != null) {
            LinearLayout containerLayout = (LinearLayout) view;
            // Both fields get the same reference, so getRoot() and containerLayout are one view.
            return new FragmentEmptyBusinessManageListBinding(containerLayout, containerLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FragmentEmptyBusinessManageListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentEmptyBusinessManageListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Here viewGroup is only used for layout params. The view is added to it explicitly when
        // attachToParent is true, and viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.fragment_empty_business_manage_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
