/*
 * Binds the activity_setting_call_number layout, a ScrollView root, to nine required children:
 * seven SettingInfoView instances, a LinearLayout and a TextView. Both inflate overloads feed
 * bind, which resolves the children by id in alphabetical order of their names and hands them to
 * the constructor as final public fields. A missing child stops the lookup at once and raises a
 * NullPointerException naming its resource id, so callers get either every view or none.
 */
package com.app.callcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.callcenter.R;
import com.app.callcenter.view.SettingInfoView;

/**
 * Bundle class for layout file R.layout.activity_setting_call_number.
 */
@SuppressWarnings("unchecked")
public final class ActivitySettingCallNumberBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  /**
   * Seven fields share the SettingInfoView type, so only the id tells them apart; swapping two ids
   * in the layout would still compile and bind without error.
   */
  @NonNull
  public final SettingInfoView autoSwitchCardCView;

  @NonNull
  public final SettingInfoView layoutSim;

  @NonNull
  public final SettingInfoView simCard1View;

  @NonNull
  public final SettingInfoView simCard2View;

  @NonNull
  public final SettingInfoView singleCustomerCallCountText;

  @NonNull
  public final SettingInfoView singleDayCallCountText;

  @NonNull
  public final SettingInfoView singleHourCallCountText;

  @NonNull
  public final LinearLayout switchCardLayout;

  @NonNull
  public final TextView warnText;

  /**
   * Arguments must follow the field order exactly, because a misordered call among the seven
   * same-typed SettingInfoView parameters still compiles.
   */
  public ActivitySettingCallNumberBinding(@NonNull ScrollView root,
      @NonNull SettingInfoView autoSwitchCardCView, @NonNull SettingInfoView layoutSim,
      @NonNull SettingInfoView simCard1View, @NonNull SettingInfoView simCard2View,
      @NonNull SettingInfoView singleCustomerCallCountText,
      @NonNull SettingInfoView singleDayCallCountText,
      @NonNull SettingInfoView singleHourCallCountText, @NonNull LinearLayout switchCardLayout,
      @NonNull TextView warnText) {
    this.root = root;
    this.autoSwitchCardCView = autoSwitchCardCView;
    this.layoutSim = layoutSim;
    this.simCard1View = simCard1View;
    this.simCard2View = simCard2View;
    this.singleCustomerCallCountText = singleCustomerCallCountText;
    this.singleDayCallCountText = singleDayCallCountText;
    this.singleHourCallCountText = singleHourCallCountText;
    this.switchCardLayout = switchCardLayout;
    this.warnText = warnText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingCallNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCallNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching waits for the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_setting_call_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCallNumberBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup alive past the labeled block for the error message.
    int id;
    // If, say, simCard2View and warnText were both absent, the break fires at simCard2View, the
    // fourth lookup, and the message names only that id.
    missingId: {
      id = R.id.autoSwitchCardCView;
      SettingInfoView autoSwitchCardCView = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitchCardCView == null) {
        break missingId;
      }

      id = R.id.layoutSim;
      SettingInfoView layoutSim = ViewBindings.findChildViewById(rootView, id);
      if (layoutSim == null) {
        break missingId;
      }

      id = R.id.simCard1View;
      SettingInfoView simCard1View = ViewBindings.findChildViewById(rootView, id);
      if (simCard1View == null) {
        break missingId;
      }

      id = R.id.simCard2View;
      SettingInfoView simCard2View = ViewBindings.findChildViewById(rootView, id);
      if (simCard2View == null) {
        break missingId;
      }

      id = R.id.singleCustomerCallCountText;
      SettingInfoView singleCustomerCallCountText = ViewBindings.findChildViewById(rootView, id);
      if (singleCustomerCallCountText == null) {
        break missingId;
      }

      id = R.id.singleDayCallCountText;
      SettingInfoView singleDayCallCountText = ViewBindings.findChildViewById(rootView, id);
      if (singleDayCallCountText == null) {
        break missingId;
      }

      id = R.id.singleHourCallCountText;
      SettingInfoView singleHourCallCountText = ViewBindings.findChildViewById(rootView, id);
      if (singleHourCallCountText == null) {
        break missingId;
      }

      // The only plain LinearLayout among the children; it is bound as a container, not as a
      // SettingInfoView.
      id = R.id.switchCardLayout;
      LinearLayout switchCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchCardLayout == null) {
        break missingId;
      }

      id = R.id.warnText;
      TextView warnText = ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the ScrollView cast throws a
      // ClassCastException for any other root type.
      return new ActivitySettingCallNumberBinding((ScrollView) rootView, autoSwitchCardCView,
          layoutSim, simCard1View, simCard2View, singleCustomerCallCountText,
          singleDayCallCountText, singleHourCallCountText, switchCardLayout, warnText);
    }
    // getResourceName turns the int id into a readable name, so the message shows the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
