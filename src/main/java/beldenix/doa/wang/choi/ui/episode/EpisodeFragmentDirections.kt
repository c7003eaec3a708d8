/*
 * Builds the navigation request for the move from the episode screen to the link screen, carrying
 * the episode and episode title strings, each "0" by default.
 */
package beldenix.doa.wang.choi.ui.episode

import android.os.Bundle
import androidx.navigation.NavDirections
import beldenix.doa.wang.choi.R

internal class EpisodeFragmentDirections private constructor() {
    private data class ActionEpisodeToLink(
        val episode: String = "0",
        val episodeTitle: String = "0"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_episode_to_link

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("episode", this.episode)
                // The title travels under "episode_title", so the destination must read that key
                // and not the property name.
                result.putString("episode_title", this.episodeTitle)
                return result
            }
    }

    companion object {
        fun actionEpisodeToLink(
            episode: String = "0",
            episodeTitle: String = "0"
        ): NavDirections = ActionEpisodeToLink(episode, episodeTitle)
    }
}
