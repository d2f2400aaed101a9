/*
 * Binds the fragment_home layout, a ConstraintLayout root, to sixteen required children: seven
 * texts, two images, a RelativeLayout, a RecyclerView, a SearchEditView, a SmartRefreshLayout and
 * three views kept as plain View. bind checks them one at a time in a fixed order. It either
 * returns a binding with every field set or throws naming the first absent ID. Both inflate
 * methods inflate the layout and pass its root to bind, and the constructor sets each final field
 * once.
 */
package com.zendelia.rxk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.view.SearchEditView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendelia.rxk.R;

public final class FragmentHomeBinding implements ViewBinding {

    public final TextView clueSeaText;

    public final TextView clueText;

    public final TextView companyNameText;

    public final RelativeLayout customerDataLayout;

    public final RecyclerView customerDataOverviewRecyclerView;

    /**
     * Typed as plain View, so any view class with this ID satisfies bind and no cast is made; the
     * same holds for emptyLayout and unReadView.
     */
    public final View dividerLine;

    public final View emptyLayout;

    public final ImageView msgImage;

    public final ImageView quickCallImage;

    public final ConstraintLayout rootLayout;

    public final TextView roundCallText;

    public final TextView seaText;

    /**
     * bind casts this child to SearchEditView, so the view with ID searchImage must be of that
     * class or ClassCastException is thrown.
     */
    public final SearchEditView searchImage;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView timeText;

    public final TextView title1;

    public final View unReadView;

    /**
     * Takes seventeen views without checking them; bind is the route that guarantees all of them
     * are non-null.
     */
    public FragmentHomeBinding(ConstraintLayout rootLayout, TextView clueSeaText, TextView clueText,
            TextView companyNameText, RelativeLayout customerDataLayout, RecyclerView customerDataOverviewRecyclerView, View dividerLine, View emptyLayout,
            ImageView msgImage, ImageView quickCallImage, TextView roundCallText, TextView seaText, SearchEditView searchImage,
            SmartRefreshLayout smartRefreshLayout, TextView timeText, TextView title1, View unReadView) {
        this.rootLayout = rootLayout;
        this.clueSeaText = clueSeaText;
        this.clueText = clueText;
        this.companyNameText = companyNameText;
        this.customerDataLayout = customerDataLayout;
        this.customerDataOverviewRecyclerView = customerDataOverviewRecyclerView;
        this.dividerLine = dividerLine;
        this.emptyLayout = emptyLayout;
        this.msgImage = msgImage;
        this.quickCallImage = quickCallImage;
        this.roundCallText = roundCallText;
        this.seaText = seaText;
        this.searchImage = searchImage;
        this.smartRefreshLayout = smartRefreshLayout;
        this.timeText = timeText;
        this.title1 = title1;
        this.unReadView = unReadView;
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // These three are declared without values because they are assigned inside the if
        // conditions below, where each assignment sits between its id update and its null test.
        View dividerLine;
        View emptyLayout;
        View unReadView;
        int id = R.id.clueSeaText;
        TextView clueSeaText = (TextView) ViewBindings.findChildViewById(view, id);
        if (clueSeaText != null) {
            id = R.id.clueText;
            TextView clueText = (TextView) ViewBindings.findChildViewById(view, id);
            if (clueText != null) {
                id = R.id.companyNameText;
                TextView companyNameText = (TextView) ViewBindings.findChildViewById(view, id);
                if (companyNameText != null) {
                    id = R.id.customerDataLayout;
                    RelativeLayout customerDataLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (customerDataLayout != null) {
                        id = R.id.customerDataOverviewRecyclerView;
                        RecyclerView customerDataOverviewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        // Three lookups share one condition, and && stops at the first null. Each
                        // id assignment runs before its lookup, so if dividerLine exists but
                        // emptyLayout does not, id is R.id.emptyLayout when the throw is reached.
                        if (customerDataOverviewRecyclerView != null && (dividerLine = ViewBindings.findChildViewById(view, (id = R.id.dividerLine))) != null && (emptyLayout = ViewBindings.findChildViewById(view, (id = R.id.emptyLayout))) != null) {
                            id = R.id.msgImage;
                            ImageView msgImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (msgImage != null) {
                                id = R.id.quickCallImage;
                                ImageView quickCallImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (quickCallImage != null) {
                                    id = R.id.roundCallText;
                                    TextView roundCallText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (roundCallText != null) {
                                        id = R.id.seaText;
                                        TextView seaText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (seaText != null) {
                                            id = R.id.searchImage;
                                            SearchEditView searchImage = (SearchEditView) ViewBindings.findChildViewById(view, id);
                                            if (searchImage != null) {
                                                id = R.id.smartRefreshLayout;
                                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                if (smartRefreshLayout != null) {
                                                    id = R.id.timeText;
                                                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (timeText != null) {
                                                        id = R.id.title1;
                                                        TextView title1 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        // The same pattern ends the chain: title1 is tested
                                                        // first, and only if it exists is id moved to
                                                        // R.id.unReadView and that view looked up.
                                                        if (title1 != null && (unReadView = ViewBindings.findChildViewById(view, (id = R.id.unReadView))) != null) {
                                                            // The root is cast to ConstraintLayout without a
                                                            // check. This is the only return, reached only after
                                                            // all sixteen lookups succeed.
                                                            return new FragmentHomeBinding((ConstraintLayout) view, clueSeaText, clueText, companyNameText, customerDataLayout, customerDataOverviewRecyclerView, dividerLine, emptyLayout, msgImage, quickCallImage, roundCallText, seaText, searchImage, smartRefreshLayout, timeText, title1, unReadView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup. getResourceName turns the stored id into a
        // package:id/name string, for example ending in id/customerDataLayout if that lookup
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and does not attach, so the root's layout_ attributes are not
        // applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach stays false so the returned view is the layout root, not the parent. With
        // attachToParent true the view is then added by hand, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
