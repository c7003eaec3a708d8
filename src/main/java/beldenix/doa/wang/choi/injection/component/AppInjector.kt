/*
 * Declares the Dagger component that fills the @Inject fields of the app's activities and
 * fragments from AppModule bindings. Dagger generates its implementation, and each inject overload
 * takes one screen type.
 */
package beldenix.doa.wang.choi.injection.component

import dagger.Component
import javax.inject.Singleton
import beldenix.doa.wang.choi.MainActivity
import beldenix.doa.wang.choi.PlayerActivity
import beldenix.doa.wang.choi.SplashActivity
import beldenix.doa.wang.choi.WebOldPlayerActivity
import beldenix.doa.wang.choi.injection.module.AppModule
import beldenix.doa.wang.choi.ui.common.SimpleFragment
import beldenix.doa.wang.choi.ui.episode.EpisodeFragment
import beldenix.doa.wang.choi.ui.etc.EtcFragment
import beldenix.doa.wang.choi.ui.history.HistoryFragment
import beldenix.doa.wang.choi.ui.link.LinkFragment
import beldenix.doa.wang.choi.ui.mylist.MylistFragment
import beldenix.doa.wang.choi.ui.onair.OnairFragment
import beldenix.doa.wang.choi.ui.onair.child.OnairChildFragment
import beldenix.doa.wang.choi.ui.pack.PackFragment
import beldenix.doa.wang.choi.ui.recent.RecentFragment
import beldenix.doa.wang.choi.ui.search.SearchFragment

@Singleton
@Component(modules = arrayOf(AppModule::class))
interface AppInjector {

    /**
     * Overloads are chosen by static type: an object passed as a supertype gets only the fields
     * that supertype declares.
     */
    fun inject(mainActivity: MainActivity)
    fun inject(playerActivity: PlayerActivity)
    fun inject(splashActivity: SplashActivity)
    fun inject(webOldPlayerActivity: WebOldPlayerActivity)

    /**
     * A fragment type with no overload here cannot be injected through this component.
     */
    fun inject(simpleFragment: SimpleFragment)
    fun inject(episodeFragment: EpisodeFragment)
    fun inject(etcFragment: EtcFragment)
    fun inject(historyFragment: HistoryFragment)
    fun inject(linkFragment: LinkFragment)
    fun inject(mylistFragment: MylistFragment)
    fun inject(onairFragment: OnairFragment)
    fun inject(onairChildFragment: OnairChildFragment)
    fun inject(packFragment: PackFragment)
    fun inject(recentFragment: RecentFragment)
    fun inject(searchFragment: SearchFragment)

}
