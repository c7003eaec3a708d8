/*
 * Shared setup for list screens built on fragment_simple. A subclass injects itself, then calls
 * bindList from onCreateView, which wires the toolbar, list and banner block and returns the root.
 * The block's visibility flows from the model's LiveData into the view, and onStart recomputes it
 * through updateAd each time the screen becomes visible.
 */
package beldenix.doa.wang.choi.base

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import javax.inject.Inject
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.data.model.config.AppConfig
import beldenix.doa.wang.choi.databinding.FragmentSimpleBinding
import beldenix.doa.wang.choi.util.AdUtils

/**
 * A list screen on fragment_simple: its toolbar as the action bar (with up below a tab's first screen),
 * the list, and the banner block that the view model's blockVisibility shows, hidden in review mode.
 */
abstract class BaseFragment : Fragment() {
    /**
     * One banner for the whole app, handed with this screen's adWrap to AdUtils.addBanner.
     */
    @Inject
    lateinit var globalAdView: AdView
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    internal lateinit var binding: FragmentSimpleBinding
    /**
     * Kept from bindList so that updateAd can write the model's LiveData; calling updateAd before
     * bindList throws because this is lateinit.
     */
    private lateinit var blockVisibility: MutableLiveData<Int>

    fun bindList(inflater: LayoutInflater, container: ViewGroup?, title: String?, model: BaseViewModel,
                 adapter: RecyclerView.Adapter<*>): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simple, container, false)
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(
                findNavController().run { currentDestination?.id != graph.startDestination })
            supportActionBar?.title = title
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        blockVisibility = model.blockVisibility
        // Observed with the view's lifecycle, so a re-created view gets a fresh observer and the
        // old one ends with the old view.
        blockVisibility.observe(viewLifecycleOwner) { binding.adWrap.visibility = it }
        AdUtils.addBanner(requireContext(), appConfig, sharedPreferences, binding.adWrap, globalAdView)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onCreateView, so blockVisibility is set by then.
        updateAd()
    }

    /** Hides the banner block in review mode; a model with its own updateAd does it instead. */
    open fun updateAd() {
        blockVisibility.value = if (appConfig.isReview) View.GONE else View.VISIBLE
    }
}
