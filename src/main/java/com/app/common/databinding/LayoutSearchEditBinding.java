/*
 * Gives typed access to the delete image and the edit text inside the layout_search_edit layout.
 * The inflate overloads build the tree from that layout and hand the root to bind, and bind can
 * also wrap a tree made elsewhere. bind checks the children in a fixed order and builds the holder
 * only when both are found. If a child is missing it throws a NullPointerException naming that
 * child's id. The fields are final and set once, so a holder stays tied to one view tree.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class LayoutSearchEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView searchDelImage;

    @NonNull
    public final AppCompatEditText searchEdit;

    public LayoutSearchEditBinding(@NonNull LinearLayout rootView,
                                   @NonNull AppCompatImageView searchDelImage,
                                   @NonNull AppCompatEditText searchEdit) {
        this.rootView = rootView;
        this.searchDelImage = searchDelImage;
        this.searchEdit = searchEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container until the caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchEditBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so that attaching, when asked for, happens through the
        // explicit addView below and bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.layout_search_edit, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // searchDelImage is checked first, so when both children are missing the message names
            // this id and not searchEdit.
            id = R.id.searchDelImage;
            AppCompatImageView searchDelImage = ViewBindings.findChildViewById(rootView, id);
            if (searchDelImage == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout whose root is some other view type fails
            // here with ClassCastException.
            return new LayoutSearchEditBinding((LinearLayout) rootView, searchDelImage, searchEdit);
        }
        // Runs only after a break, when id holds the failed lookup's id, and turns that id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
