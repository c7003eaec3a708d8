/*
 * Provides the shared banner view for the app component. It includes the network and preference
 * modules so that their bindings, AppConfig among them, are available here.
 */
package beldenix.doa.wang.choi.injection.module

import android.content.Context
import com.google.android.gms.ads.AdView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import beldenix.doa.wang.choi.data.model.config.AppConfig

@Module(includes = [NetworkModule::class, SharedPreferencesModule::class])
class AppModule {
    /** The one banner, moved into the block of whichever list screen shows. */
    @Provides
    @Singleton
    fun globalAdView(context: Context, appConfig: AppConfig): AdView =
        AdView(context).apply { adUnitId = appConfig.bannerAd }
}
