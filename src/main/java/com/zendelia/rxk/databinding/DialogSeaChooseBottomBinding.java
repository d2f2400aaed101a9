/*
 * Binds the dialog_sea_choose_bottom layout, whose LinearLayout root is exposed twice, as rootView
 * and as containerLayout, alongside required cancel and submit texts. bind casts the root first
 * and then looks up the two texts. The inflate methods feed their freshly inflated root into bind.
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

import com.zendelia.rxk.R;

public final class DialogSeaChooseBottomBinding implements ViewBinding {

    public final TextView cancelText;

    public final LinearLayout containerLayout;

    public final LinearLayout rootView;

    public final TextView submitText;

    public DialogSeaChooseBottomBinding(LinearLayout rootView, LinearLayout containerLayout, TextView cancelText,
            TextView submitText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    @NonNull
    public static DialogSeaChooseBottomBinding bind(@NonNull View view) {
        // The root is taken from the cast rather than looked up, since findChildViewById only
        // searches below view. A root that is not a LinearLayout throws ClassCastException before
        // any child is checked.
        LinearLayout containerLayout = (LinearLayout) view;
        int id = R.id.cancelText;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancelText != null) {
            id = R.id.submitText;
            TextView submitText = (TextView) ViewBindings.findChildViewById(view, id);
            if (submitText != null) {
                // The same object fills both root parameters, so getRoot() and containerLayout
                // always refer to one view.
                return new DialogSeaChooseBottomBinding(containerLayout, containerLayout, cancelText, submitText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogSeaChooseBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSeaChooseBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root suitable layout params and
        // keeps the returned view the layout root.
        View root = layoutInflater.inflate(R.layout.dialog_sea_choose_bottom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
