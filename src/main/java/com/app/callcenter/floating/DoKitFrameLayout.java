/*
 * A FrameLayout carrying a public title and an integer size; the constructor taking a size stores
 * the caller's value, and both XML-style constructors fix size at 100.
 */
package com.app.callcenter.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoKitFrameLayout extends FrameLayout {

    /**
     * Starts null; only setTitle or direct field access fills it.
     */
    public String title;
    public int    size;

    public DoKitFrameLayout(Context context, int size) {
        super(context);
        this.size = size;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DoKitFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        size = 100;
    }

    public DoKitFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        size = 100;
    }
}
