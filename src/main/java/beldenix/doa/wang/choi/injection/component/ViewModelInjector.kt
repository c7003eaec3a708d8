/*
 * Declares a second Dagger component that injects ViewModels using bindings from NetworkModule and
 * SharedPreferencesModule. It is separate from the component that serves activities and fragments.
 * A caller builds it through the Builder, then passes a ViewModel instance to the matching inject
 * overload to fill its @Inject fields.
 */
package beldenix.doa.wang.choi.injection.component

import dagger.Component
import javax.inject.Singleton
import beldenix.doa.wang.choi.injection.module.NetworkModule
import beldenix.doa.wang.choi.injection.module.SharedPreferencesModule
import beldenix.doa.wang.choi.ui.common.SimpleListViewModel
import beldenix.doa.wang.choi.ui.episode.EpisodePagedViewModel
import beldenix.doa.wang.choi.ui.etc.EtcViewModel
import beldenix.doa.wang.choi.ui.history.HistoryPagerdViewModel
import beldenix.doa.wang.choi.ui.link.LinkListViewModel
import beldenix.doa.wang.choi.ui.mylist.MylistPagerdViewModel
import beldenix.doa.wang.choi.ui.onair.OnairViewModel
import beldenix.doa.wang.choi.ui.onair.child.OnairChildListViewModel
import beldenix.doa.wang.choi.ui.recent.RecentPagedViewModel
import beldenix.doa.wang.choi.ui.search.GenrePagedViewModel
import beldenix.doa.wang.choi.ui.search.ReleasedPagedViewModel
import beldenix.doa.wang.choi.ui.search.SearchPagedViewModel
import beldenix.doa.wang.choi.ui.search.UpcPagedViewModel

@Singleton
@Component(modules = arrayOf(NetworkModule::class, SharedPreferencesModule::class))
interface ViewModelInjector {

    /**
     * Each overload injects only the fields visible on its parameter type.
     */
    fun inject(simpleListViewModel: SimpleListViewModel)
    fun inject(episodePagedViewModel: EpisodePagedViewModel)
    fun inject(etcViewModel: EtcViewModel)
    fun inject(historyPagerdViewModel: HistoryPagerdViewModel)
    fun inject(linkListViewModel: LinkListViewModel)
    fun inject(mylistPagerdViewModel: MylistPagerdViewModel)
    fun inject(onairViewModel: OnairViewModel)
    fun inject(onairChildListViewModel: OnairChildListViewModel)
    fun inject(recentPagedViewModel: RecentPagedViewModel)
    fun inject(genrePagedViewModel: GenrePagedViewModel)
    fun inject(releasedPagedViewModel: ReleasedPagedViewModel)
    fun inject(searchPagedViewModel: SearchPagedViewModel)
    fun inject(upcPagedViewModel: UpcPagedViewModel)

    /**
     * Dagger generates this builder, and the setters return it so calls can be chained before
     * build().
     */
    @Component.Builder
    interface Builder {
        // If a module setter is skipped, Dagger creates that module itself when it has a usable
        // no-argument constructor; otherwise build throws IllegalStateException.
        fun build(): ViewModelInjector
        fun networkModule(networkModule: NetworkModule): Builder
        fun sharedPreferencesModule(module: SharedPreferencesModule): Builder
    }
}
