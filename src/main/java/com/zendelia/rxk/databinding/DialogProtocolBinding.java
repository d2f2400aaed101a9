/*
 * Binds the dialog_protocol layout: a LinearLayout root containing titleText, descText, cancelText
 * and submitText texts and a nested LinearLayout, bottomLayout. bind walks the five required
 * children in order and either returns a fully populated binding or throws for the first missing
 * one. The inflate methods create the root and hand it to bind.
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

public final class DialogProtocolBinding implements ViewBinding {

    /**
     * A child LinearLayout found by ID, separate from rootLayout, which is the view passed to bind
     * itself.
     */
    public final LinearLayout bottomLayout;

    public final TextView cancelText;

    public final TextView descText;

    public final LinearLayout rootLayout;

    public final TextView submitText;

    public final TextView titleText;

    /**
     * Takes the views as given without checks; bind is the path that ensures none of them is null.
     */
    public DialogProtocolBinding(LinearLayout rootLayout, LinearLayout bottomLayout, TextView cancelText,
            TextView descText, TextView submitText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.cancelText = cancelText;
        this.descText = descText;
        this.submitText = submitText;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogProtocolBinding bind(@NonNull View view) {
        // Each lookup searches the children of view, not view itself. id is updated first so the
        // exception can name the view that failed.
        int id = R.id.bottomLayout;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bottomLayout != null) {
            id = R.id.cancelText;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(view, id);
            if (cancelText != null) {
                id = R.id.descText;
                TextView descText = (TextView) ViewBindings.findChildViewById(view, id);
                if (descText != null) {
                    id = R.id.submitText;
                    TextView submitText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (submitText != null) {
                        id = R.id.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            return new DialogProtocolBinding((LinearLayout) view, bottomLayout, cancelText, descText, submitText, titleText);
                        }
                    }
                }
            }
        }
        // If view is not a ViewGroup, every lookup returns null, so the message names
        // bottomLayout, the first ID checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogProtocolBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogProtocolBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach is false here even with a parent, so the returned view is always the layout root
        // that bind expects. The manual addView needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.dialog_protocol, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
