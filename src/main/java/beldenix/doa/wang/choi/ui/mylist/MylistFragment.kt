/*
 * Lists the packs in my list from MylistPagerdViewModel in the shared list layout. Each new page
 * list is submitted to the model's adapter, and a tapped pack opens its episodes screen through
 * openEpisodes.
 */
package beldenix.doa.wang.choi.ui.mylist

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
import beldenix.doa.wang.choi.util.openEpisodes

class MylistFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GoApp.appComponent.inject(this)
        val model = ViewModelProviders.of(this, ViewModelFactory_another(activity as AppCompatActivity))
            .get(MylistPagerdViewModel::class.java)
        model.livePagedList.observe(viewLifecycleOwner) { model.adapter.submitList(it) }
        model.selectPackEvent.observe(viewLifecycleOwner) { openEpisodes(it) }
        return bindList(inflater, container, getString(R.string.mylist), model, model.adapter)
    }
}
