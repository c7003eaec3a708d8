/*
 * Shows the watched-episode history from HistoryPagerdViewModel in the shared list layout. Each
 * new page list goes to the model's adapter, and a tapped episode opens its links screen through
 * openLinks.
 */
package beldenix.doa.wang.choi.ui.history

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
import beldenix.doa.wang.choi.util.openLinks

class HistoryFragment : BaseFragment() {
    private lateinit var model: HistoryPagerdViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GoApp.appComponent.inject(this)
        model = ViewModelProviders.of(this, ViewModelFactory_another(activity as AppCompatActivity))
            .get(HistoryPagerdViewModel::class.java)
        // livePagedList may be null, and then nothing is observed and the list stays empty.
        model.livePagedList?.observe(viewLifecycleOwner) { model.adapter.submitList(it) }
        model.selectEpisodeEvent.observe(viewLifecycleOwner) { openLinks(it) }
        return bindList(inflater, container, getString(R.string.history), model, model.adapter)
    }

    /**
     * Refreshing the ad is handed to the model.
     */
    override fun updateAd() = model.updateAd()
}
