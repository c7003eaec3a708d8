/*
 * Base of the app's view models. Its init builds a view-model Dagger component from the given
 * context and injects the concrete instance through the matching overload. A subclass's @Inject
 * fields are therefore filled before its own initializers read them.
 */
package beldenix.doa.wang.choi.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import beldenix.doa.wang.choi.injection.component.DaggerViewModelInjector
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

/**
 * Injects the view model through ViewModelInjector before the subclass's own init runs.
 * blockVisibility shows or hides the screen's banner block.
 */
abstract class BaseViewModel(context: Context) : ViewModel() {
    val blockVisibility = MutableLiveData<Int>()

    init {
        // Each model builds its own component, so a @Singleton binding such as contentApi is made
        // again per model rather than shared with GoApp's component.
        val injector = DaggerViewModelInjector.builder()
            .networkModule(NetworkModule(context))
            .sharedPreferencesModule(SharedPreferencesModule(context))
            .build()
        // Dagger picks an inject method at compile time by parameter type, so each subclass needs
        // its own branch, where the smart cast selects the overload. A type missing from this list
        // falls through with its @Inject fields unset.
        when (this) {
            is SimpleListViewModel -> injector.inject(this)
            is EpisodePagedViewModel -> injector.inject(this)
            is EtcViewModel -> injector.inject(this)
            is HistoryPagerdViewModel -> injector.inject(this)
            is LinkListViewModel -> injector.inject(this)
            is MylistPagerdViewModel -> injector.inject(this)
            is OnairViewModel -> injector.inject(this)
            is OnairChildListViewModel -> injector.inject(this)
            is RecentPagedViewModel -> injector.inject(this)
            is GenrePagedViewModel -> injector.inject(this)
            is ReleasedPagedViewModel -> injector.inject(this)
            is SearchPagedViewModel -> injector.inject(this)
            is UpcPagedViewModel -> injector.inject(this)
        }
    }
}
