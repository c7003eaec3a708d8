/*
 * Fills a RecyclerView from a list of strings, showing the first string with the logo layout and
 * each later one with the plain item layout. Each holder wraps its string in its own
 * SimpleViewModel for data binding, and a tap on a later row reports its position to the owning
 * EtcViewModel.
 */
package beldenix.doa.wang.choi.ui.etc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.databinding.ItemEtcBinding
import beldenix.doa.wang.choi.databinding.ItemEtcLogoBinding

class EtcListAdapter(val model: EtcViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private lateinit var data: List<String>

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    // The view type is the layout id returned by getItemViewType, so any other value means these
    // two methods disagree.
    return when(viewType) {
      R.layout.item_etc -> ViewHolder(DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          R.layout.item_etc, parent, false))
      R.layout.item_etc_logo -> LogoViewHolder(DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          R.layout.item_etc_logo, parent, false))
      else -> throw IllegalArgumentException("unknown view type $viewType")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (0 == position) {
      data[position]?.let { (holder as LogoViewHolder).bind(it) }
    } else {
      data[position]?.let { (holder as ViewHolder).bind(it)
        // Position 0 never gets a listener, so reported positions start at 1, and the first string
        // after the logo row is reported as 1.
        holder.itemView.setOnClickListener { model.selectItemEvent.value = position }
      }
    }
  }

  /**
   * Before the first updateData the list is unset, so the adapter reports zero rows instead of
   * reading it.
   */
  override fun getItemCount(): Int = if (::data.isInitialized) data.size else 0

  fun updateData(data: List<String>) {
    this.data = data
    notifyDataSetChanged()
  }

  override fun getItemViewType(position: Int): Int =
      if (position == 0) R.layout.item_etc_logo else R.layout.item_etc

  class LogoViewHolder(private val binding: ItemEtcLogoBinding)
    : RecyclerView.ViewHolder(binding.root) {
    private val model = SimpleViewModel()

    fun bind(s: String) {
      model.bind(s)
      binding.model = model
    }
  }

  class ViewHolder(private val binding: ItemEtcBinding)
    : RecyclerView.ViewHolder(binding.root) {
    private val model = SimpleViewModel()

    fun bind(s: String) {
      model.bind(s)
      binding.model = model
    }
  }
}
