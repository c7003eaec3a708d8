/*
 * Carries the single navigation argument selectedSearchMenu, a string that SimpleFragment decodes
 * into a SearchMenu. It converts that value to and from a Bundle or a SavedStateHandle under the
 * same key. Both readers default a missing key to "0" but reject a key whose stored value is null,
 * so the args they build never hold null.
 */
package beldenix.doa.wang.choi.ui.common

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SimpleFragmentArgs(
    val selectedSearchMenu: String = "0"
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedSearchMenu", this.selectedSearchMenu)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedSearchMenu", this.selectedSearchMenu)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleFragmentArgs {
            bundle.setClassLoader(beldenix.doa.wang.choi.ui.common.SimpleFragmentArgs::class.java.classLoader)
            val __selectedSearchMenu : String?
            if (bundle.containsKey("selectedSearchMenu")) {
                __selectedSearchMenu = bundle.getString("selectedSearchMenu")
                // A key that is present but mapped to null raises an error instead of falling back
                // to "0", because the property is non-null.
                if (__selectedSearchMenu == null) {
                    throw IllegalArgumentException("Argument \"selectedSearchMenu\" is marked as non-null but was passed a null value.")
                }
            } else {
                __selectedSearchMenu = "0"
            }
            return SimpleFragmentArgs(__selectedSearchMenu)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimpleFragmentArgs {
            // Follows the same rules as fromBundle, using the handle's contains and indexed get in
            // place of the Bundle calls.
            val __selectedSearchMenu : String?
            if (savedStateHandle.contains("selectedSearchMenu")) {
                __selectedSearchMenu = savedStateHandle["selectedSearchMenu"]
                if (__selectedSearchMenu == null) {
                    throw IllegalArgumentException("Argument \"selectedSearchMenu\" is marked as non-null but was passed a null value")
                }
            } else {
                __selectedSearchMenu = "0"
            }
            return SimpleFragmentArgs(__selectedSearchMenu)
        }
    }
}
