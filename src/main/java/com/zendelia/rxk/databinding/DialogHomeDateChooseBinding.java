/*
 * Binds the dialog_home_date_choose layout to typed fields: a LinearLayout root with a cancel
 * text, a CenterDrawableTextView for the range time and a MaxHeightRecyclerView. Both inflate
 * methods end in bind, which also accepts a root inflated elsewhere. Each child is looked up once,
 * so the final fields never change afterwards.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.view.CenterDrawableTextView;
import com.app.base.view.MaxHeightRecyclerView;
import com.zendelia.rxk.R;

public final class DialogHomeDateChooseBinding implements ViewBinding {

    public final TextView cancelText;

    public final CenterDrawableTextView rangeTimeText;

    public final MaxHeightRecyclerView recyclerView;

    public final LinearLayout rootLayout;

    public DialogHomeDateChooseBinding(LinearLayout rootLayout, TextView cancelText,
            CenterDrawableTextView rangeTimeText, MaxHeightRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
        this.rangeTimeText = rangeTimeText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogHomeDateChooseBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's ID for the exception at the end.
        int id = R.id.cancelText;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancelText != null) {
            id = R.id.rangeTimeText;
            CenterDrawableTextView rangeTimeText = (CenterDrawableTextView) ViewBindings.findChildViewById(view, id);
            if (rangeTimeText != null) {
                id = R.id.recyclerView;
                MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // The root is cast without a check, so a view that is not a LinearLayout
                    // throws ClassCastException here.
                    return new DialogHomeDateChooseBinding((LinearLayout) view, cancelText, rangeTimeText, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogHomeDateChooseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogHomeDateChooseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build matching layout
        // params without adding the view. The view is added below instead, so bind always gets the
        // layout root. viewGroup must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.dialog_home_date_choose, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
