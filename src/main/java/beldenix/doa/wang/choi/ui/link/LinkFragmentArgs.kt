/*
 * Carries two string navigation arguments for a link screen, episode and episodeTitle, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "episode" and
 * "episode_title". Both read paths follow the same rules: a missing key falls back to the string
 * "0", and a key that is present but holds null throws IllegalArgumentException. A round trip
 * returns equal args only while the key names match in all four methods.
 */
package beldenix.doa.wang.choi.ui.link

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults are the string "0", not a number, and match what both read methods use for a
 * missing key.
 */
data class LinkFragmentArgs(
  val episode: String = "0",
  val episodeTitle: String = "0"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("episode", this.episode)
    result.putString("episode_title", this.episodeTitle)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("episode", this.episode)
    result.set("episode_title", this.episodeTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LinkFragmentArgs {
      bundle.setClassLoader(LinkFragmentArgs::class.java.classLoader)
      val __episode : String?
      if (bundle.containsKey("episode")) {
        __episode = bundle.getString("episode")
        if (__episode == null) {
          throw IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __episode = "0"
      }
      val __episodeTitle : String?
      if (bundle.containsKey("episode_title")) {
        __episodeTitle = bundle.getString("episode_title")
        if (__episodeTitle == null) {
          throw IllegalArgumentException("Argument \"episode_title\" is marked as non-null but was passed a null value.")
        }
      } else {
        __episodeTitle = "0"
      }
      return LinkFragmentArgs(__episode, __episodeTitle)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LinkFragmentArgs {
      val __episode : String?
      if (savedStateHandle.contains("episode")) {
        __episode = savedStateHandle["episode"]
        if (__episode == null) {
          throw IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value")
        }
      } else {
        __episode = "0"
      }
      val __episodeTitle : String?
      if (savedStateHandle.contains("episode_title")) {
        __episodeTitle = savedStateHandle["episode_title"]
        if (__episodeTitle == null) {
          throw IllegalArgumentException("Argument \"episode_title\" is marked as non-null but was passed a null value")
        }
      } else {
        __episodeTitle = "0"
      }
      return LinkFragmentArgs(__episode, __episodeTitle)
    }
  }
}
