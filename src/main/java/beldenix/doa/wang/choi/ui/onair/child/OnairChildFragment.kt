/*
 * Builds the on-air list inside OnairFragment. It uses the packs that the parent's OnairViewModel
 * holds at that moment, and they reach OnairChildListViewModel through its factory. The view is a
 * bare RecyclerView rather than the bindList layout, and a tap opens a pack's episodes.
 */
package beldenix.doa.wang.choi.ui.onair.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beldenix.doa.wang.choi.injection.ViewModelFactory_another
import beldenix.doa.wang.choi.injection.ViewModelFactory_pack
import beldenix.doa.wang.choi.ui.onair.OnairViewModel
import beldenix.doa.wang.choi.util.openEpisodes

/** The list of the on-air packs that OnairFragment's model holds; a tap opens the pack's episodes. */
class OnairChildFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = activity as AppCompatActivity
        // Scoped to the parent fragment, so this is the parent's own model instance. Its value is
        // read only once, and a null value reads as empty, so later updates reach the screen only
        // through a new child.
        val packs = ViewModelProviders.of(requireParentFragment(), ViewModelFactory_another(activity))
            .get(OnairViewModel::class.java).packs.value.orEmpty()
        val model = ViewModelProviders.of(this, ViewModelFactory_pack(activity, packs))
            .get(OnairChildListViewModel::class.java)
        model.livePagedList.observe(viewLifecycleOwner) { model.adapter.submitList(it) }
        model.selectPackEvent.observe(viewLifecycleOwner) { openEpisodes(it) }
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = model.adapter
        }
    }
}
