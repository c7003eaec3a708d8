/*
 * Keeps one NavHostFragment per tab in the fragment manager, found by an index tag, and swaps
 * which one is attached; detached hosts keep their back stacks. The returned LiveData and the
 * primary navigation fragment both follow select, which runs once at setup for the current item
 * and again on each tap.
 */
package beldenix.doa.wang.choi.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each graph of [navGraphIds] its own NavHostFragment in [containerId], one a tab; a tab's menu item
 * carries its graph's id. Selecting a tab attaches its host, with the back stack it had, and makes it the
 * primary navigation fragment, so that back and up go through that tab's stack; selecting it again goes back
 * to its first screen. The LiveData holds the selected tab's NavController; [intent]'s deep link, if any, is
 * handed to each graph.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>, fragmentManager: FragmentManager, containerId: Int, intent: Intent
): LiveData<NavController?> {
    val selectedNavController = MutableLiveData<NavController?>()
    val hosts = navGraphIds.mapIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        // Found by tag after a configuration change, so the existing host and its stack are
        // reused. Only a host created here is given the deep link.
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                // commitNow makes the host's NavController available before the deep link is
                // handed to it.
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
                it.navController.handleDeepLink(intent)
            }
        host.navController.graph.id to host
    }.toMap()

    fun select(itemId: Int): Boolean {
        // An item with no host returns false, which tells the view not to select it.
        val selected = hosts[itemId] ?: return false
        fragmentManager.beginTransaction()
            .apply { hosts.values.forEach { if (it == selected) attach(it) else detach(it) } }
            .setPrimaryNavigationFragment(selected)
            .commitNow()
        selectedNavController.value = selected.navController
        return true
    }
    setOnNavigationItemSelectedListener { select(it.itemId) }
    setOnNavigationItemReselectedListener { item ->
        hosts[item.itemId]?.navController?.let { it.popBackStack(it.graph.startDestination, false) }
    }
    select(selectedItemId)
    return selectedNavController
}
