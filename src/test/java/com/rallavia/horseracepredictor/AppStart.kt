package com.rallavia.horseracepredictor

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Not a test: the app's start under Robolectric, its host, run by build/start.sh (surefire's own
 * run leaves this class out). It launches the manifest's LAUNCHER activity, then each activity that
 * the one before starts, as Android would, and prints every screen it reaches. It taps and types
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // Lets the activity's timers and network calls finish: 10 s of the looper's time.
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(50)
            }
            printScreen(activity)
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun printScreen(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${activity.title}" + if (activity.isFinishing) " (finished)" else "")
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.let { dialog ->
            println("dialog: " + texts(dialog.window!!.decorView).joinToString(" | "))
        }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        ShadowToast.reset()
        texts(activity.findViewById(android.R.id.content)).forEach(::println)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RecyclerView -> (0 until view.childCount).map { "row: " + texts(view.getChildAt(it)).joinToString(" | ") }
        view is Spinner -> listOf("spinner: ${view.selectedItem}")
        view is CompoundButton -> listOf("${view.text} [${if (view.isChecked) "on" else "off"}]")
        view is TextView -> listOfNotNull((view.text.ifEmpty { view.hint ?: "" }).toString().ifEmpty { null })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
