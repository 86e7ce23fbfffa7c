/*
 * Gives a RecyclerView its adapter and a one-column list layout.
 */
package com.solleza.framework.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewBuilder(private val view: RecyclerView) : ViewBuilder(view) {
    override fun getView(): RecyclerView = view

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        getView().adapter = adapter
    }

    fun setLinearLayoutManager() {
        // setHasFixedSize lets RecyclerView skip resizing itself on adapter changes, and a
        // one-column GridLayoutManager gives a vertical list.
        getView().setHasFixedSize(true)
        getView().layoutManager = GridLayoutManager(getView().context, 1)
    }
    interface Editor:ViewEditor<RecyclerViewBuilder>
}
