/*
 * Contract pairing creation of a RecyclerView holder with binding of an untyped value.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface HolderFactory<T : RecyclerView.ViewHolder> {
    fun createViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): RecyclerView.ViewHolder
    fun bindViewHolder(o: Any)
}
