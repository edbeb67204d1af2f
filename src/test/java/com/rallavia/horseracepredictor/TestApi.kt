package com.rallavia.horseracepredictor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tests' race-data API: one MockWebServer for the whole run, since RetrofitClient reads
 * api.base.url once, when it is first used. Each test gives its answers by path prefix; any other
 * path gets "{}".
 */
object TestApi {
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer().apply {
        start()
        System.setProperty("api.base.url", url("/").toString())
    }

    fun answer(vararg answers: Pair<String, MockResponse>) {
        requests.clear()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val answer = answers.firstOrNull { request.path!!.startsWith(it.first) }?.second ?: return json("{}")
                // A response's body is read up when it is sent: each request gets a copy.
                return answer.clone().apply { getBody()?.let { setBody(it.clone()) } }
            }
        }
    }
}

fun json(body: String): MockResponse = MockResponse().setBody(body)

fun saveApiKey(key: String = "key-1") {
    RuntimeEnvironment.getApplication().getSharedPreferences("USER_SETTINGS", 0).edit().putString("USER_API_KEY", key).commit()
}

/** Runs the main looper while the app's IO threads answer, until [done] holds (5 s at most). */
fun idleUntil(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("the app did not get there in 5 s")
}

/** Row [position] of the list, bound as the list binds it. */
fun boundRow(list: RecyclerView, position: Int): View {
    val adapter = list.adapter!!
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView
}

/** The text of view [id] in each row of the list. */
fun rowTexts(list: RecyclerView, id: Int): List<String> =
    (0 until (list.adapter?.itemCount ?: 0)).map { boundRow(list, it).findViewById<TextView>(id).text.toString() }
