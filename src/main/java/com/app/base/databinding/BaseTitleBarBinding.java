/*
 * Wraps the shared title bar: a ConstraintLayout with a back image, a divider and a title text.
 * The inflate overloads inflate the layout and then call bind. bind looks up the three children in
 * order and returns a binding holding them. If any child is missing, it throws
 * NullPointerException naming the first id it did not find.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.R;

public final class BaseTitleBarBinding implements ViewBinding {

    public BaseTitleBarBinding(ConstraintLayout rootView,
                               ImageView backImage,
                               View dividerView,
                               AppCompatTextView titleText) {
        this.root = rootView;
        this.backImage = backImage;
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public final ConstraintLayout root;

    public final ImageView backImage;
    /**
     * This is typed as a plain View, so any view type under that id is accepted.
     */
    public final View dividerView;
    /**
     * This field comes from the id tv_title, not from an id named titleText.
     */
    public final AppCompatTextView titleText;

    /**
     * The order is backImage, dividerView, tv_title. For example, a layout lacking only the
     * divider fails with dividerView in the message, because backImage is found first.
     */
    @NonNull
    public static BaseTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, skipping the return and reaching the error
        // path below with id still set.
        missingId:
        {
            id = R.id.backImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a non-ConstraintLayout
            // root throws ClassCastException only at this point.
            return new BaseTitleBarBinding((ConstraintLayout) rootView, backImage, dividerView,
                    titleText);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so the method returns the inflated root itself.
        View root = inflater.inflate(R.layout.base_title_bar, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
