package com.solleza.framework.events

/**
 * Listens to one notifier while registered; the action reads the notifier's current value.
 */
class Receiver(private val notifier: Notifier<*>, private val action: () -> Unit) {

    /**
     * Starts listening and runs the action at once; a receiver already registered stays as it is.
     */
    fun register() {
        // The action runs only when the add succeeded, so a second register neither duplicates the
        // receiver nor reruns the action.
        if (notifier.add(this)) action()
    }

    fun release() {
        // Releasing a receiver that is not registered does nothing.
        notifier.remove(this)
    }

    internal fun receive() {
        action()
    }
}
