/*
 * Gives typed access to the views of the utils_toast_view layout: a message TextView and four icon
 * views placed at the top, bottom, left and right. Its root is a
 * ToastUtils.UtilsMaxWidthRelativeLayout from the utilcode library, not a plain framework layout.
 * The inflate overloads create the tree and pass its root to bind, and bind can also wrap a tree
 * built elsewhere. bind looks up all five children in order and throws on the first one missing.
 * The holder keeps only the six references set in its constructor.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;
import com.blankj.utilcode.util.ToastUtils;

public final class UtilsToastViewBinding implements ViewBinding {
    @NonNull
    public final ToastUtils.UtilsMaxWidthRelativeLayout rootView;

    @NonNull
    public final View bottomIconView;

    @NonNull
    public final View leftIconView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View rightIconView;

    @NonNull
    public final View topIconView;

    /**
     * The parameter order differs from the field order: messageText comes second, before the
     * bottom, left, right and top icon views, so positional calls must follow this order.
     */
    public UtilsToastViewBinding(@NonNull ToastUtils.UtilsMaxWidthRelativeLayout rootView,
                                 @NonNull TextView messageText, @NonNull View bottomIconView, @NonNull View leftIconView,
                                 @NonNull View rightIconView, @NonNull View topIconView) {
        this.rootView = rootView;
        this.bottomIconView = bottomIconView;
        this.leftIconView = leftIconView;
        this.messageText = messageText;
        this.rightIconView = rightIconView;
        this.topIconView = topIconView;
    }

    @Override
    @NonNull
    public ToastUtils.UtilsMaxWidthRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UtilsToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the caller must place getRoot() into a container
        // before it can be shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UtilsToastViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; the addView below does it when asked, so
        // bind always gets the layout root itself.
        View root = inflater.inflate(R.layout.utils_toast_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UtilsToastViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id set to the missing child's id, and the code after the
        // block reports that id.
        missingId: {
            // The message view is found by the platform id android.R.id.message, not by an id from
            // the app's own R class like the four icon views.
            id = android.R.id.message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.utvBottomIconView;
            View bottomIconView = ViewBindings.findChildViewById(rootView, id);
            if (bottomIconView == null) {
                break missingId;
            }

            id = R.id.utvLeftIconView;
            View leftIconView = ViewBindings.findChildViewById(rootView, id);
            if (leftIconView == null) {
                break missingId;
            }

            id = R.id.utvRightIconView;
            View rightIconView = ViewBindings.findChildViewById(rootView, id);
            if (rightIconView == null) {
                break missingId;
            }

            id = R.id.utvTopIconView;
            View topIconView = ViewBindings.findChildViewById(rootView, id);
            if (topIconView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ToastUtils.UtilsMaxWidthRelativeLayout;
            // any other root type throws ClassCastException.
            return new UtilsToastViewBinding((ToastUtils.UtilsMaxWidthRelativeLayout) rootView,
                                             messageText, bottomIconView, leftIconView, rightIconView, topIconView);
        }
        // Turns the stored numeric id into its resource name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
