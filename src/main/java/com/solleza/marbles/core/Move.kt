/*
 * A move bound to an Item. Subclasses override start to drive a marble.
 */
package com.solleza.marbles.core

open class Move(val item : Item) {

    open fun start(marble: Marble) {}
}
