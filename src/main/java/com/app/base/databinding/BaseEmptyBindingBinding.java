/*
 * Wraps a layout made of a single ConstraintLayout with no child views to look up. Both inflate
 * overloads end in bind, which only checks for null and casts.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.R;

public final class BaseEmptyBindingBinding implements ViewBinding {

    public BaseEmptyBindingBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public final ConstraintLayout root;


    @NonNull
    public static BaseEmptyBindingBinding bind(@NonNull View rootView) {
        // This explicit check is needed because the method has no id lookups that would fail first
        // on a null view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new BaseEmptyBindingBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static BaseEmptyBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseEmptyBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the inflated root itself, and the attach step below
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.base_empty_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
