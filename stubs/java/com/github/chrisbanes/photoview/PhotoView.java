// Stand-in for com.github.chrisbanes.photoview.PhotoView (not served): an image view that fits its
// picture in the view, zooms with a pinch (1x to 3x) or a double tap, and pans when zoomed.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
  private static final float MAX_SCALE = 3f;
  private final Matrix zoom = new Matrix();
  private float scale = 1f;
  private final ScaleGestureDetector scaleDetector;
  private final GestureDetector gestureDetector;

  /**
   * This stub has only a Context constructor, so it cannot be inflated from a layout, unlike
   * PhotoView, which also takes an AttributeSet.
   */
  public PhotoView(Context context) {
    super(context);
    setScaleType(ScaleType.MATRIX);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
      }
    });
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDoubleTap(MotionEvent e) {
        // In this stub a double tap jumps straight between 1x and 3x, unlike PhotoView, which
        // steps through a medium scale (1.75x by default) before reaching the maximum.
        zoomBy(scale > 1f ? 1f / scale : MAX_SCALE / scale, e.getX(), e.getY());
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if (scale > 1f) {
          zoom.postTranslate(-dx, -dy);
          apply();
        }
        return scale > 1f;
      }
    });
  }

  private void zoomBy(float factor, float x, float y) {
    float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
    zoom.postScale(next / scale, next / scale, x, y);
    scale = next;
    if (scale == 1f) {
      zoom.reset();
    }
    apply();
  }

  /** Fits the picture, centred, then applies the zoom and pan. */
  private void apply() {
    Drawable drawable = getDrawable();
    if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
      return;
    }
    float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
    Matrix matrix = new Matrix();
    matrix.setScale(fit, fit);
    matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2, (getHeight() - drawable.getIntrinsicHeight() * fit) / 2);
    matrix.postConcat(zoom);
    setImageMatrix(matrix);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    apply();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    zoom.reset();
    scale = 1f;
    apply();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    gestureDetector.onTouchEvent(event);
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(scale > 1f);
    }
    return true;
  }
}
