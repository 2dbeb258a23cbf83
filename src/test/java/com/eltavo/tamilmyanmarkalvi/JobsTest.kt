package com.eltavo.tamilmyanmarkalvi

import android.os.Looper
import android.support.v7.app.AppCompatActivity
import apistub.ApiStub
import com.eltavo.tamilmyanmarkalvi.fragments.NewsFragment
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    companion object {
        val api by lazy {
            // As on a device, Retrofit then hands its callbacks to the main looper.
            System.setProperty("java.vm.name", "Dalvik")
            // The stand-in API of stubs/, unless -Dapi.host points the app at one already running.
            if (System.getProperty("api.host") == null) System.setProperty("api.host", ApiStub(0).address)
        }
    }

    @Before
    fun setUp() {
        api
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @Test
    fun launcherOpensMainWithHomeTab() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainframelayout) is NewsFragment)
    }
}
