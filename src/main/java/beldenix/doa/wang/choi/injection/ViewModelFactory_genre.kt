/*
 * Creates a GenrePagedViewModel bound to the genre string fixed when the factory is built. The
 * provider reuses an instance it already holds, so a different genre only takes effect if no
 * GenrePagedViewModel is already stored under that key.
 */
package beldenix.doa.wang.choi.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import beldenix.doa.wang.choi.ui.search.GenrePagedViewModel

/**
 * 다른 ViewModel을 제작하기 위해서는
 * 이 템플릿으로 새롭게 클래스를 제작한 뒤 factory에 추가해서 사용한다.
 */
class ViewModelFactory_genre(
    private val activity: AppCompatActivity,
    private val genre: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(GenrePagedViewModel::class.java)) {
            return GenrePagedViewModel(
                activity.applicationContext, genre
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
