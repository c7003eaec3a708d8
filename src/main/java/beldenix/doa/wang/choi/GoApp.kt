/*
 * Builds the app-wide Dagger component once at process start and keeps it in a static field, where
 * activities and fragments reach it to inject themselves. It also creates the app-open ad manager.
 */
package beldenix.doa.wang.choi

import android.app.Application
import beldenix.doa.wang.choi.injection.component.AppInjector
import beldenix.doa.wang.choi.injection.component.DaggerAppInjector
import beldenix.doa.wang.choi.injection.module.AppModule
import beldenix.doa.wang.choi.injection.module.NetworkModule
import beldenix.doa.wang.choi.injection.module.SharedPreferencesModule

class GoApp : Application() {
    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppInjector.builder()
            .appModule(AppModule())
            .networkModule(NetworkModule(this))
            .sharedPreferencesModule(SharedPreferencesModule(this))
            .build()
        appOpenAdManager = AppOpenAdManager(this)
    }

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var appComponent: AppInjector
    }
}
