/*
 * Shows a list of strings in a RecyclerView, one data-bound item_etc row per string. updateData
 * must supply the list before any rows appear. Each ViewHolder keeps its own SimpleViewModel,
 * rebinds it with a fixed right margin of 8 for each string and hands it to the row's binding.
 */
package beldenix.doa.wang.choi.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.databinding.ItemEtcBinding
import beldenix.doa.wang.choi.ui.etc.SimpleViewModel

class ReviewListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var data: List<String>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemEtcBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_etc,
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = data[position]
        if (data != null) {
            (holder as ViewHolder).bind(data)
        }
    }

    /**
     * Checks isInitialized first because reading the lateinit list before updateData has run would
     * throw, so an adapter with no data reports zero rows.
     */
    override fun getItemCount() = if (::data.isInitialized) data.size else 0

    fun updateData(data: List<String>) {
        this.data = data
        // The whole list reference is swapped and every row is rebound, with no per-item diffing.
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: ItemEtcBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private val model = SimpleViewModel()

        fun bind(s: String) {
            val marginRight = 8
            model.bind(s, marginRight)
            binding.model = model
        }
    }

}
