/*
 * Creates a LinkListViewModel for one Episode, passing it the application context, that episode
 * and a user.db database opened with Room.
 */
package beldenix.doa.wang.choi.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.model.database.UserDatabase
import beldenix.doa.wang.choi.ui.link.LinkListViewModel

/**
 * 다른 ViewModel을 제작하기 위해서는
 * 이 템플릿으로 새롭게 클래스를 제작한 뒤 factory에 추가해서 사용한다.
 */
class ViewModelFactory_link(
    private val activity: AppCompatActivity,
    private val episode: Episode
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LinkListViewModel::class.java)) {
            // A new database object is built on every call, and the provider calls create only
            // when its store has no LinkListViewModel yet.
            val DB = Room.databaseBuilder(activity.applicationContext, UserDatabase::class.java, "user.db").build()
            return LinkListViewModel(
                activity.applicationContext, episode, DB
            ) as T
        }
        // A request for any other class fails with IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
