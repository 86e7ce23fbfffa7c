/*
 * A single-method hook that applies changes to a target of type T.
 */
package com.solleza.framework.view

interface ViewEditor<T> {
    fun edit(target: T)
}
