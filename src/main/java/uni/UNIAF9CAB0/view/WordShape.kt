package uni.UNIAF9CAB0.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import org.xmlpull.v1.XmlPullParser

/**
 * 替身图：按钮的图缺失时，用一块实色形状写上按钮的字。
 * res 里写作 <drawable class="uni.UNIAF9CAB0.view.WordShape" android:text="取消" android:textColor="#FFFFFFFF">，
 * 子项同 <shape>（solid、stroke、corners、size）。
 */
class WordShape : GradientDrawable() {

    private var word = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        // A missing android:text gives "", so only the shape is drawn.
        word = attrs.getAttributeValue(ANDROID, "text").orEmpty()
        paint.color = attrs.getAttributeIntValue(ANDROID, "textColor", Color.WHITE)
        // The text size is always 13sp; it is not read from the XML.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, r.displayMetrics)
        // Attributes are read before super.inflate, which advances the parser through the child
        // elements.
        super.inflate(r, parser, attrs, theme)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down to
        // centre the glyphs. With ascent -12 and descent 3, the baseline is centerY + 4.5.
        canvas.drawText(word, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
    }

    // 资源缓存按 ConstantState 复制出的是不带字的 GradientDrawable，故不交出
    override fun getConstantState(): ConstantState? = null

    companion object {
        private const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
