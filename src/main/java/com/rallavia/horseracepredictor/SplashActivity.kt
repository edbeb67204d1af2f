package com.rallavia.horseracepredictor

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    /** Cancelled in onDestroy, so leaving the splash early opens nothing. */
    private val job = SupervisorJob()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Wait 3 Seconds, then go to ApiKeyActivity, which opens key entry or the meetings
        CoroutineScope(Dispatchers.Main + job).launch {
            // delay suspends the coroutine rather than blocking, so the main thread keeps drawing
            // the splash layout meanwhile.
            delay(3000) // 3000 milliseconds = 3 seconds

            val intent = Intent(this@SplashActivity, ApiKeyActivity::class.java)
            startActivity(intent)
            finish() // Kill SplashActivity so they can't go back
        }
    }

    override fun onDestroy() { super.onDestroy(); job.cancel() }
}
