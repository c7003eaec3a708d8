/*
 * Shows the items of one search menu, decoded from the navigation argument, as a divided vertical
 * list with a banner ad, and navigates onward when an item is picked. onCreateView does all the
 * setup: it injects dependencies, localizes genre labels, inflates the binding, installs the
 * toolbar, builds SimpleListViewModel through a factory given the menu items, and observes its
 * item-selection event. A selected position indexes back into the same searchMenu.items, and the
 * menu type decides which argument of actionSimpleToPack carries the item id. onStart asks the
 * view model to refresh its ad, which needs onCreateView to have assigned model first.
 */
package beldenix.doa.wang.choi.ui.common

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import javax.inject.Inject
import beldenix.doa.wang.choi.GoApp
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.data.model.config.AppConfig
import beldenix.doa.wang.choi.data.model.config.SearchMenu
import beldenix.doa.wang.choi.databinding.FragmentSimpleBinding
import beldenix.doa.wang.choi.injection.ViewModelFactory_simple
import beldenix.doa.wang.choi.util.AdUtils
import beldenix.doa.wang.choi.util.NavigationUtils

class SimpleFragment : Fragment() {

    private var TAG = SimpleFragment::class.java.name
    private lateinit var model: SimpleListViewModel
    private lateinit var binding: FragmentSimpleBinding

    @Inject
    lateinit var globalAdView: AdView
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Injection has to come first, because appConfig, sharedPreferences and globalAdView are
        // read further down in the banner setup.
        GoApp.appComponent.inject(this)

        val args: SimpleFragmentArgs by navArgs()
        val searchMenu = SearchMenu.fromNavArgs(args.selectedSearchMenu)

        // Only genre menus get their labels swapped; other menu types keep their labels as
        // delivered.
        if (searchMenu.type == "genre") {

            val genreLabels = resources.getTextArray(R.array.genre_labels)
            val genreIds = resources.getTextArray(R.array.genre_ids)

            // Replace labels with the localized ones where the ids line up
            for (i in 0 until searchMenu.items!!.size) {
                // Matching is by position, not by lookup: item i is compared only with
                // genre_ids[i], so an item whose id sits at a different index of the array keeps
                // its label.
                val id = searchMenu.items!![i].id!!
                if (id == genreIds[i]) {
                    searchMenu.items!![i].label = genreLabels[i].toString()
                }
            }
        }

        // attachToRoot is false because the fragment returns binding.root, and the container
        // attaches it itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_simple,
                container,
                false
        )

        (activity as AppCompatActivity).apply {
            // Making the fragment's toolbar the activity's action bar lets the up arrow and title
            // set below apply to it; the cast requires the host to be an AppCompatActivity.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.title = searchMenu.title
        }

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The divider orientation comes from a freshly built LinearLayoutManager, which defaults
        // to vertical and so matches the list's own layout manager.
        val dividerItemDecoration = DividerItemDecoration(
                context,
                LinearLayoutManager(activity).orientation)

        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!
        )
        binding.list.addItemDecoration(dividerItemDecoration)

        // ViewModelProviders scopes the view model to this fragment, so the factory runs only when
        // no instance is stored yet; a retained instance keeps the items it was first built with.
        model = ViewModelProviders.of(
                this,
                ViewModelFactory_simple(activity as AppCompatActivity,
                        searchMenu.items!!)
        ).get(SimpleListViewModel::class.java)

        // Observing with viewLifecycleOwner ends the subscription when the fragment's view is
        // destroyed, and a recreated view registers again.
        model.selectItemEvent.observe(
                viewLifecycleOwner,
                Observer<Int> { position ->
                    position?.let {
                        // Menu types other than the three listed match no branch, so a click in
                        // those menus does nothing.
                        when (searchMenu.type) {
                            "released" -> {
                                val title = searchMenu.items?.get(position)?.label.toString()
                                // All whitespace anywhere in the id is removed, so an id of " a b
                                // " becomes "ab" before it is passed as year; a null id turns into
                                // the text "null" through toString.
                                val removeSpaceYear = searchMenu.items?.get(position)?.id.toString().replace(Regex("\\s"), "")
                                val action = SimpleFragmentDirections.actionSimpleToPack(
                                        year = removeSpaceYear,
                                        title = title
                                )
                                findNavController().navigate(
                                        action,
                                        NavigationUtils.options()
                                )
                            }
                            "upcoming" -> {

                                val title = searchMenu.items?.get(position)?.label.toString()
                                // The "upcoming" menu reuses the stripped id, passed as the
                                // upcoming month.
                                val removeSpaceMonth = searchMenu.items?.get(position)?.id.toString().replace(Regex("\\s"), "")
                                // Unlike the released branch, no year is passed; the stripped id
                                // travels as upcoming instead.
                                val action = SimpleFragmentDirections.actionSimpleToPack(
                                        title = title,
                                        upcoming = removeSpaceMonth
                                )
                                findNavController().navigate(
                                        action,
                                        NavigationUtils.options()
                                )

                            }
                            "genre" -> {
                                val title = searchMenu.items?.get(position)?.label.toString()
                                // The genre id is passed as it is, without the whitespace
                                // stripping used for the other two types.
                                val action = SimpleFragmentDirections.actionSimpleToPack(
                                        genre = searchMenu.items?.get(position)?.id.toString(),
                                        title = title
                                )
                                findNavController().navigate(
                                        action,
                                        NavigationUtils.options()
                                )
                            }
                        }
                    }
                }
        )

        // The banner goes into binding.adWrap and uses the shared injected AdView.
        AdUtils.addBanner(requireContext(), appConfig, sharedPreferences, binding.adWrap, globalAdView)

        binding.model = model
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment starts again, always after onCreateView has assigned model.
        model.updateAd()
    }
}
