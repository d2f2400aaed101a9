// Stand-in for MagicIndicator's CommonNavigator (not served): a row of the adapter's title views
// that it tells which page is selected, left and entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private final List<IPagerTitleView> titles = new ArrayList<>();
  private CommonNavigatorAdapter adapter;
  private int selected = -1;

  public CommonNavigator(Context context) {
    super(context);
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  /**
   * Builds the title row at once, where the library waits until the navigator is attached; a null
   * adapter throws here but is accepted there.
   */
  public void setAdapter(CommonNavigatorAdapter adapter) {
    this.adapter = adapter;
    removeAllViews();
    titles.clear();
    LinearLayout row = new LinearLayout(getContext());
    for (int i = 0; i < adapter.getCount(); i++) {
      IPagerTitleView title = adapter.getTitleView(getContext(), i);
      titles.add(title);
      View view = (View) title;
      if (view.getLayoutParams() == null) {
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      }
      row.addView(view);
    }
    IPagerIndicator indicator = adapter.getIndicator(getContext());
    if (indicator instanceof View) {
      addView((View) indicator);
    }
    addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    selected = -1;
    onPageSelected(0);
  }

  /** Title i is entered by the share of it the pager shows and left by the rest. */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    int count = titles.size();
    for (int i = 0; i < count; i++) {
      float shown = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
      if (shown > 0) {
        titles.get(i).d(i, count, shown, true);
      } else {
        titles.get(i).b(i, count, 1, true);
      }
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (position == selected || position < 0 || position >= titles.size()) {
      return;
    }
    int count = titles.size();
    for (int i = 0; i < count; i++) {
      if (i == position) {
        titles.get(i).a(i, count);
      } else {
        titles.get(i).c(i, count);
      }
    }
    selected = position;
  }

  /**
   * Empty in this stub; the library's navigator passes the scroll state on.
   */
  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
