/*
 * Shared navigation helpers. Every move uses single-top options, and the two Fragment helpers
 * build the episode and link screens' arguments from a pack or an episode. A null title reaches
 * those arguments as the text "null", through toString.
 */
package beldenix.doa.wang.choi.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.model.Pack
import beldenix.doa.wang.choi.ui.episode.EpisodeFragmentArgs
import beldenix.doa.wang.choi.ui.link.LinkFragmentArgs

object NavigationUtils {
    /** A screen already on top is not stacked again. */
    fun options(): NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
}

/** Opens the pack's episodes in this tab. */
fun Fragment.openEpisodes(pack: Pack) = findNavController().navigate(
    R.id.episodeFragment, EpisodeFragmentArgs(pack.id, pack.title.toString()).toBundle(), NavigationUtils.options())

/** Opens the episode's links in this tab. */
fun Fragment.openLinks(episode: Episode) = findNavController().navigate(
    R.id.linkFragment, LinkFragmentArgs(episode.id, episode.title.toString()).toBundle(), NavigationUtils.options())
