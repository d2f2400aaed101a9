/*
 * Robolectric tests of the avatar upload and the certification form, run against TestBackend with
 * native graphics so pictures decode as on a device. Before each test, storage is reset, a
 * UserViewModel logs in and loads the user, media reading is granted and the gallery's tap guard
 * is cleared. Tests tap through screens, rebuild each started activity with next, and supply
 * images through pick, which calls the selector's result listener directly. Assertions compare
 * views with what the backend serves, down to the uploaded bytes.
 */
package com.zendelia.rxk.ui.personal

import android.Manifest
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.MediaImages
import com.zendelia.rxk.R
import com.zendelia.rxk.TestBackend
import com.zendelia.rxk.WebActivity
import com.zendelia.rxk.bean.UserCertificationBean
import com.zendelia.rxk.net.UserViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.URL
import java.time.Duration

// Native graphics: the pictures are decoded as on a device.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }
    }

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * creates for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        TestBackend.freshStorage()
        val viewModel = UserViewModel()
        viewModel.login("lihua", "Lihua@2024")
        // settle between the calls makes the user info load run only after the log-in has
        // finished.
        TestBackend.settle()
        viewModel.loadUserInfo()
        TestBackend.settle()
        // Granted up front so tapping an image goes straight to the gallery instead of a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The gallery's double-tap guard remembers the last open on the system clock, which each
        // test starts again from zero: forget the opens of the tests before.
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
    }

    /** The activity the last tap started, run as the system would. */
    private fun <T : Activity> next(type: Class<T>): ActivityController<T> {
        // nextStartedActivity consumes the intent; the controller is returned so callers can pause
        // and resume it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { TestBackend.settle() }
    }

    /**
     * The image the user picks in the gallery the chooser opened (the selector's gallery lists
     * no media under Robolectric, so its result listener gets the file).
     */
    private fun pick(name: String): ByteArray {
        val file = MediaImages.add(name)
        // The bytes are read before handing the file over, for a later byte-for-byte compare with
        // the served copy.
        val bytes = file.readBytes()
        // Only realPath is set on the LocalMedia; the listener receives it as the user's single
        // pick.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.create().apply { realPath = file.path }))
        TestBackend.settle()
        return bytes
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun avatarChosenIsUploadedAndShowsOnThePersonalTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestBackend.settle()
        main.get().binding.viewPager.currentItem = 2
        TestBackend.settle()
        main.get().findViewById<android.view.View>(R.id.userHeadImage).performClick()
        // main is paused while the info screen runs, so resuming it later acts like returning to
        // it.
        main.pause()
        val info = next(PersonalInfoActivity::class.java).get()
        info.binding.userHeadImage.performClick()
        TestBackend.settle()
        val bytes = pick("avatar.png")
        // The view's tag holds the uploaded picture's URL, which must point at the test server.
        val url = info.binding.userHeadImage.tag as String
        assertTrue(url.startsWith(TestBackend.server.baseUrl()))
        assertArrayEquals(bytes, URL(url).readBytes())
        info.finish()
        // Resuming main after the info screen finishes lets the personal tab show the new avatar.
        main.resume()
        TestBackend.settle()
        val head = main.get().findViewById<ImageView>(R.id.userHeadImage)
        assertEquals(url, head.tag)
        // The served picture (200 px square), not the placeholder.
        assertEquals(200, (head.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun certificationSubmittedShowsInTheList() {
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        TestBackend.settle()
        info.binding.infoLayout.performClick()
        val list = next(AuthenticationInfoActivity::class.java)
        list.get().findViewById<TextView>(R.id.addAuthText).performClick()
        list.pause()
        val form = next(UserInfoActivity::class.java).get()
        with(form.binding) {
            assertEquals("李华", realNameEdit.text.toString())
            idCardEdit.setText("110101199003071233")
            // Age and sex come from the id card.
            assertTrue(boyText.isSelected)
            listOf(logoImage, contractImage, frontIdCardImage, reverseIdCardImage).forEachIndexed { index, image ->
                // The gallery opens at most once in 600 ms (of the system clock).
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
                image.performClick()
                TestBackend.settle()
                pick("card$index.png")
                assertTrue(image.imagePath!!.startsWith(TestBackend.server.baseUrl()))
            }
            submitText.performClick()
        }
        TestBackend.settle()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.startsWith(TestBackend.server.baseUrl() + "financial/userCertification/sign/"))
        // The sign page reads the user through the bridge; a page of another site it links to does not.
        val page = Robolectric.buildActivity(WebActivity::class.java, web).setup().get()
        val webView = page.findViewById<android.webkit.WebView>(R.id.webView)
        // onPageStarted is called by hand to give the page a current URL, which decides what the
        // bridge returns.
        webView.webViewClient.onPageStarted(webView, web.getStringExtra("url")!!, null)
        assertTrue(page.JsBridge(page).getUserInfo().contains("\"phone\""))
        webView.webViewClient.onPageStarted(webView, "https://example.com/", null)
        assertEquals("{}", page.JsBridge(page).getUserInfo())
        assertTrue(form.isFinishing)
        list.resume()
        TestBackend.settle()
        @Suppress("UNCHECKED_CAST")
        val items = (list.get().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<UserCertificationBean, *>).items
        val record = items.first()
        assertEquals("李华", record.realName)
        assertEquals(100, record.auditStatus)
    }

    @Test
    fun certificationFormChecksItsFields() {
        val form = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        TestBackend.settle()
        with(form.binding) {
            // This number differs from the accepted one only in its last digit, so the check digit
            // is what rejects it.
            idCardEdit.setText("110101199003071234")
            submitText.performClick()
            assertEquals("请输入正确的身份证号码", toastText())
            idCardEdit.setText("110101199003071233")
            // The button takes one tap in 500 ms.
            Thread.sleep(600)
            submitText.performClick()
            assertEquals("请上传成员与公司logo合照", toastText())
        }
        TestBackend.settle()
        // Null shows that no sign page was started while required fields were missing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
