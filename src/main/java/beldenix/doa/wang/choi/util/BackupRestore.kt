/*
 * Lets a screen restore my list from a picked file. The handler supplies the coroutine scope and
 * the activity result registry. getRestoreLauncher registers a GetContent launcher under a key
 * built from the handler's class, copies the picked content into the cache directory, opens that
 * copy as an EpisodeDatabase, and inserts all of its packs into the app's episode.db.
 */
package beldenix.doa.wang.choi.util

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.room.Room
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import beldenix.doa.wang.choi.data.model.database.EpisodeDatabase

/** A screen that restores my list: the scope that copies and the registry of the file picker. */
interface BackupRestoreHandler {
    /**
     * The scope the restore work is launched in.
     */
    val coroutineScope: CoroutineScope
    val actResultRegistry: ActivityResultRegistry
}

/**
 * A file picker whose file, a backup of episode.db, has its packs put back into my list. [onCancel] runs
 * when no file is picked, [onSuccess] once the packs are in.
 */
fun BackupRestoreHandler.getRestoreLauncher(
    context: Context, onSuccess: () -> Unit, onCancel: () -> Unit
): ActivityResultLauncher<String> =
    actResultRegistry.register("restore:${javaClass.name}", ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) onCancel() else coroutineScope.launch {
            // File and database work runs on the IO dispatcher. onSuccess waits until both
            // databases are closed, then runs back on the scope's own dispatcher.
            withContext(Dispatchers.IO) {
                // The same cache file is overwritten on every restore.
                val file = File(context.cacheDir, "restore.db")
                // A null stream throws here, and onSuccess does not run.
                context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                val backup = Room.databaseBuilder(context, EpisodeDatabase::class.java, file.path).build()
                val mylist = Room.databaseBuilder(context, EpisodeDatabase::class.java, "episode.db").build()
                mylist.pack().insert(backup.pack().getAll())
                backup.close()
                mylist.close()
            }
            onSuccess()
        }
    }
