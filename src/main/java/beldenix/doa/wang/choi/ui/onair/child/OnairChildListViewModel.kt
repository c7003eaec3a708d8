/*
 * Pages an in-memory pack list through the offset data source, with its own adapter and tap event.
 */
package beldenix.doa.wang.choi.ui.onair.child

import android.content.Context
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.data.network.OffsetDataSourceFactory
import beldenix.doa.wang.choi.data.network.pages
import beldenix.doa.wang.choi.ui.SingleLiveEvent
import beldenix.doa.wang.choi.ui.common.TitlePagedListAdapter

class OnairChildListViewModel(private val context: Context, private val packs: List<Pack>) : BaseViewModel(context) {
    internal val selectPackEvent = SingleLiveEvent<Pack>()
    val adapter = TitlePagedListAdapter<Pack>({ it.title }) { selectPackEvent.value = it }
    /**
     * Each page is a slice of the list. With 60 packs, offset 48 and limit 48 give the last 12,
     * and an offset past the end gives an empty page.
     */
    val livePagedList = OffsetDataSourceFactory { offset, limit -> packs.drop(offset).take(limit) }.pages()
}
