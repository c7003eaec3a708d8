package beldenix.doa.wang.choi.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A series; cache.db keeps the on-air ones, episode.db those in my list. */
@Entity(tableName = "pack")
data class Pack(@PrimaryKey val id: String = "", val title: String? = null)

/** An episode of [pack]; user.db keeps the watched ones with the [time] they were watched. */
@Entity(tableName = "episode")
data class Episode(@PrimaryKey val id: String = "", val pack: String? = null, val title: String? = null, val time: Long = 0)

/** A watch link: a video for PlayerActivity, else a web page, with its recommendation badge. */
data class Link(
    val title: String? = null,
    val url: String? = null,
    val video: Boolean = false,
    val recommended: String? = null,
    val recommended_lebel: Int = -1
)
