/*
 * All four properties hold the Anim object itself, so they compare equal.
 */
package com.solleza.framework.view

object Anim {
    val none = Anim
    val fade = none
    val fromLeft = fade
    val fromRight = fromLeft
}
