/*
 * Room access for three database files, two of which use the Pack entity. PackDao serves both the
 * on-air cache and my list, depending on which database hands it out, while EpisodeDao serves the
 * watch history. Inserts replace any row with the same primary key, so saving a pack or episode
 * again updates it rather than failing.
 */
package beldenix.doa.wang.choi.data.model.database

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import beldenix.doa.wang.choi.data.model.Episode
import beldenix.doa.wang.choi.data.model.Pack

@Dao
interface PackDao {
    @Query("SELECT * FROM pack")
    fun live(): LiveData<List<Pack>>

    @Query("SELECT * FROM pack")
    fun getAll(): List<Pack>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(packs: List<Pack>)

    @Delete
    fun delete(pack: Pack)

    @Query("DELETE FROM pack")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM pack")
    fun getMylistNumber(): Int

    /**
     * Gives 0 or 1, since id is the primary key, and emits again whenever the pack table changes.
     */
    @Query("SELECT COUNT(*) FROM pack WHERE id = :id")
    fun isMylist(id: String): LiveData<Int>

    /** Last added first. */
    @Query("SELECT * FROM pack ORDER BY rowid DESC")
    fun postsByMylist(): DataSource.Factory<Int, Pack>
}

@Dao
interface EpisodeDao {
    /**
     * REPLACE on an existing id overwrites time, which moves an episode watched again to the top
     * of postsByHistory.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(episode: Episode)

    /** Last watched first. */
    @Query("SELECT * FROM episode ORDER BY time DESC")
    fun postsByHistory(): DataSource.Factory<Int, Episode>
}

/** cache.db: the last on-air packs. */
@Database(entities = [Pack::class], version = 1, exportSchema = false)
abstract class CacheDatabase : RoomDatabase() {
    abstract fun pack(): PackDao
}

/** episode.db: my list. */
@Database(entities = [Pack::class], version = 1, exportSchema = false)
abstract class EpisodeDatabase : RoomDatabase() {
    abstract fun pack(): PackDao
}

/** user.db: the history of watched episodes. */
@Database(entities = [Episode::class], version = 1, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    abstract fun episode(): EpisodeDao
}
