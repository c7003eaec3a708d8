/*
 * Opened with a pack's id and title as navigation arguments. It starts the model's load, feeds
 * each paged list to the adapter, and navigates to that episode's links when a row is tapped. The
 * toolbar button's label follows the model's count of this pack in my list.
 */
package beldenix.doa.wang.choi.ui.episode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import beldenix.doa.wang.choi.GoApp
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.base.BaseFragment
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.injection.ViewModelFactory_another
import beldenix.doa.wang.choi.util.NavigationUtils

/** A pack's episodes, with a toolbar button that adds the pack to my list or takes it out. */
class EpisodeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection must come before bindList, which reads appConfig, the preferences and the
        // banner.
        GoApp.appComponent.inject(this)
        val args: EpisodeFragmentArgs by navArgs()
        val model = ViewModelProviders.of(this, ViewModelFactory_another(activity as AppCompatActivity))
            .get(EpisodePagedViewModel::class.java)
        // Runs on every view creation, such as returning from the links screen, because the model
        // outlives the view.
        model.load(Pack(args.pack, args.packTitle))
        model.livePagedList.observe(viewLifecycleOwner) { model.adapter.submitList(it) }
        model.selectEpisodeEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(EpisodeFragmentDirections.actionEpisodeToLink(it.id, it.title.toString()),
                NavigationUtils.options())
        }
        val view = bindList(inflater, container, args.packTitle, model, model.adapter)
        val mylist = Button(context).apply { setOnClickListener { model.toggleMylist() } }
        // Added after bindList, which creates binding and the toolbar.
        binding.toolbar.addView(mylist)
        model.mylistNumber.observe(viewLifecycleOwner) {
            mylist.setText(if (it > 0) R.string.remove_mylist else R.string.add_mylist)
        }
        return view
    }
}
