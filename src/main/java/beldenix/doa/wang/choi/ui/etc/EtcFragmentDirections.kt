/*
 * Builds the navigation actions that leave the etc screen: the mylist action packs its flg string
 * into the argument bundle under the key "flg", and the history action carries no arguments.
 */
package beldenix.doa.wang.choi.ui.etc

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import beldenix.doa.wang.choi.R

class EtcFragmentDirections private constructor() {
  private data class ActionEtcToMylist(val flg: String = "0") : NavDirections {
    override fun getActionId(): Int = R.id.action_etc_to_mylist

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("flg", this.flg)
      return result
    }
  }

  companion object {
    fun actionEtcToMylist(flg: String = "0"): NavDirections = ActionEtcToMylist(flg)

    fun actionEtcToHistory(): NavDirections = ActionOnlyNavDirections(R.id.action_etc_to_history)
  }
}
