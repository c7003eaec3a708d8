/*
 * Builds the link screen from navigation arguments. The episode id and title make the Episode that
 * LinkListViewModel is created with, and the title heads the list.
 */
package beldenix.doa.wang.choi.ui.link

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import beldenix.doa.wang.choi.GoApp
import beldenix.doa.wang.choi.PlayerActivity
import beldenix.doa.wang.choi.WebOldPlayerActivity
import beldenix.doa.wang.choi.base.BaseFragment
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.injection.ViewModelFactory_link

/**
 * An episode's links. A tap records the episode in history and opens the link in PlayerActivity (a video)
 * or WebOldPlayerActivity, for a result that MainActivity reads.
 */
class LinkFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GoApp.appComponent.inject(this)
        val args: LinkFragmentArgs by navArgs()
        val activity = activity as AppCompatActivity
        // The factory is used only when no model is stored for this fragment yet. On a rebuild,
        // the stored model keeps the episode it was first made with.
        val model = ViewModelProviders.of(this, ViewModelFactory_link(activity, Episode(args.episode, title = args.episodeTitle)))
            .get(LinkListViewModel::class.java)
        model.selectItemEvent.observe(viewLifecycleOwner) { link ->
            model.addHistory()
            val player = if (link.video) PlayerActivity::class.java else WebOldPlayerActivity::class.java
            // Started from the activity rather than the fragment, so the result with request code
            // 1 reaches the activity's onActivityResult.
            activity.startActivityForResult(Intent(activity, player).setData(Uri.parse(link.url)), 1)
        }
        return bindList(inflater, container, args.episodeTitle, model, model.adapter)
    }
}
