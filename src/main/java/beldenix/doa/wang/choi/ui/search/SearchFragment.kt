/*
 * Shows one list view that swaps between two adapters: the config's search menus from
 * SimpleListViewModel, and the title search from SearchPagedViewModel. Typing feeds the text field
 * into the search model's query, and the adapter shown follows whether the text is blank. A menu
 * tap reports its position, which picks the menu whose nav arguments open SimpleFragment.
 */
package beldenix.doa.wang.choi.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import beldenix.doa.wang.choi.GoApp
import beldenix.doa.wang.choi.OnBackPressedListener
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.base.BaseFragment
import beldenix.doa.wang.choi.data.model.config.Config
import beldenix.doa.wang.choi.data.model.config.SearchItem
import beldenix.doa.wang.choi.injection.ViewModelFactory_another
import beldenix.doa.wang.choi.injection.ViewModelFactory_simple
import beldenix.doa.wang.choi.ui.common.SimpleFragmentArgs
import beldenix.doa.wang.choi.ui.common.SimpleListViewModel
import beldenix.doa.wang.choi.util.NavigationUtils
import beldenix.doa.wang.choi.util.openEpisodes

/**
 * The config's search menus, each opening SimpleFragment; once words are typed, the packs whose title holds
 * them instead. Back clears the words first.
 */
class SearchFragment : BaseFragment(), OnBackPressedListener {
    @Inject
    lateinit var config: Config

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GoApp.appComponent.inject(this)
        val activity = activity as AppCompatActivity
        // A config with no menus gives an empty list rather than null.
        val menus = config.searchMenus.orEmpty()
        val model = ViewModelProviders.of(this, ViewModelFactory_another(activity)).get(SearchPagedViewModel::class.java)
        val menuModel = ViewModelProviders.of(this, ViewModelFactory_simple(activity, menus.map { SearchItem(it.type, it.title) }))
            .get(SimpleListViewModel::class.java)
        // The menu adapter is shown first; the search adapter takes over only once text is typed.
        val view = bindList(inflater, container, getString(R.string.search), model, menuModel.adapter)
        menuModel.selectItemEvent.observe(viewLifecycleOwner) {
            // The index comes from menuModel, which was built from this same menus list in the
            // same order, so it points at the tapped menu.
            findNavController().navigate(R.id.simpleFragment, SimpleFragmentArgs(menus[it].toNavArgs()).toBundle(),
                NavigationUtils.options())
        }
        model.livePagedList.observe(viewLifecycleOwner) { model.adapter.submitList(it) }
        model.selectPackEvent.observe(viewLifecycleOwner) { openEpisodes(it) }
        binding.query.visibility = View.VISIBLE
        binding.query.doAfterTextChanged {
            model.query.value = it.toString()
            // Blank text also sets a blank query, which empties the search list, and the menus
            // come back.
            binding.list.adapter = if (it.isNullOrBlank()) menuModel.adapter else model.adapter
        }
        return view
    }

    /**
     * Returns true when there was text. Clearing the text fires the listener above, which brings
     * the menus back. With empty text it returns false and leaves the field alone.
     */
    override fun onBackPressed(): Boolean =
        binding.query.text.isNotEmpty().also { if (it) binding.query.text.clear() }
}
