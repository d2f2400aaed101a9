/*
 * Binds the dialog_sea_choose_top layout: a LinearLayout root with one required SearchEditView
 * child. bind looks that child up, and the inflate methods inflate the layout and pass its root to
 * bind.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.SearchEditView;
import com.zendelia.rxk.R;

public final class DialogSeaChooseTopBinding implements ViewBinding {

    public final SearchEditView searchLayout;

    public final LinearLayout rootView;

    public DialogSeaChooseTopBinding(LinearLayout rootView, SearchEditView searchLayout) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
    }

    @NonNull
    public static DialogSeaChooseTopBinding bind(@NonNull View view) {
        // Only one ID is checked, so any failure below names searchLayout. The child must also be
        // a SearchEditView, or the cast throws ClassCastException.
        int id = R.id.searchLayout;
        SearchEditView searchLayout = (SearchEditView) ViewBindings.findChildViewById(view, id);
        if (searchLayout != null) {
            return new DialogSeaChooseTopBinding((LinearLayout) view, searchLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogSeaChooseTopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSeaChooseTopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, since the view is added to it
        // by hand after inflation.
        View root = layoutInflater.inflate(R.layout.dialog_sea_choose_top, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
