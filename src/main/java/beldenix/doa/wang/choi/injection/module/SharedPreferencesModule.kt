/*
 * Supplies the context given at construction and one preferences file named after the package. It
 * also supplies two objects that are parsed afresh from the stored CONFIG string on every
 * injection.
 */
package beldenix.doa.wang.choi.injection.module

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import beldenix.doa.wang.choi.data.model.config.AppConfig
import beldenix.doa.wang.choi.data.model.config.Config

/** The app's preferences and the config that SplashActivity stored in them under CONFIG. */
@Module
class SharedPreferencesModule(private val context: Context) {
    @Provides
    fun context(): Context = context

    @Provides
    @Singleton
    fun sharedPreferences(): SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    @Provides
    fun appConfig(sharedPreferences: SharedPreferences): AppConfig =
        Gson().fromJson(sharedPreferences.getString("CONFIG", null), AppConfig::class.java)
            .also { it.preferences = sharedPreferences }

    @Provides
    fun config(sharedPreferences: SharedPreferences): Config =
        Gson().fromJson(sharedPreferences.getString("CONFIG", null), Config::class.java)
}
