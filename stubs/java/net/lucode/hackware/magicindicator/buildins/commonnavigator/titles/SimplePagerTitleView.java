// Stand-in for MagicIndicator's SimplePagerTitleView (not served): a text title in the normal
// colour f, or the selected colour g when selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
  /** Normal colour. */
  protected int f = 0xFF999999;
  /** Selected colour. */
  protected int g = 0xFF333333;

  public SimplePagerTitleView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
    setPadding(padding, 0, padding, 0);
    setTextColor(f);
  }

  @Override
  public void a(int index, int totalCount) {
    setTextColor(g);
  }

  @Override
  public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
  }

  @Override
  public void c(int index, int totalCount) {
    setTextColor(f);
  }

  @Override
  public void d(int index, int totalCount, float enterPercent, boolean leftToRight) {
  }
}
