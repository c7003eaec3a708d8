/*
 * Creates an OnairChildListViewModel over the list of packs given to the factory. This factory
 * passes that list straight to the constructor, together with the application context and no
 * database.
 */
package beldenix.doa.wang.choi.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.ui.onair.child.OnairChildListViewModel

/**
 * 다른 ViewModel을 제작하기 위해서는
 * 이 템플릿으로 새롭게 클래스를 제작한 뒤 factory에 추가해서 사용한다.
 */
class ViewModelFactory_pack(
    private val activity: AppCompatActivity,
    private val packs: List<Pack>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OnairChildListViewModel::class.java)) {
            return OnairChildListViewModel(
                activity.applicationContext, packs
            ) as T
        }
        // A request for any other class ends here with IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
