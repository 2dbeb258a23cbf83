package com.eltavo.tamilmyanmarkalvi

import android.app.Activity
import android.view.View
import com.eltavo.tamilmyanmarkalvi.JobsTest.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.net.ServerSocket

/** Job 16: the API can't be reached. In a JVM of its own, as surefire forks one a test class. */
@RunWith(RobolectricTestRunner::class)
class FailedRequestTest {
    companion object {
        init {
            // A loopback port that nothing listens on.
            System.setProperty("api.host", "http://localhost:" + ServerSocket(0).use { it.localPort })
            JobsTest.api
        }
    }

    /** Opens a screen, waits for its failure to be logged through Hybic.logmsg, checks [bar] is hidden. */
    private fun failsAndHides(bar: Int?, open: () -> Activity) {
        val logged = ShadowLog.getLogsForTag("message").size
        val screen = open()
        await { ShadowLog.getLogsForTag("message").size > logged }
        if (bar != null) assertEquals(View.INVISIBLE, screen.findViewById<View>(bar).visibility)
    }

    @Test
    fun unreachableApiIsLoggedAndHidesProgressBars() {
        JobsTest.eachLoadingScreen(::failsAndHides)
    }
}
