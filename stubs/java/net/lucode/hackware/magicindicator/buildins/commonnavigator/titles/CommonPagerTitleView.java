// Stand-in for MagicIndicator's CommonPagerTitleView (not served): a title of any content that
// passes its state to a listener, under the listener member names its callers use: c = selected,
// a = deselected, b = being left, d = being entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {
  public interface OnPagerTitleChangeListener {
    void c(int index, int totalCount);

    void a(int index, int totalCount);

    void b(int index, int totalCount, float leavePercent, boolean leftToRight);

    void d(int index, int totalCount, float enterPercent, boolean leftToRight);
  }

  private OnPagerTitleChangeListener listener;

  public CommonPagerTitleView(Context context) {
    super(context);
  }

  public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(int index, int totalCount) {
    if (listener != null) {
      listener.c(index, totalCount);
    }
  }

  @Override
  public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
    if (listener != null) {
      listener.b(index, totalCount, leavePercent, leftToRight);
    }
  }

  @Override
  public void c(int index, int totalCount) {
    if (listener != null) {
      listener.a(index, totalCount);
    }
  }

  @Override
  public void d(int index, int totalCount, float enterPercent, boolean leftToRight) {
    if (listener != null) {
      listener.d(index, totalCount, enterPercent, leftToRight);
    }
  }
}
