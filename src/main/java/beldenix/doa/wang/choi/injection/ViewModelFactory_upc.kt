/*
 * Creates an UpcPagedViewModel for the upc string held by the factory, together with the
 * application context.
 */
package beldenix.doa.wang.choi.injection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import beldenix.doa.wang.choi.ui.search.UpcPagedViewModel

/**
 * 다른 ViewModel을 제작하기 위해서는
 * 이 템플릿으로 새롭게 클래스를 제작한 뒤 factory에 추가해서 사용한다.
 */
class ViewModelFactory_upc(
    private val activity: AppCompatActivity,
    private val upc: String
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom is true for UpcPagedViewModel itself and for each of its supertypes, so a
     * request for ViewModel also returns an UpcPagedViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UpcPagedViewModel::class.java)) {
            return UpcPagedViewModel(
                activity.applicationContext, upc
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
