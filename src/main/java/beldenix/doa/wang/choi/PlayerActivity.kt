/*
 * A VideoView is the whole layout, and playback starts in onCreate with no controls attached.
 */
package beldenix.doa.wang.choi

import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/** Plays the video at the intent's url; when it closes, MainActivity gets result code 5. */
class PlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VideoView(this).apply {
            setVideoURI(intent.data)
            start()
        })
    }

    override fun finish() {
        // Setting the result in finish also covers back, since back ends in finish.
        setResult(5)
        super.finish()
    }
}
