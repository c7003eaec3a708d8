/*
 * Creates a ReleasedPagedViewModel for the year string fixed when the factory is built, together
 * with the application context.
 */
package beldenix.doa.wang.choi.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import beldenix.doa.wang.choi.ui.search.ReleasedPagedViewModel

/**
 * 다른 ViewModel을 제작하기 위해서는
 * 이 템플릿으로 새롭게 클래스를 제작한 뒤 factory에 추가해서 사용한다.
 */
class ViewModelFactory_released(
    private val activity: AppCompatActivity,
    private val year: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ReleasedPagedViewModel::class.java)) {
            return ReleasedPagedViewModel(
                activity.applicationContext, year
            ) as T
        }
        // Only ReleasedPagedViewModel or one of its supertypes passes the check above; any other
        // class throws.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
