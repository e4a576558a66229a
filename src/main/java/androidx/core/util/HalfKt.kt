/*
 * Static helpers, all named m, that cast a value or build platform objects (icons, locale lists,
 * text parameters, display cutouts) by passing their arguments straight to constructors; overloads
 * differ only by parameter types.
 */
package androidx.core.util

import android.graphics.ImageDecoder
import android.graphics.Insets
import android.graphics.Rect
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.text.PrecomputedText
import android.text.TextPaint
import android.view.DisplayCutout
import java.util.Locale

// Thin static wrappers around newer platform APIs.
object `HalfKt$$ExternalSyntheticApiModelOutline0` {
    /**
     * Unchecked cast: a non-null value of another type throws ClassCastException, while null
     * returns null.
     */
    @JvmStatic
    fun m(obj: Any?): ImageDecoder.OnHeaderDecodedListener? = obj as ImageDecoder.OnHeaderDecodedListener?

    @JvmStatic
    fun m(drawable: Drawable, drawable2: Drawable): AdaptiveIconDrawable = AdaptiveIconDrawable(drawable, drawable2)

    /**
     * The array is spread into the vararg constructor, so element order becomes the list's
     * preference order.
     */
    @JvmStatic
    fun m(array: Array<Locale>): LocaleList = LocaleList(*array)

    @JvmStatic
    fun m(paint: TextPaint): PrecomputedText.Params.Builder = PrecomputedText.Params.Builder(paint)

    @JvmStatic
    fun m(insets: Insets, rect: Rect?, rect2: Rect?, rect3: Rect?, rect4: Rect?): DisplayCutout =
        DisplayCutout(insets, rect, rect2, rect3, rect4)

    /**
     * Like the five-argument overload, with one extra Insets passed last.
     */
    @JvmStatic
    fun m(
        insets: Insets,
        rect: Rect?,
        rect2: Rect?,
        rect3: Rect?,
        rect4: Rect?,
        insets2: Insets
    ): DisplayCutout = DisplayCutout(insets, rect, rect2, rect3, rect4, insets2)

    @JvmStatic
    fun m(rect: Rect?, list: List<Rect>?): DisplayCutout = DisplayCutout(rect, list)

    @JvmStatic
    fun m() {}

    @JvmStatic
    fun `m$1`() {}
}
