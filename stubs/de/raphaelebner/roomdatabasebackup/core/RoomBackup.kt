// Stand-in for the RoomBackup library, which no registry here serves: it copies a Room database's file, its
// write-ahead log folded in first, to a file the user picked.
package de.raphaelebner.roomdatabasebackup.core

import android.content.Context
import android.net.Uri
import androidx.room.RoomDatabase
import java.io.File

class RoomBackup(private val context: Context) {
    private lateinit var database: RoomDatabase

    fun database(database: RoomDatabase) = apply { this.database = database }

    /** False where the copy fails. */
    fun backup(uri: Uri): Boolean = runCatching {
        val db = database.openHelper.writableDatabase
        db.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        context.contentResolver.openOutputStream(uri)!!.use { out -> File(db.path!!).inputStream().use { it.copyTo(out) } }
    }.isSuccess
}
