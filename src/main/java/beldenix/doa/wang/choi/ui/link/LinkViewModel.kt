/*
 * Turns one Link into the LiveData values that a link row binds to: its title, the recommended
 * text and whether that text is shown, and a background drawable chosen by link.recommended_lebel.
 */
package beldenix.doa.wang.choi.ui.link

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.data.model.Link

class LinkViewModel : ViewModel() {
    val linkTitle: MutableLiveData<String> = MutableLiveData()

    val linkRecommended: MutableLiveData<String> = MutableLiveData()
    val linkRecommendedBackground: MutableLiveData<Int> = MutableLiveData()
    val linkRecommendedVisibility: MutableLiveData<Int> = MutableLiveData()


    fun bind(link: Link) {
        this.linkTitle.value = link.title

       // When recommended is null or empty, only the visibility changes. linkRecommended and its
       // background keep whatever an earlier bind set, and they stay hidden behind GONE.
       if(link.recommended.isNullOrEmpty()) {
           this.linkRecommendedVisibility.value = View.GONE
       }
        else{
            this.linkRecommended.value = link.recommended
            this.linkRecommendedVisibility.value = View.VISIBLE
           // Levels 0, 1 and 3 have a background. Any other level clears the previous one.
           when (link.recommended_lebel){
               0 -> { this.linkRecommendedBackground.value = R.drawable.bg_pack_status_bad}
               1 -> { this.linkRecommendedBackground.value = R.drawable.bg_pack_status_complete}
               3 -> { this.linkRecommendedBackground.value = R.drawable.bg_pack_status_ongoing}
               else -> { this.linkRecommendedBackground.value = 0}
           }
        }
    }
}
