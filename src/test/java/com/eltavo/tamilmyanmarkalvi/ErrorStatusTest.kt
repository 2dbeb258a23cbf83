package com.eltavo.tamilmyanmarkalvi

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import apistub.ApiStub
import com.eltavo.tamilmyanmarkalvi.JobsTest.Companion.await
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilder
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilderComment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** The API answers every request with an error status (404 from the stand-in). In a JVM of its own. */
@RunWith(RobolectricTestRunner::class)
class ErrorStatusTest {
    companion object {
        init {
            // Under this prefix the stand-in serves no path.
            System.setProperty("api.host", ApiStub(0).address + "/gone")
            JobsTest.api
        }
    }

    @Before
    fun setUp() = JobsTest().setUp()

    /** Opens a screen, runs the callbacks of its requests once they have answered, checks [bar] is hidden. */
    private fun answersAndHides(bar: Int?, open: () -> Activity) {
        val screen = open().also { shadowOf(Looper.getMainLooper()).idle() }
        val dispatchers = listOf(ServiceBuilder::class.java, ServiceBuilderComment::class.java).map {
            val retrofit = it.getDeclaredField("retrofit").apply { isAccessible = true }.get(null) as Retrofit
            (retrofit.callFactory() as OkHttpClient).dispatcher()
        }
        await { dispatchers.all { it.runningCallsCount() + it.queuedCallsCount() == 0 } }
        shadowOf(Looper.getMainLooper()).idle()
        if (bar != null) assertEquals(View.INVISIBLE, screen.findViewById<View>(bar).visibility)
    }

    @Test
    fun errorStatusLeavesScreensOpen() {
        JobsTest.eachLoadingScreen(::answersAndHides)
        answersAndHides(null) {
            JobsTest().openPost(1).apply {
                for (field in listOf(R.id.commentname, R.id.commentemail, R.id.commentdetails)) {
                    findViewById<EditText>(field).setText("Mala")
                }
                findViewById<View>(R.id.btn_submit).performClick()
            }
        }
    }
}
