/*
 * Carries the pack and pack title arguments of the episode screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both read paths share one rule: a missing key falls back to "0",
 * while a key that is present but holds null throws IllegalArgumentException. The stored key for
 * the title is "pack_title" rather than the property name, so every writer and reader must use
 * that key.
 */
package beldenix.doa.wang.choi.ui.episode

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

internal data class EpisodeFragmentArgs(
    val pack: String = "0",
    val packTitle: String = "0"
) : NavArgs {
    /**
     * Both keys are always written, so reading the result back with fromBundle gives an equal
     * object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("pack", this.pack)
        result.putString("pack_title", this.packTitle)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("pack", this.pack)
        result.set("pack_title", this.packTitle)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EpisodeFragmentArgs {
            // The class loader is set before any read so that unparcelling uses this app's loader.
            bundle.classLoader = EpisodeFragmentArgs::class.java.classLoader
            val __pack : String?
            if (bundle.containsKey("pack")) {
                __pack = bundle.getString("pack")
                // The key check separates absent from null: a bundle with no "pack" entry gives
                // "0", but one holding "pack" mapped to null fails here.
                if (__pack == null) {
                    throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.")
                }
            } else {
                __pack = "0"
            }
            val __packTitle : String?
            if (bundle.containsKey("pack_title")) {
                __packTitle = bundle.getString("pack_title")
                if (__packTitle == null) {
                    throw IllegalArgumentException("Argument \"pack_title\" is marked as non-null but was passed a null value.")
                }
            } else {
                __packTitle = "0"
            }
            return EpisodeFragmentArgs(__pack, __packTitle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EpisodeFragmentArgs {
            val __pack : String?
            if (savedStateHandle.contains("pack")) {
                // The same absent-versus-null rule as fromBundle applies here, using the handle's
                // contains instead of containsKey.
                __pack = savedStateHandle["pack"]
                if (__pack == null) {
                    throw IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value")
                }
            } else {
                __pack = "0"
            }
            val __packTitle : String?
            if (savedStateHandle.contains("pack_title")) {
                __packTitle = savedStateHandle["pack_title"]
                if (__packTitle == null) {
                    throw IllegalArgumentException("Argument \"pack_title\" is marked as non-null but was passed a null value")
                }
            } else {
                __packTitle = "0"
            }
            return EpisodeFragmentArgs(__pack, __packTitle)
        }
    }
}
