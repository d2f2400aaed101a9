/*
 * Clips an image view to a circle, an oval or a rounded rectangle, chosen from the qmui_*
 * attributes with circle first, then oval, else rounded corners, and can stroke a border along the
 * same outline.
 */
package com.app.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.common.R

/**
 * 圆角/圆形图片：按 qmui_* 属性裁剪成圆形、椭圆或圆角矩形，并可描边。
 */
class QMUIRadiusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val isCircle: Boolean
    private val isOval: Boolean
    private val cornerRadius: Float
    private val borderWidth: Float
    private val clipPath = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRadiusImageView, defStyleAttr, 0)
        isCircle = a.getBoolean(R.styleable.QMUIRadiusImageView_qmui_is_circle, false)
        isOval = a.getBoolean(R.styleable.QMUIRadiusImageView_qmui_is_oval, false)
        cornerRadius = a.getDimension(R.styleable.QMUIRadiusImageView_qmui_corner_radius, 0f)
        borderWidth = a.getDimension(R.styleable.QMUIRadiusImageView_qmui_border_width, 0f)
        borderPaint.color = a.getColor(R.styleable.QMUIRadiusImageView_qmui_border_color, 0)
        borderPaint.strokeWidth = borderWidth
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by half the border width so the stroke, centred on the path, stays inside the
        // view.
        rect.set(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2)
        clipPath.reset()
        when {
            // The radius is half the smaller side of the inset rect, so a 200 by 100 view with a
            // border of 4 gets 48.
            isCircle -> clipPath.addCircle(width / 2f, height / 2f, minOf(rect.width(), rect.height()) / 2, Path.Direction.CW)
            isOval -> clipPath.addOval(rect, Path.Direction.CW)
            else -> clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        // Only the image is clipped; the canvas is restored before the border so the stroke is not
        // cut to the path.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0) {
            canvas.drawPath(clipPath, borderPaint)
        }
    }
}
