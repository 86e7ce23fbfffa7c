/*
 * A boolean notifier whose switch flips the value and notifies its receivers.
 */
package com.solleza.framework.events

class BooleanNotifier(initial: Boolean) : Notifier<Boolean>(initial) {
    fun switch() {
        set(!get())
    }
}
