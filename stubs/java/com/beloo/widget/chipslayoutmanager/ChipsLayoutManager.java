// Stand-in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (not served), with the
// builder member names its callers use: lays the items out left to right in rows, starts a new row
// where an item no longer fits, places each item in its row by its gravity, and scrolls vertically
// when enabled.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
  private int childGravity = Gravity.CENTER_VERTICAL;
  private IChildGravityResolver gravityResolver;
  private boolean scrollingEnabled;
  private int scrollOffset;
  private int contentHeight;

  public static Builder newBuilder(Context context) {
    return new ChipsLayoutManager().new Builder();
  }

  public class Builder {
    /** The gravity of the items in their row, where no resolver gives one. */
    public Builder b(int gravity) {
      childGravity = gravity;
      return this;
    }

    /** Whether the items scroll vertically. */
    public Builder f(boolean enabled) {
      scrollingEnabled = enabled;
      return this;
    }

    public Builder setGravityResolver(IChildGravityResolver resolver) {
      gravityResolver = resolver;
      return this;
    }

    /** Orientation: 1 lays the items out in rows, the only orientation laid out here. */
    public Builder d(int orientation) {
      // Any value is ignored here. The library lays items out in columns for its other
      // orientation.
      return this;
    }

    /** Row strategy: 1 packs the items at the start of each row, the only strategy laid out here. */
    public Builder e(int strategy) {
      return this;
    }

    /** Whether the row strategy applies to the last row too; packing at the start is the same either way. */
    public Builder g(boolean withLastRow) {
      return this;
    }

    public ChipsLayoutManager a() {
      return ChipsLayoutManager.this;
    }
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public boolean isAutoMeasureEnabled() {
    return true;
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    detachAndScrapAttachedViews(recycler);
    int right = getWidth() - getPaddingRight();
    int top = getPaddingTop() - scrollOffset;
    List<View> row = new ArrayList<>();
    int x = getPaddingLeft();
    int rowHeight = 0;
    // Every item is bound and laid out on each pass, visible or not. The library lays out only
    // what is on screen.
    for (int i = 0; i < state.getItemCount(); i++) {
      View view = recycler.getViewForPosition(i);
      addView(view);
      measureChildWithMargins(view, 0, 0);
      if (!row.isEmpty() && x + outerWidth(view) > right) {
        placeRow(row, top, rowHeight);
        top += rowHeight;
        row.clear();
        x = getPaddingLeft();
        rowHeight = 0;
      }
      row.add(view);
      x += outerWidth(view);
      rowHeight = Math.max(rowHeight, outerHeight(view));
    }
    placeRow(row, top, rowHeight);
    contentHeight = top + rowHeight + scrollOffset - getPaddingTop();
  }

  private void placeRow(List<View> row, int top, int rowHeight) {
    int x = getPaddingLeft();
    for (View view : row) {
      int gravity = gravityResolver != null ? gravityResolver.getItemGravity(getPosition(view)) : childGravity;
      int space = rowHeight - outerHeight(view);
      int y = top;
      switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.CENTER_VERTICAL:
          y += space / 2;
          break;
        case Gravity.BOTTOM:
          y += space;
          break;
        default:
          break;
      }
      layoutDecoratedWithMargins(view, x, y, x + outerWidth(view), y + outerHeight(view));
      x += outerWidth(view);
    }
  }

  private int outerWidth(View view) {
    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
    return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
  }

  private int outerHeight(View view) {
    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
    return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
  }

  @Override
  public boolean canScrollVertically() {
    return scrollingEnabled;
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    int max = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    int consumed = Math.max(-scrollOffset, Math.min(dy, max - scrollOffset));
    scrollOffset += consumed;
    offsetChildrenVertical(-consumed);
    return consumed;
  }
}
