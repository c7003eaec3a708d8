/*
 * A WebView fills the screen and loads the intent's data string with JavaScript enabled.
 */
package beldenix.doa.wang.choi

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows the web page at the intent's url; when it closes, MainActivity gets result code 5. */
class WebOldPlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            loadUrl(intent.dataString.toString())
        })
    }

    override fun finish() {
        // Setting the result in finish also covers back, since back ends in finish.
        setResult(5)
        super.finish()
    }
}
