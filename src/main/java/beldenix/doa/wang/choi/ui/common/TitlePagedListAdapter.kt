/*
 * A generic paged adapter for list screens. The caller supplies how to label an item and what a
 * tap does, and every row reuses EtcListAdapter's ViewHolder over item_etc.
 */
package beldenix.doa.wang.choi.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.ui.etc.EtcListAdapter

/** Pages of T shown as item_etc rows of their [label]; a tap hands the row's item to [onSelect]. */
open class TitlePagedListAdapter<T : Any>(private val label: (T) -> String?, private val onSelect: (T) -> Unit) :
    PagedListAdapter<T, EtcListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<T>() {
        /**
         * Both checks use equals, so data classes such as Pack match by value, and an unchanged
         * page causes no row updates.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EtcListAdapter.ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_etc, parent, false))

    override fun onBindViewHolder(holder: EtcListAdapter.ViewHolder, position: Int) {
        // A null item, which only a placeholder would give, leaves the row untouched; pages()
        // turns placeholders off.
        getItem(position)?.let { item ->
            holder.bind(label(item).toString())
            holder.itemView.setOnClickListener { onSelect(item) }
        }
    }
}
