/*
 * Drives the etc screen. On creation it fills the adapter with a version line followed by menu
 * labels chosen by the app config. The mylist check and the backup run on one private disk thread,
 * so their results are posted to single-shot live events rather than set directly.
 */
package beldenix.doa.wang.choi.ui.etc

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import de.raphaelebner.roomdatabasebackup.core.RoomBackup
import javax.inject.Inject
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.base.BaseViewModel
import beldenix.doa.wang.choi.data.model.config.AppConfig
import beldenix.doa.wang.choi.data.model.database.EpisodeDatabase
import beldenix.doa.wang.choi.data.model.database.UserDatabase
import beldenix.doa.wang.choi.ui.SingleLiveEvent
import beldenix.doa.wang.choi.util.StringUtils

class EtcViewModel(
    private val context: Context,
    private val epDb: EpisodeDatabase,
    private val userDb: UserDatabase
) : BaseViewModel(context) {

  @Inject lateinit var appConfig: AppConfig
  @Inject lateinit var sharedPreferences: SharedPreferences

  val adapter = EtcListAdapter(this)

  internal val selectItemEvent = SingleLiveEvent<Int>()
  val nodata = SingleLiveEvent<Boolean>()
  val nofile = SingleLiveEvent<Boolean>()
  val backedUp = SingleLiveEvent<Boolean>()
  /**
   * With a single thread, the mylist check and the backup run one at a time, in the order they
   * were submitted.
   */
  private val DISK_IO = Executors.newSingleThreadExecutor()

  fun getDiskIOExecutor(): Executor = DISK_IO

  override fun onCleared() {
    DISK_IO.shutdown()
  }

  init {
    val data = mutableListOf<String>()
    // This string becomes row 0, which the adapter shows with the logo layout: the version name,
    // the version code in parentheses, then the identifier string.
    data.add("${StringUtils.getVersionName(context)}(${StringUtils.getVersionCode(context)})${context.getString(R.string.identifier)}")
    var labels = context.resources.getTextArray(R.array.etc_menu_label)

    // In review mode one of two alternate label arrays replaces the default one, picked by whether
    // recovery code input is on.
    if (appConfig.isReview()) {
      labels = when (appConfig.isRecoveryCodeInput()) {
        true -> context.resources.getTextArray(R.array.etc_menu_label_r)
        false -> context.resources.getTextArray(R.array.etc_menu_label_r_off)
      }
    }

    for (i in labels.indices) data.add(labels[i].toString())
    adapter.updateData(data)
  }

  fun updateAd() {
    if (appConfig.isReview()) {
      blockVisibility.value = View.GONE
    } else {
      blockVisibility.value = View.VISIBLE
    }
  }

  fun checkNoData(){
    getDiskIOExecutor().execute {
      // The count is read in a Room transaction on the disk thread; the posted value is false only
      // when the count is 0 and true for any other count.
      epDb.runInTransaction {
        if (0 == epDb.pack().getMylistNumber()) {
          nodata.postValue(false)
        } else {
          nodata.postValue(true)
        }
      }
    }
  }

  /** Writes episode.db to [uri] through [roomBackup]; backedUp tells whether it worked. */
  fun backup(roomBackup: RoomBackup, uri: Uri) {
    getDiskIOExecutor().execute { backedUp.postValue(roomBackup.database(epDb).backup(uri)) }
  }
}
