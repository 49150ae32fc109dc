// The start command's launcher (NOT a test, and named so that `mvn test` never runs it; the `start`
// profile of pom.xml runs it alone: `mvn -B test -Pstart`). Under Robolectric, the app's host here,
// it installs the keystore stand-in, starts the stand-in ERP server, points the app at it through
// the system property accountek.api.base.url, launches MainActivity, waits for the first screen,
// prints its texts and saves a screenshot to target/screenshots/start.png.
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.milavex.erp.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val server = object : ExternalResource() {
        lateinit var erp: StubErpServer

        override fun before() {
            FakeAndroidKeyStore.install()
            erp = StubErpServer().start()
            System.setProperty("accountek.api.base.url", erp.baseUrl)
            println("Stand-in ERP server: ${erp.baseUrl}")
        }

        override fun after() {
            erp.stop()
            System.clearProperty("accountek.api.base.url")
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val hasText = SemanticsMatcher("has text") {
        SemanticsProperties.Text in it.config || SemanticsProperties.EditableText in it.config
    }

    @Test
    fun start() {
        compose.waitUntil(15_000) { compose.onAllNodes(hasText, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()

        println("First screen:")
        compose.onAllNodes(hasText, useUnmergedTree = true).fetchSemanticsNodes().forEach { node ->
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))
            texts.map { it.text }.filter { it.isNotBlank() }.forEach(::println)
        }

        // Software drawing of the decor view (needs GraphicsMode NATIVE).
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }
}
