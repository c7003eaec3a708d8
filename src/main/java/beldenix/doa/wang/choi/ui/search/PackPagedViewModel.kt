/*
 * Defines the pack search model and its filters. query feeds livePagedList through switchMap, so
 * every new value drops the old paging source and starts a new one keyed by filter. Subclasses
 * differ only in the filter name and in setting query during init, which starts paging as soon as
 * the model exists. The title search waits for typed text.
 */
package beldenix.doa.wang.choi.ui.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import javax.inject.Inject
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.data.network.ContentApi
import beldenix.doa.wang.choi.data.network.serverPages
import beldenix.doa.wang.choi.ui.SingleLiveEvent
import beldenix.doa.wang.choi.ui.common.TitlePagedListAdapter

/** The content server's packs whose [filter] matches [query], paged; a blank query asks nothing and shows none. */
open class PackPagedViewModel(context: Context, private val filter: String) : BaseViewModel(context) {
    @Inject
    lateinit var contentApi: ContentApi

    internal val selectPackEvent = SingleLiveEvent<Pack>()
    val adapter = TitlePagedListAdapter<Pack>({ it.title }) { selectPackEvent.value = it }
    val query = MutableLiveData<String>()
    /**
     * Blank or whitespace-only text yields a LiveData holding null, so the observer submits null
     * and the list empties. Text such as "ab" asks for packs with filter mapped to "ab".
     */
    val livePagedList: LiveData<PagedList<Pack>> = Transformations.switchMap(query) { query ->
        if (query.isBlank()) MutableLiveData<PagedList<Pack>>(null)
        else serverPages { offset, limit -> contentApi.packs(mapOf(filter to query), offset, limit) }
    }
}

/** Packs whose title holds each typed word. */
class SearchPagedViewModel(context: Context) : PackPagedViewModel(context, "q")

/**
 * Packs of one genre, sent under the genre key.
 */
class GenrePagedViewModel(context: Context, genre: String) : PackPagedViewModel(context, "genre") {
    init {
        query.value = genre
    }
}

/**
 * Packs released in the given year, sent under the year key.
 */
class ReleasedPagedViewModel(context: Context, year: String) : PackPagedViewModel(context, "year") {
    init {
        query.value = year
    }
}

/** Packs coming in the month [upc]. */
class UpcPagedViewModel(context: Context, upc: String) : PackPagedViewModel(context, "upcoming") {
    init {
        query.value = upc
    }
}
