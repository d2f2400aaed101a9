// Stand-in for MagicIndicator's IPagerTitleView (not served), under the member names its callers
// use: a = selected, c = deselected, b = being left and d = being entered while the pager scrolls
// (percent 0 to 1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
  void a(int index, int totalCount);

  void b(int index, int totalCount, float leavePercent, boolean leftToRight);

  void c(int index, int totalCount);

  void d(int index, int totalCount, float enterPercent, boolean leftToRight);
}
