/*
 * Binds the fragment_customer_history layout: a LinearLayout root with the texts
 * followUserNameText and pageTypeText and a ViewPager2, viewPager. bind resolves the three
 * children in that order and builds the binding only when all of them exist. Both inflate methods
 * delegate to bind after inflating.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zendelia.rxk.R;

public final class FragmentCustomerHistoryBinding implements ViewBinding {

    public final TextView followUserNameText;

    public final TextView pageTypeText;

    public final LinearLayout rootLayout;

    public final ViewPager2 viewPager;

    /**
     * No checks happen here; bind ensures every argument is non-null before calling the
     * constructor.
     */
    public FragmentCustomerHistoryBinding(LinearLayout rootLayout, TextView followUserNameText, TextView pageTypeText,
            ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.followUserNameText = followUserNameText;
        this.pageTypeText = pageTypeText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCustomerHistoryBinding bind(@NonNull View view) {
        // id always equals the last ID looked up, which is what the exception reports when a
        // lookup returns null.
        int id = R.id.followUserNameText;
        TextView followUserNameText = (TextView) ViewBindings.findChildViewById(view, id);
        if (followUserNameText != null) {
            id = R.id.pageTypeText;
            TextView pageTypeText = (TextView) ViewBindings.findChildViewById(view, id);
            if (pageTypeText != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    return new FragmentCustomerHistoryBinding((LinearLayout) view, followUserNameText, pageTypeText, viewPager);
                }
            }
        }
        // If followUserNameText and pageTypeText exist but viewPager does not, id is
        // R.id.viewPager and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentCustomerHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form, with a null parent and no attach.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentCustomerHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_customer_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
