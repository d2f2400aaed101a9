/*
 * Holds two LiveData slots in a ViewModel, so components that get the same instance share values
 * that outlive configuration changes. Each getter returns the object held in its public field.
 */
package com.zendelia.rxk;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ShareViewModelX extends ViewModel {
    /**
     * The field is a raw MutableLiveData, so any object type can be stored, and readers must cast
     * what they get.
     */
    public final MutableLiveData primaryData = new MutableLiveData<>();
    public final MutableLiveData secondaryData = new MutableLiveData<>();

    public final MutableLiveData getPrimaryData() {
        return ShareViewModelX.this.primaryData;
    }

    public final MutableLiveData getSecondaryData() {
        return ShareViewModelX.this.secondaryData;
    }

}
