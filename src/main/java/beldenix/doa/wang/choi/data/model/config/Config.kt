/*
 * A second view of the same CONFIG string that AppConfig parses, holding only its lists. Also
 * provides the JSON round trip that lets a search menu travel as a navigation argument string.
 */
package beldenix.doa.wang.choi.data.model.config

import com.google.gson.Gson

/** The content server's lists: the recovery codes and the search menus. */
class Config(val recoveryCodes: List<String>? = null, val searchMenus: List<SearchMenu>? = null)

/** A search menu (type genre, released or upcoming) and its rows; it travels to SimpleFragment as JSON. */
class SearchMenu(val type: String? = null, val title: String? = null, val items: List<SearchItem>? = null) {
    fun toNavArgs(): String = Gson().toJson(this)

    companion object {
        // Expects the string that toNavArgs produced; malformed JSON makes Gson throw.
        fun fromNavArgs(navArgs: String): SearchMenu = Gson().fromJson(navArgs, SearchMenu::class.java)
    }
}

class SearchItem(val id: String? = null, var label: String? = null)
