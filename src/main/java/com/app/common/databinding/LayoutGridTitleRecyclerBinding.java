/*
 * Gives typed access to the RecyclerView and title text inside the layout_grid_title_recycler
 * layout, so callers skip repeated id lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind can also be called directly on a tree that already exists. bind looks up
 * each required child by id and throws, naming the missing id, if one is absent. After
 * construction the holder only keeps the three view references it was given.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class LayoutGridTitleRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Does no checking of its own: code that calls this directly must pass the matching children
     * of rootView, which bind otherwise finds for it.
     */
    public LayoutGridTitleRecyclerBinding(@NonNull LinearLayout rootView,
                                          @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGridTitleRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no layout params to give the root, and nothing is
        // attached, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGridTitleRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can make the root's layout params from it, but
        // attaching is left false here and done below by hand, so both cases reach bind the same
        // way.
        View root = inflater.inflate(R.layout.layout_grid_title_recycler, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGridTitleRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found, which the code after the block reports.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LayoutGridTitleRecyclerBinding((LinearLayout) rootView, recyclerView,
                                                      titleText);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
