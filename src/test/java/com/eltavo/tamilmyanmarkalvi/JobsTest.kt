/*
 * Drives the app's activities and fragments under Robolectric the way a user would, against the
 * local HTTP API that the companion's lazy `api` starts. setUp runs before each test: it makes
 * sure that API is running, registers Picasso's provider and reports a connected WIFI network.
 * Network results arrive through Retrofit callbacks on the main looper, so tests reach them
 * through `list` or `await`, which pump that looper until the answer shows. Screens that read
 * their input from DataExchange have those static fields set before `start`. Screens opened by a
 * click are rebuilt from the recorded intent through `next`. The companion's helpers are shared
 * with the other test classes.
 */
package com.eltavo.tamilmyanmarkalvi

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo.DetailedState
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.VideoView
import apistub.ApiStub
import com.eltavo.tamilmyanmarkalvi.activities.*
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange
import com.eltavo.tamilmyanmarkalvi.fragments.LessonsFragment
import com.eltavo.tamilmyanmarkalvi.fragments.NewsFragment
import com.eltavo.tamilmyanmarkalvi.fragments.VideoFragment
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** One test a job of JOBS.md, through the app's screens as a user goes, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * The other test classes call these members directly, so they must not depend on a JobsTest
     * instance.
     */
    companion object {
        /**
         * A lazy block runs at most once per JVM. A class that wants its own api.host must
         * therefore set it before first reading `api`; the block's value is Unit and only its side
         * effects count.
         */
        val api by lazy {
            // As on a device, Retrofit then hands its callbacks to the main looper.
            System.setProperty("java.vm.name", "Dalvik")
            // The stand-in API of stubs/, unless -Dapi.host points the app at one already running.
            if (System.getProperty("api.host") == null) System.setProperty("api.host", ApiStub(0).address)
        }

        /** Runs the main looper, where the app's requests answer, until [done]. */
        fun await(done: () -> Boolean) {
            // 10_000_000_000 ns is 10 s. Once that passes, the next unfinished check fails the
            // test with "timed out".
            val end = System.nanoTime() + 10_000_000_000
            while (!done()) {
                assertTrue("timed out", System.nanoTime() < end)
                // The sleep gives OkHttp's worker threads time to finish the request. Idling 10 ms
                // of looper time then runs the callbacks they posted, plus any delayed messages
                // due in that span; `done` is checked again before each pass.
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            }
        }

        /**
         * setup() takes the activity through create, start, postCreate, resume and visible, so any
         * requests sent in onCreate are already under way on return.
         */
        fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

        /** Opens each screen that loads from the API in turn, through [check] with its progress bar (none for the ads). */
        fun eachLoadingScreen(check: (Int?, () -> Activity) -> Unit) {
            // main is assigned inside the first check's lambda, so `check` must call `open` for
            // each screen in this order; a later lambda reading main first would throw.
            lateinit var main: MainActivity
            check(R.id.progressBarNews) { start(MainActivity::class.java).also { main = it } }
            // The tab buttons only swap the fragment inside that same MainActivity, so each
            // progress bar id is looked up in it.
            check(R.id.progressBarLessons) { main.apply { findViewById<View>(R.id.btn_lessons).performClick() } }
            check(R.id.progressBarVideos) { main.apply { findViewById<View>(R.id.btn_video).performClick() } }
            check(R.id.progressBarAbout) { start(AboutActivity::class.java) }
            // These two screens take their ids from DataExchange, with whatever values earlier
            // code left there.
            check(R.id.progressBarLesson) { start(LessonActivity::class.java) }
            check(R.id.progressBarShowAllComments) { start(ShowAllComments::class.java) }
            // null tells `check` there is no progress bar to test.
            check(null) { start(AdmobActivity::class.java) }
        }

        /** The screen that [from] started. */
        fun next(from: Activity): Activity {
            // Robolectric queues the intents an activity starts and removing one takes it off the
            // queue, so each started screen can be fetched once; with none queued the `intent`
            // access throws.
            val intent = shadowOf(from).nextStartedActivity
            // asSubclass throws if the intent's component is not an Activity.
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // Building with the intent keeps its extras available to the new screen's getIntent().
            return Robolectric.buildActivity(type, intent).setup().get()
        }
    }

    @Before
    fun setUp() {
        // Touching the lazy property first puts its system properties in place before any screen
        // sends a request.
        api
        // Registers Picasso's content provider, which gives Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Every test starts online; offlineShowsWarningAndStillLoads overrides this.
        wifi(true)
    }

    /** The device's WIFI, named as a device names it (the host's other networks have no name). */
    private fun wifi(connected: Boolean) {
        val state = if (connected) DetailedState.CONNECTED else DetailedState.DISCONNECTED
        // Subtype 0, reported as available, connected as requested.
        val wifi = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected)
        // The type name is written by reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
    }

    /** The list [id] once the API has answered and its rows are laid out. */
    private fun list(screen: Activity, id: Int): RecyclerView {
        // Each screen here sets its adapter only when the response arrives, as LessonActivity
        // does, so a non-null adapter means the answer is in. The `?.` covers a fragment view not
        // yet attached.
        await { screen.findViewById<RecyclerView>(id)?.adapter != null }
        // The extra 100 ms lets the RecyclerView lay out its rows, so view holders exist for
        // `text`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return screen.findViewById<RecyclerView>(id)!!
    }

    /**
     * Only rows that are laid out have a holder; the `!!` fails for rows off screen.
     */
    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Throws for a screen that is not an AppCompatActivity or has no action bar.
     */
    private fun title(screen: Activity) = (screen as AppCompatActivity).supportActionBar!!.title.toString()

    private fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        // Idling runs whatever the click posted, such as a fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertTab(main: MainActivity, fragment: Class<out Fragment>, active: Int, drawable: Int) {
        // The fragment in mainframelayout must be of the expected class. The active button's
        // background must come from its own highlight drawable, and the other two from btn_round.
        assertTrue(fragment.isInstance(main.supportFragmentManager.findFragmentById(R.id.mainframelayout)))
        for (button in listOf(R.id.btn_home, R.id.btn_lessons, R.id.btn_video)) {
            val background = shadowOf(main.findViewById<Button>(button).background).createdFromResId
            assertEquals(if (button == active) drawable else R.drawable.btn_round, background)
        }
    }

    @Test
    fun launcherOpensMainWithHomeTab() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The manifest's launcher entry must be the splash screen.
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        // One second of looper time runs any delayed message the splash posted within it; after
        // that it must be finishing and have started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(splash.isFinishing)
        val main = next(splash) as MainActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertTab(main, NewsFragment::class.java, R.id.btn_home, R.drawable.btn_roundhome)
        // With WIFI reported connected, no connection warning toast may appear.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun tabButtonsSwapFragmentAndHighlight() {
        val main = start(MainActivity::class.java)
        click(main, R.id.btn_lessons)
        assertTab(main, LessonsFragment::class.java, R.id.btn_lessons, R.drawable.btn_roundlessons)
        click(main, R.id.btn_video)
        assertTab(main, VideoFragment::class.java, R.id.btn_video, R.drawable.btn_roundvideo)
        click(main, R.id.btn_home)
        assertTab(main, NewsFragment::class.java, R.id.btn_home, R.drawable.btn_roundhome)
    }

    @Test
    fun spinnerPositionsSwapFragmentAndHighlight() {
        val main = start(MainActivity::class.java)
        val tabs = listOf(
            Triple(LessonsFragment::class.java, R.id.btn_lessons, R.drawable.btn_roundlessons),
            Triple(VideoFragment::class.java, R.id.btn_video, R.drawable.btn_roundvideo),
            Triple(NewsFragment::class.java, R.id.btn_home, R.drawable.btn_roundhome))
        // Positions 1, 2, 0 pair with lessons, video and news. 0 comes last because the screen
        // opens on position 0, and a spinner does not report a selection that doesn't change.
        for ((position, tab) in listOf(1, 2, 0).zip(tabs)) {
            main.findViewById<Spinner>(R.id.spinner).setSelection(position)
            // Spinner selection callbacks are posted, so the looper is advanced before checking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertTab(main, tab.first, tab.second, tab.third)
        }
    }

    @Test
    fun offlineShowsWarningAndStillLoads() {
        // Set before start so onCreate sees the device offline; the requests still go to the
        // loopback API, so the list fills anyway.
        wifi(false)
        val main = start(MainActivity::class.java)
        assertEquals("Need Internet Connection!", ShadowToast.getTextOfLatestToast())
        assertEquals("New lessons", list(main, R.id.recyclerViewNews).text(0, R.id.newsTitle))
    }

    @Test
    fun homeTabListsNews() {
        val main = start(MainActivity::class.java)
        val news = list(main, R.id.recyclerViewNews)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.progressBarNews).visibility)
        // The API's data holds two news items; row 1 is the second.
        assertEquals(2, news.adapter!!.itemCount)
        assertEquals("Exam dates", news.text(1, R.id.newsTitle))
        assertEquals("2026-02-10 12:00:00", news.text(1, R.id.newsDate))
        assertEquals("The spring exams start in April.", news.text(1, R.id.newsDescription))
    }

    @Test
    fun lessonTabOpensCategory() {
        val main = start(MainActivity::class.java)
        click(main, R.id.btn_lessons)
        val categories = list(main, R.id.recyclerViewLessons)
        assertEquals("Poems", categories.text(1, R.id.categoryname))
        // Clicking row 1 must store category id 2 and start LessonActivity titled with that
        // category's name.
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(2, DataExchange.categoryId)
        assertEquals("Poems", title(next(main)))
    }

    @Test
    fun categoryListsItsPostsAndOpensOne() {
        // LessonActivity reads both fields in onCreate, so they are set before it starts.
        DataExchange.categoryId = 1
        DataExchange.categoryName = "Grammar"
        val lesson = start(LessonActivity::class.java)
        assertEquals("Grammar", title(lesson))
        val posts = list(lesson, R.id.recyclerViewLesson)
        assertEquals(2, posts.adapter!!.itemCount)
        assertEquals("Words", posts.text(1, R.id.TvTitle))
        posts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Clicking post row 1 must store id 2, and the started screen must show that post's
        // details.
        assertEquals(2, DataExchange.postId)
        assertEquals("Joining letters into words.", next(lesson).text(R.id.Details))
    }

    /**
     * Not a test, and public so other test classes can open a post through a new JobsTest. The
     * image URL names a drawable packaged with the app, so Picasso loads it without a network.
     */
    fun openPost(id: Int): SinglePostActivity {
        DataExchange.postId = id
        DataExchange.postTitle = "Letters"
        DataExchange.postDetails = "The vowels and consonants."
        DataExchange.postingDate = "2026-01-05 10:00:00"
        DataExchange.postImageUrl = "android.resource://com.eltavo.tamilmyanmarkalvi/drawable/ic_about"
        return start(SinglePostActivity::class.java)
    }

    @Test
    fun postShowsItsFields() {
        val post = openPost(1)
        assertEquals("Letters", title(post))
        assertEquals("Letters", post.text(R.id.Title))
        assertEquals("The vowels and consonants.", post.text(R.id.Details))
        assertEquals("2026-01-05 10:00:00", post.text(R.id.PostDate))
        // Picasso loads asynchronously, so the test waits for the drawable to be set.
        await { post.findViewById<ImageView>(R.id.Image).drawable != null }
    }

    @Test
    fun postedCommentComesBackInComments() {
        // Post 2 must list exactly one comment afterwards, so the data has to start with none for
        // it.
        val post = openPost(2)
        post.findViewById<EditText>(R.id.commentname).setText("Mala")
        post.findViewById<EditText>(R.id.commentemail).setText("mala@mail.example")
        // The padding spaces must be gone from the listed comment.
        post.findViewById<EditText>(R.id.commentdetails).setText("  Nice lesson  ")
        click(post, R.id.btn_submit)
        // A successful submit empties all three fields.
        assertEquals("", post.text(R.id.commentname) + post.text(R.id.commentemail) + post.text(R.id.commentdetails))
        lateinit var comments: RecyclerView
        // The comment may be stored after the first comments fetch. Each pass therefore clicks
        // again, opens a new comments screen and re-reads its list until it shows one row.
        await {
            click(post, R.id.btn_showallcomments)
            comments = list(next(post), R.id.recyclerViewShowAllComments)
            comments.adapter!!.itemCount == 1
        }
        assertEquals("Mala", comments.text(0, R.id.TvName))
        assertEquals("Nice lesson", comments.text(0, R.id.TvComment))
    }

    @Test
    fun commentFormFlagsFirstEmptyFieldAndSendsNothing() {
        val post = openPost(3)
        val fields = listOf(R.id.commentname, R.id.commentemail, R.id.commentdetails).map { post.findViewById<EditText>(it) }
        // A comment of only spaces must count as empty.
        fields[2].setText("   ")
        val values = listOf("Kavi", "kavi@mail.example")
        // Each submit flags only the first empty field, with its error and focus. Filling that
        // field moves the flag to the next, and the third pass still flags the blank comment.
        for ((index, error) in listOf("Name required", "Email required", "Comment required").withIndex()) {
            click(post, R.id.btn_submit)
            assertEquals(error, fields[index].error)
            assertTrue(fields[index].isFocused)
            if (index < 2) fields[index].setText(values[index])
        }
        // Sending clears the form: it is still filled.
        assertEquals("Kavi", fields[0].text.toString())
    }

    @Test
    fun commentsOfPostAreListed() {
        DataExchange.postId = 3
        // ShowAllComments takes its post id from DataExchange.
        val comments = start(ShowAllComments::class.java)
        val rows = list(comments, R.id.recyclerViewShowAllComments)
        assertEquals(View.INVISIBLE, comments.findViewById<View>(R.id.progressBarShowAllComments).visibility)
        assertEquals("Kavi", rows.text(0, R.id.TvName))
        assertEquals("2026-02-02 19:40:00", rows.text(0, R.id.TvCommentDate))
        assertEquals("More couplets please.", rows.text(0, R.id.TvComment))
    }

    @Test
    fun postImageOpensImageScreen() {
        val post = openPost(1)
        // Clicking the image must start ShowImageActivity, which loads DataExchange.postImageUrl
        // and shows it once Picasso is done.
        click(post, R.id.Image)
        val image = next(post) as ShowImageActivity
        await { image.findViewById<ImageView>(R.id.showImage).drawable != null }
    }

    @Test
    fun videoTabListsVideosAndOpensOne() {
        val main = start(MainActivity::class.java)
        click(main, R.id.btn_video)
        val videos = list(main, R.id.recyclerViewVideos)
        // The video list is a grid two columns wide.
        assertEquals(2, (videos.layoutManager as GridLayoutManager).spanCount)
        assertEquals("Counting", videos.text(1, R.id.videoName))
        videos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Clicking a video stores its URL and starts the player screen titled with its name.
        assertEquals("https://videos.example/counting.mp4", DataExchange.videoUrl)
        assertEquals("Counting", title(next(main)))
    }

    @Test
    fun videoPlaysAndRotates() {
        DataExchange.videoUrl = "https://videos.example/alphabet.mp4"
        DataExchange.videoTitle = "Alphabet song"
        // The controller is kept to apply a configuration change later.
        val controller = Robolectric.buildActivity(VideoActivity::class.java).setup()
        val video = controller.get()
        assertEquals("Alphabet song", title(video))
        val player = shadowOf(video.findViewById<VideoView>(R.id.videoView))
        assertEquals(DataExchange.videoUrl, player.videoPath)
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.progressBarVideoView).visibility)
        // Robolectric plays no media, so the prepared callback is fired by hand with a fresh
        // MediaPlayer; it must hide the progress bar.
        player.onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(View.INVISIBLE, video.findViewById<View>(R.id.progressBarVideoView).visibility)

        // From portrait, the rotate item must request landscape.
        shadowOf(video).clickMenuItem(R.id.rotate)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        // Unless the manifest lets the activity handle this change, it recreates the activity, so
        // controller.get() is read again below. With the configuration now landscape, rotate must
        // request portrait.
        controller.configurationChange(Configuration(video.resources.configuration))
        shadowOf(controller.get()).clickMenuItem(R.id.rotate)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().requestedOrientation)
    }

    @Test
    fun aboutIconListsPages() {
        val main = start(MainActivity::class.java)
        click(main, R.id.about)
        val about = next(main)
        assertEquals("About", title(about))
        val pages = list(about, R.id.recyclerViewAbout)
        assertEquals("About us", pages.text(0, R.id.aboutTitle))
        assertEquals("Version 1.0", pages.text(0, R.id.aboutVersion))
        assertEquals("Lessons, news and videos for Tamil learners in Myanmar.", pages.text(0, R.id.aboutDescription))
    }

    @Test
    fun messageIconOpensContact() {
        val main = start(MainActivity::class.java)
        click(main, R.id.imgMessage)
        val contact = next(main)
        assertEquals("Contact", title(contact))
        // The contact layout's root, the first child of the content view, is expected to be a
        // single TextView holding contact_text.
        val text = contact.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals(contact.getString(R.string.contact_text), text.text.toString())
    }

    @Test
    fun adsListShowsBanner() {
        val ads = list(start(AdmobActivity::class.java), R.id.recyclerViewAdmob)
        // The ads screen has no progress bar. Its first row must show the banner unit named in the
        // API's data.
        assertEquals("banner-unit", ads.text(0, R.id.ttt))
    }
}
