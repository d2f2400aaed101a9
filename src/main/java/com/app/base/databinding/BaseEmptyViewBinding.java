/*
 * Wraps the empty state layout: a ConstraintLayout with a description text and an icon. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each required
 * child in turn and either returns the binding or throws an exception naming the first id it could
 * not find.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.R;

public final class BaseEmptyViewBinding implements ViewBinding {

    public BaseEmptyViewBinding(ConstraintLayout rootView,
                                TextView descText,
                                ImageView icon) {
        this.root = rootView;
        this.descText = descText;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public final ConstraintLayout root;

    public final TextView descText;
    public final ImageView icon;

    /**
     * Lookups run in order, descText then iv_icon. For example, if both are missing, the message
     * names only descText, because the break happens at the first miss.
     */
    @NonNull
    public static BaseEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // The id iv_icon is stored in the field named icon.
            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a wrong root type is
            // reported only when the children exist.
            return new BaseEmptyViewBinding((ConstraintLayout) rootView, descText, icon);
        }
        // id still holds the id of the failed lookup, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the inflated root as the return value, and the
        // caller's attachToParent flag is applied below.
        View root = inflater.inflate(R.layout.base_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
