/*
 * Builds the home list and decides what fills it. In review mode the list holds the genre labels
 * from resources. Otherwise the packs from OnairViewModel are watched and, once any exist,
 * OnairChildFragment takes R.id.content.
 */
package beldenix.doa.wang.choi.ui.onair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import beldenix.doa.wang.choi.GoApp
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.base.BaseFragment
import beldenix.doa.wang.choi.injection.ViewModelFactory_another
import beldenix.doa.wang.choi.ui.common.ReviewListAdapter
import beldenix.doa.wang.choi.ui.onair.child.OnairChildFragment

/** Home: the on-air packs, through OnairChildFragment; in review mode the genre labels instead. */
class OnairFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GoApp.appComponent.inject(this)
        val model = ViewModelProviders.of(this, ViewModelFactory_another(activity as AppCompatActivity))
            .get(OnairViewModel::class.java)
        val reviewListAdapter = ReviewListAdapter()
        // The view is built with the review adapter in both modes; outside review mode that
        // adapter simply stays empty.
        val view = bindList(inflater, container, getString(R.string.home), model, reviewListAdapter)
        if (appConfig.isReview) {
            reviewListAdapter.updateData(resources.getStringArray(R.array.genre_labels).toList())
        } else {
            model.packs.observe(viewLifecycleOwner) {
                // Each non-empty update puts a fresh child in place. The child reads packs.value
                // while it is built, so it is added only after packs holds data. An empty list
                // leaves the content as it is.
                if (it.isNotEmpty()) childFragmentManager.beginTransaction().replace(R.id.content, OnairChildFragment()).commit()
            }
        }
        return view
    }
}
