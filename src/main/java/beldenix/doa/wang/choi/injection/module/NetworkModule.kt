/*
 * Builds the one Retrofit client for ContentApi, which parses JSON bodies with Gson.
 */
package beldenix.doa.wang.choi.injection.module

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.data.network.ContentApi

/** The content server at the content_url setting. */
@Module
class NetworkModule(private val context: Context) {
    @Provides
    @Singleton
    fun contentApi(): ContentApi = Retrofit.Builder()
        .baseUrl(context.getString(R.string.content_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ContentApi::class.java)
}
