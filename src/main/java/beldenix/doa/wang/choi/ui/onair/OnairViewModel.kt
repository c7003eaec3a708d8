/*
 * Serves the on-air packs to the home screen. packs reads cache.db at once, and a single network
 * request, made during construction, refreshes that table.
 */
package beldenix.doa.wang.choi.ui.onair

import android.content.Context
import androidx.lifecycle.LiveData
import javax.inject.Inject
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.data.model.database.CacheDatabase
import beldenix.doa.wang.choi.data.network.ContentApi
import beldenix.doa.wang.choi.data.network.onResult

/** The on-air packs: those kept in cache.db, replaced by the content server's once they come. */
class OnairViewModel(private val context: Context, private val db: CacheDatabase) : BaseViewModel(context) {
    @Inject
    lateinit var contentApi: ContentApi

    /**
     * Read from cache.db, so packs stored earlier show before the network answers.
     */
    val packs: LiveData<List<Pack>> = db.pack().live()

    init {
        // A null answer keeps the cache as it is.
        contentApi.onair().onResult { onair ->
            onair?.let {
                db.queryExecutor.execute {
                    // Delete and insert run in one transaction, so readers of packs see the old
                    // set or the new one, never an empty table in between.
                    db.runInTransaction {
                        db.pack().deleteAll()
                        db.pack().insert(it)
                    }
                }
            }
        }
    }
}
