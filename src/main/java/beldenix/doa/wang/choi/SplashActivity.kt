/*
 * Injects itself, shows a bare TextView and waits on one asynchronous config call, whose callback
 * decides between moving on and showing a message. The callback runs on the main thread, so it can
 * touch the view and start the next activity directly.
 */
package beldenix.doa.wang.choi

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import beldenix.doa.wang.choi.data.network.ContentApi
import beldenix.doa.wang.choi.data.network.onResult

/**
 * Fetches the config from the content server and stores it under CONFIG, then opens MainActivity.
 * Without the server the stored config serves; without either it says so and stays.
 */
class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var contentApi: ContentApi
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before contentApi is used just below.
        GoApp.appComponent.inject(this)
        val message = TextView(this)
        setContentView(message)
        contentApi.config().onResult { config ->
            config?.let { sharedPreferences.edit().putString("CONFIG", it.toString()).apply() }
            if (sharedPreferences.contains("CONFIG")) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                message.setText(R.string.no_config)
            }
        }
    }
}
