/*
 * Builds the ViewModels for the main screens when a ViewModelProvider asks for them. Each one gets
 * the application context and, where needed, Room databases opened here. create picks a branch by
 * the requested class, constructs that ViewModel and casts it to T. The provider keeps the result,
 * so create runs again only when its store holds no instance for that key.
 */
package beldenix.doa.wang.choi.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import beldenix.doa.wang.choi.data.model.database.CacheDatabase
import beldenix.doa.wang.choi.data.model.database.EpisodeDatabase
import beldenix.doa.wang.choi.data.model.database.UserDatabase
import beldenix.doa.wang.choi.ui.episode.EpisodePagedViewModel
import beldenix.doa.wang.choi.ui.etc.EtcViewModel
import beldenix.doa.wang.choi.ui.history.HistoryPagerdViewModel
import beldenix.doa.wang.choi.ui.mylist.MylistPagerdViewModel
import beldenix.doa.wang.choi.ui.onair.OnairViewModel
import beldenix.doa.wang.choi.ui.recent.RecentPagedViewModel
import beldenix.doa.wang.choi.ui.search.SearchPagedViewModel

/**
 * 다른 ViewModel을 제작하기 위해서는
 * 이 템플릿으로 새롭게 클래스를 제작한 뒤 factory에 추가해서 사용한다.
 */
class ViewModelFactory_another(
    private val activity: AppCompatActivity
) : ViewModelProvider.Factory {

    /**
     * Branches are tried in order and the first match wins, where a match means modelClass can
     * hold that ViewModel. So asking for ViewModel::class.java matches the first branch and
     * returns an OnairViewModel. The application context is passed instead of the activity, since
     * a ViewModel can outlive its activity.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OnairViewModel::class.java)) {
            // Each call runs a fresh databaseBuilder, so every ViewModel created here gets its own
            // database object, even when two branches use the same file name.
            val DB = Room.databaseBuilder(activity.applicationContext, CacheDatabase::class.java, "cache.db").build()
            return OnairViewModel(
                activity.applicationContext, DB
            ) as T
        } else if (modelClass.isAssignableFrom(MylistPagerdViewModel::class.java)) {
            val DB = Room.databaseBuilder(activity.applicationContext, EpisodeDatabase::class.java, "episode.db").build()
            return MylistPagerdViewModel(
                activity.applicationContext, DB
            ) as T
        } else if (modelClass.isAssignableFrom(HistoryPagerdViewModel::class.java)) {
            val DB = Room.databaseBuilder(activity.applicationContext, UserDatabase::class.java, "user.db").build()
            return HistoryPagerdViewModel(
                activity.applicationContext, DB
            ) as T
        } else if (modelClass.isAssignableFrom(EtcViewModel::class.java)) {
            // EtcViewModel is the only branch that needs two databases: episode.db is passed first
            // and user.db second.
            val EpisodeDB = Room.databaseBuilder(activity.applicationContext, EpisodeDatabase::class.java, "episode.db").build()
            val UserDB = Room.databaseBuilder(activity.applicationContext, UserDatabase::class.java, "user.db").build()
            return EtcViewModel(
                activity.applicationContext, EpisodeDB, UserDB
            ) as T
        } else if (modelClass.isAssignableFrom(EpisodePagedViewModel::class.java)) {
            val DB = Room.databaseBuilder(activity.applicationContext, EpisodeDatabase::class.java, "episode.db").build()
            return EpisodePagedViewModel(activity.applicationContext, DB) as T
        } else if (modelClass.isAssignableFrom(RecentPagedViewModel::class.java)) {
            // The recent and search ViewModels get only the context and no database.
            return RecentPagedViewModel(activity.applicationContext) as T
        } else if (modelClass.isAssignableFrom(SearchPagedViewModel::class.java)) {
            return SearchPagedViewModel(activity.applicationContext) as T
        }
        // Reached when no branch matched, for example a GenrePagedViewModel, which needs its own
        // factory.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
