/*
 * Wraps the permission description popup: a FrameLayout holding a title text and a message text.
 * The inflate overloads inflate the layout and pass the root to bind. bind finds both texts by id,
 * then casts the root and builds the binding. If either text is missing, it throws an exception
 * naming the first missing id.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.R;

public final class BasePopupPermissionDescriptionBinding implements ViewBinding {

    public BasePopupPermissionDescriptionBinding(FrameLayout rootView,
                                                 TextView messageText,
                                                 TextView titleText) {
        this.root = rootView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public final FrameLayout root;

    /**
     * This field is filled from the view with id permissionMessageText.
     */
    public final TextView messageText;
    /**
     * This field is filled from the view with id permissionTitleText.
     */
    public final TextView titleText;

    @NonNull
    public static BasePopupPermissionDescriptionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The message is looked up before the title, so when both are missing the error names
            // permissionMessageText.
            id = R.id.permissionMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.permissionTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after both lookups succeed, and a root of
            // another type throws ClassCastException here.
            return new BasePopupPermissionDescriptionBinding((FrameLayout) rootView, messageText,
                    titleText);
        }
        // id still holds the id of the lookup that failed, and its resource name is what the
        // message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BasePopupPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasePopupPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the inflated root itself is returned.
        View root = inflater.inflate(R.layout.base_popup_permission_description, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
