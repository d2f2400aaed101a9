/*
 * Binds the fragment_guide layout: a ConstraintLayout root with the texts btnText, descText and
 * titleText and an ImageView named image. bind finds the four children in that order and returns a
 * binding only when all are present. The inflate methods inflate the layout and then call bind.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.rxk.R;

public final class FragmentGuideBinding implements ViewBinding {

    public final TextView btnText;

    public final TextView descText;

    public final ImageView image;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * Fields are assigned as passed; bind is what ensures none of them is null.
     */
    public FragmentGuideBinding(ConstraintLayout rootLayout, TextView btnText, TextView descText,
            ImageView image, TextView titleText) {
        this.rootLayout = rootLayout;
        this.btnText = btnText;
        this.descText = descText;
        this.image = image;
        this.titleText = titleText;
    }

    @NonNull
    public static FragmentGuideBinding bind(@NonNull View view) {
        // Each lookup sets id first, so a null result leaves the failing ID in place for the
        // exception.
        int id = R.id.btnText;
        TextView btnText = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnText != null) {
            id = R.id.descText;
            TextView descText = (TextView) ViewBindings.findChildViewById(view, id);
            if (descText != null) {
                id = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = R.id.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        // The root is cast without a check, so a root that is not a
                        // ConstraintLayout throws ClassCastException even when every child is
                        // found.
                        return new FragmentGuideBinding((ConstraintLayout) view, btnText, descText, image, titleText);
                    }
                }
            }
        }
        // For example, a layout without image stops at the third check, with id equal to
        // R.id.image.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated against the parent but not attached, so root is the layout root.
        // It is then added by hand when attachToParent is true, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.fragment_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
