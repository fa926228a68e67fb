/*
 * Contract for adapters that create RecyclerView holders and bind them, with a default wrapper
 * that logs binding failures.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

interface BindableHolderAdapter<T : RecyclerView.ViewHolder> {

    fun createViewHolder(cellInflater: LayoutInflater, containerView: ViewGroup): RecyclerView.ViewHolder

    // Binds the holder, logging any failure instead of propagating it
    fun bindViewHolderSafely(holder: RecyclerView.ViewHolder) {
        try {
            // The cast is unchecked here, so a holder of the wrong type fails with
            // ClassCastException inside the implementation's bind, which the catch below logs.
            @Suppress("UNCHECKED_CAST")
            bindViewHolder(holder as T)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun bindViewHolder(holder: T)

}
