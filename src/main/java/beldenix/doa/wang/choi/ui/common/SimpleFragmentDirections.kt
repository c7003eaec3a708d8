/*
 * Builds the navigation request for the move from the simple screen to the pack screen, carrying
 * four string arguments in a Bundle; the outer class cannot be constructed, so the companion
 * factory is the only entry point.
 */
package beldenix.doa.wang.choi.ui.common

import android.os.Bundle
import androidx.navigation.NavDirections
import beldenix.doa.wang.choi.R

internal class SimpleFragmentDirections private constructor() {
    private data class ActionSimpleToPack(
        val year: String = "null",
        val genre: String = "null",
        val title: String = "null",
        val upcoming: String = "null"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_simple_to_pack

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("year", this.year)
                result.putString("genre", this.genre)
                result.putString("title", this.title)
                result.putString("upcoming", this.upcoming)
                return result
            }
    }

    companion object {
        /**
         * Every default is the literal text "null", not a Kotlin null, so each omitted argument
         * still reaches the destination as a non-null four-character string.
         */
        fun actionSimpleToPack(
            year: String = "null",
            genre: String = "null",
            title: String = "null",
            upcoming: String = "null"
        ): NavDirections = ActionSimpleToPack(year, genre, title, upcoming)
    }
}
