/*
 * Both are plain no-argument function objects, so either can be passed wherever such a callback is
 * taken. The success one drives MainActivity's bottom navigation and then the selected tab's
 * NavController.
 */
package beldenix.doa.wang.choi

import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import beldenix.doa.wang.choi.ui.SingleLiveEvent
import beldenix.doa.wang.choi.util.NavigationUtils

/** After a restore: says so and shows my list in the etc tab. */
class RestoreLauncherOnSuccess(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, R.string.restored, Toast.LENGTH_SHORT).show()
        // Selecting the tab first makes its host the primary navigation fragment, which the next
        // line needs in order to reach the etc tab's NavController.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.etc
        NavHostFragment.findNavController(activity.supportFragmentManager.primaryNavigationFragment!!)
            .navigate(R.id.mylistFragment, null, NavigationUtils.options())
    }
}

/** No file was picked; [nofile], where the screen has one, is told so. */
class RestoreLauncherOnCancel(private val nofile: SingleLiveEvent<Boolean>? = null) : () -> Unit {
    override fun invoke() {
        nofile?.value = true
    }
}
