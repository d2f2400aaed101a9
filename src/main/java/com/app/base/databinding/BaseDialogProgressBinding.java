/*
 * Wraps the progress dialog layout, whose root is a LinearLayout holding a progress image. The
 * inflate overloads inflate the layout and then hand the root to bind, which looks up the image
 * and either builds the binding or throws an exception naming the missing id.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.base.R;

public final class BaseDialogProgressBinding implements ViewBinding {

    public BaseDialogProgressBinding(LinearLayout root,
                                     LinearLayout rootLayout,
                                     ImageView progressImage) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.progressImage = progressImage;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public final LinearLayout root;

    public final LinearLayout rootLayout;
    public final ImageView progressImage;

    @NonNull
    public static BaseDialogProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root doubles as rootLayout, so a layout whose root is not a LinearLayout fails
            // here with ClassCastException before any id lookup.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // id is assigned before each lookup so that, after a break, it still holds the id that
            // was not found.
            id = R.id.progressImage;
            ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
            if (progressImage == null) {
                break missingId;
            }

            // The same LinearLayout is passed twice, so root and rootLayout always refer to one
            // object.
            return new BaseDialogProgressBinding(rootLayout, rootLayout, progressImage);
        }
        // This point is reached only through the break, and the resource name of the failed id is
        // put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BaseDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned root as the layout's own root view, and
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.base_dialog_progress, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
