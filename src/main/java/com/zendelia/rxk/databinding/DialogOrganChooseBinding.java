/*
 * Binds the dialog_organ_choose layout: a LinearLayout root holding cancel and ok texts and a
 * MaxHeightRecyclerView. Callers reach bind either directly with an inflated root or through
 * either inflate method. bind checks the three children in a fixed order and fails on the first
 * one that is absent.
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

import com.app.base.view.MaxHeightRecyclerView;
import com.zendelia.rxk.R;

public final class DialogOrganChooseBinding implements ViewBinding {

    public final TextView cancelText;

    public final TextView okText;

    public final MaxHeightRecyclerView organRecyclerView;

    public final LinearLayout rootLayout;

    public DialogOrganChooseBinding(LinearLayout rootLayout, TextView cancelText, TextView okText,
            MaxHeightRecyclerView organRecyclerView) {
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
        this.okText = okText;
        this.organRecyclerView = organRecyclerView;
    }

    @NonNull
    public static DialogOrganChooseBinding bind(@NonNull View view) {
        // Lookups run in the order cancelText, okText, organRecyclerView. id tracks the latest
        // one, so the thrown message names the first missing view.
        int id = R.id.cancelText;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancelText != null) {
            id = R.id.okText;
            TextView okText = (TextView) ViewBindings.findChildViewById(view, id);
            if (okText != null) {
                id = R.id.organRecyclerView;
                MaxHeightRecyclerView organRecyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(view, id);
                if (organRecyclerView != null) {
                    return new DialogOrganChooseBinding((LinearLayout) view, cancelText, okText, organRecyclerView);
                }
            }
        }
        // For example, a layout lacking okText leaves id at R.id.okText, and getResourceName turns
        // it into a name of the form package:id/okText for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogOrganChooseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied and the view
        // is left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogOrganChooseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_organ_choose, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
