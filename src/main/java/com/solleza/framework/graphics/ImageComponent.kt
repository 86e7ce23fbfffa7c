package com.solleza.framework.graphics

import android.graphics.Color

/**
 * A unit square at its origin showing one tile of the sprite sheet, tinted by color and faded by
 * opacity.
 */
class ImageComponent(surface: Surface, val n: Int, index: Int) : Component(surface) {

    var index = index
        /**
         * JvmName keeps this setter from clashing with setIndex on the JVM.
         */
        @JvmName("changeIndex") set

    var color = Color.WHITE
    var opacity = 1f

    fun setIndex(value: Int) {
        index = value
    }
}
