/*
 * Shows a list of strings in a RecyclerView, inflating each row from item_etc and binding it
 * through a SimpleViewModel owned by its holder. The list arrives only through updateData, which
 * replaces it and redraws every row. A click on a row passes that row's position to the owning
 * SimpleListViewModel through its selectItemEvent.
 */
package beldenix.doa.wang.choi.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.databinding.ItemEtcBinding
import beldenix.doa.wang.choi.ui.etc.SimpleViewModel

class SimpleListAdapter(val model: SimpleListViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ViewHolder(private val binding: ItemEtcBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One SimpleViewModel lives per holder and is reused on every rebind; bind reassigns it to
         * the binding so the row picks up the new text.
         */
        private val model = SimpleViewModel()

        fun bind(s: String) {
            model.bind(s)
            binding.model = model
        }
    }

    private lateinit var data: List<String>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemEtcBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_etc,
            parent,
            false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        data[position]?.let { item ->
            (holder as ViewHolder).bind(item)
            holder.itemView.setOnClickListener {
                // Only the index is sent, so an observer must look up the string in the list it
                // supplied; notifyDataSetChanged rebinds all rows, which keeps the captured
                // position current after updateData.
                model.selectItemEvent.value = position
            }
        }
    }

    /**
     * The isInitialized check keeps the adapter from touching the lateinit list before the first
     * updateData, which would otherwise throw.
     */
    override fun getItemCount(): Int = if (this::data.isInitialized) data.size else 0

    fun updateData(data: List<String>) {
        this.data = data
        notifyDataSetChanged()
    }
}
