/*
 * Base autoplay step; Board's queue calls process repeatedly until finish becomes true.
 */
package com.solleza.marbles.core

open class Action() {

    var processing = false
    var finish = false

    open fun process(board: Board) {}
}
