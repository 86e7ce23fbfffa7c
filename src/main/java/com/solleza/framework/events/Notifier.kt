package com.solleza.framework.events

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

open class Notifier<T>(initial: T) {
    /**
     * Volatile because set may run on the frame loop while receivers read the value on the main
     * thread.
     */
    @Volatile
    private var value = initial
    private var useMainThread = true
    private val receivers = CopyOnWriteArrayList<Receiver>()

    open fun get(): T = value

    open fun set(value: T) {
        this.value = value
        notifyReceivers()
    }

    fun contains(value: T): Boolean = get() == value

    /**
     * By default receivers are called on the main thread: a value set on another thread (the
     * frame loop) is handed over through the main looper.
     */
    fun setUseMainThread(value: Boolean) {
        useMainThread = value
    }

    /**
     * Returns false if the receiver is already there, so a receiver is never listed twice.
     */
    internal fun add(receiver: Receiver): Boolean = receivers.addIfAbsent(receiver)

    internal fun remove(receiver: Receiver) {
        receivers.remove(receiver)
    }

    protected fun notifyReceivers() {
        // When the call is posted, set returns before any receiver runs; they see whatever value
        // is current when the main looper gets to it.
        if (useMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { callReceivers() }
        } else {
            callReceivers()
        }
    }

    private fun callReceivers() {
        // A receiver may release others (e.g. by replacing views), those are skipped.
        for (receiver in receivers) {
            if (receivers.contains(receiver)) receiver.receive()
        }
    }
}
