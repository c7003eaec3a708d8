/*
 * Shows a list of Link items in a RecyclerView, inflating item_link through data binding and
 * giving each row its own LinkViewModel. updateData replaces the whole list and redraws every row,
 * and tapping a row sets that Link on model.selectItemEvent.
 */
package beldenix.doa.wang.choi.ui.link

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.data.model.Link
import beldenix.doa.wang.choi.databinding.ItemLinkBinding

class LinkListAdapter(val model: LinkListViewModel) : RecyclerView.Adapter<LinkListAdapter.ViewHolder>() {
    /**
     * Unset until updateData is first called. getItemCount reports 0 until then, so the bind path
     * does not read it while it is unset.
     */
    private lateinit var data: List<Link>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemLinkBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_link, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
        // A new listener is set on every bind and replaces the one from the row's previous
        // position.
        holder.itemView.setOnClickListener {
            model.selectItemEvent.value = data[position]
        }
    }


    override fun getItemCount(): Int {
        return  if(this::data.isInitialized) this.data.size else 0
    }

    fun updateData(data: List<Link>) {

        this.data = data
        // Rebinds all rows, with no per-item change animation.
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: ItemLinkBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * There is one LinkViewModel per holder, and it is reused across binds. Each bind
         * overwrites its values with those of the new Link.
         */
        private val model = LinkViewModel()
        fun bind(link: Link) {
            model.bind(link)
            binding.model = model

        }

    }
}
