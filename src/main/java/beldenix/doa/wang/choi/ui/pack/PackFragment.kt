/*
 * Picks one of three pack searches from the fragment arguments and shows it in the shared list
 * layout. genre wins over year, and year over upcoming. The chosen model arrives with its query
 * already set, so its paged list starts at once. Taps open a pack's episodes, and the title
 * argument heads the list.
 */
package beldenix.doa.wang.choi.ui.pack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import beldenix.doa.wang.choi.GoApp
import beldenix.doa.wang.choi.base.BaseFragment
import beldenix.doa.wang.choi.injection.ViewModelFactory_genre
import beldenix.doa.wang.choi.injection.ViewModelFactory_released
import beldenix.doa.wang.choi.injection.ViewModelFactory_upc
import beldenix.doa.wang.choi.ui.search.GenrePagedViewModel
import beldenix.doa.wang.choi.ui.search.PackPagedViewModel
import beldenix.doa.wang.choi.ui.search.ReleasedPagedViewModel
import beldenix.doa.wang.choi.ui.search.UpcPagedViewModel
import beldenix.doa.wang.choi.util.openEpisodes

/** The packs of a genre, a year or an upcoming month (arguments of action_simple_to_pack; "null" where unset). */
class PackFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GoApp.appComponent.inject(this)
        val activity = activity as AppCompatActivity
        val args = requireArguments()
        // A missing key gives null, which toString turns into the text "null"; the checks below
        // compare against that text.
        val genre = args.getString("genre").toString()
        val year = args.getString("year").toString()
        val model: PackPagedViewModel = when {
            // With only year present, genre reads "null", so this branch is skipped and the year
            // branch is taken.
            genre != "null" -> ViewModelProviders.of(this, ViewModelFactory_genre(activity, genre)).get(GenrePagedViewModel::class.java)
            year != "null" -> ViewModelProviders.of(this, ViewModelFactory_released(activity, year)).get(ReleasedPagedViewModel::class.java)
            else -> ViewModelProviders.of(this, ViewModelFactory_upc(activity, args.getString("upcoming").toString()))
                .get(UpcPagedViewModel::class.java)
        }
        model.livePagedList.observe(viewLifecycleOwner) { model.adapter.submitList(it) }
        model.selectPackEvent.observe(viewLifecycleOwner) { openEpisodes(it) }
        return bindList(inflater, container, args.getString("title"), model, model.adapter)
    }
}
