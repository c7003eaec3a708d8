/*
 * Holds the text and arrow visibility that one list row binds to; the one-argument bind always
 * shows the arrow, and the two-argument bind lets the caller choose.
 */
package beldenix.doa.wang.choi.ui.etc

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SimpleViewModel : ViewModel() {
  val text = MutableLiveData<String>()
  val arrowVisibility = MutableLiveData<Int>()

  fun bind(s: String) {
    this.text.value = s
    this.arrowVisibility.value = View.VISIBLE
  }

  fun bind(s: String, visibility: Int) {
    this.text.value = s
    this.arrowVisibility.value = visibility
  }
}
