/*
 * Retrofit description of the content server, plus helpers that turn its offset-and-limit lists
 * into paged LiveData. onResult adapts a single call to an asynchronous callback. serverPages
 * wraps a call-maker in OffsetDataSourceFactory, which executes it synchronously for each page,
 * and pages() fixes the page size at ten.
 */
package beldenix.doa.wang.choi.data.network

import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import androidx.paging.toLiveData
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.model.Link
import beldenix.doa.wang.choi.data.model.Pack

/** The content server. Its lists are paged by offset and limit. */
interface ContentApi {
    @GET("config")
    fun config(): Call<JsonObject>

    @GET("onair")
    fun onair(): Call<List<Pack>>

    @GET("recent")
    fun recent(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<Episode>>

    /** Packs that match each filter: genre, year, upcoming (month) or q (words of the title). */
    @GET("packs")
    fun packs(@QueryMap filter: Map<String, String>, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<Pack>>

    @GET("episodes")
    fun episodes(@Query("pack") pack: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<Episode>>

    @GET("links")
    fun links(@Query("episode") episode: String): Call<List<Link>>
}

/** Runs [block] on the main thread with the answer, or with null where the server can't be reached or refuses. */
fun <T> Call<T>.onResult(block: (T?) -> Unit) = enqueue(object : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) = block(response.body())
    override fun onFailure(call: Call<T>, t: Throwable) = block(null)
})

/** Pages a list by offset and limit through [load]; a short or missing page ends it. */
class OffsetDataSourceFactory<T : Any>(private val load: (offset: Int, limit: Int) -> List<T>?) : DataSource.Factory<Int, T>() {
    // The paged list calls create again after each invalidation, getting a fresh source.
    override fun create(): DataSource<Int, T> = object : PositionalDataSource<T>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) =
            callback.onResult(load(params.requestedStartPosition, params.requestedLoadSize).orEmpty(), params.requestedStartPosition)

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) =
            callback.onResult(load(params.startPosition, params.loadSize).orEmpty())
    }
}

/** Pages of ten from [load], a list of the content server. */
fun <T : Any> OffsetDataSourceFactory<T>.pages() = toLiveData(Config(pageSize = 10, initialLoadSizeHint = 10, enablePlaceholders = false))

fun <T : Any> serverPages(load: (offset: Int, limit: Int) -> Call<List<T>>) =
    OffsetDataSourceFactory { offset, limit -> runCatching { load(offset, limit).execute().body() }.getOrNull() }.pages()
