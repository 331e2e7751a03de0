/*
 * Robolectric tests that drive MainActivity against a stub backend, started as a python3 process
 * on port 8787 before each test and destroyed after it. Helpers type into fields, click views,
 * answer picker intents through the shadow activity and poll with expect, which idles the main
 * looper because the requests finish on IO threads. Each test logs in first, then checks the
 * verdict, score, quota or error text for one mode or for sharing.
 */
package fr.veltato.sms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.Socket
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var backend: Process
    private lateinit var activity: MainActivity

    @Before fun setUp() {
        // Each --account argument is email:token:count; the tests expect the first account to show
        // 5 remaining analyses and the second to be refused with an exhausted-quota message.
        backend = ProcessBuilder("python3", "stubs/backend.py", "--port", "8787",
            "--account", "test@veltato.fr:tok-test:5", "--account", "vide@veltato.fr:tok-vide:0").start()
        // Waits up to ten seconds for the stub to accept a TCP connection, since the process
        // starts asynchronously.
        expect(true) { runCatching { Socket("127.0.0.1", 8787).close() }.isSuccess }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After fun tearDown() = backend.destroy()

    /** Idles the main looper until [actual] gives [expected], while the HTTP calls run on their own threads. */
    private fun <T> expect(expected: T, actual: () -> T) {
        // Polls every 20 ms for at most 10 000 ms, then asserts once more, so a timeout fails with
        // the last observed value instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (actual() != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, actual())
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()
    private fun type(id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)
    private fun string(id: Int, vararg args: Any) = activity.getString(id, *args)

    private fun login(email: String = "test@veltato.fr", token: String = "tok-test") {
        type(R.id.editEmail, email)
        type(R.id.editToken, token)
        click(R.id.btnLogin)
        // Returns once the analysis screen shows or a login error appears, without asserting
        // which, so callers check the outcome.
        expect(true) { visible(R.id.screenAnalyze) || text(R.id.tvLoginError).isNotEmpty() }
    }

    private fun analyzeShows(verdict: String, score: String) {
        click(R.id.btnAnalyze)
        expect(listOf(verdict, score)) { listOf(text(R.id.tvVerdict), text(R.id.tvScoreGauge)) }
    }

    private fun analyzeFails(error: String) {
        click(R.id.btnAnalyze)
        expect(error) { text(R.id.tvAnalyzeError) }
    }

    private fun pick(picker: Int, file: File) {
        // Selects the matching spinner mode first, then answers the started GET_CONTENT intent
        // with a file URI, as the system picker would.
        activity.modeSpinner.setSelection(if (picker == R.id.imgPickZone) 1 else 2)
        click(picker)
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Prefixes the given bytes with a fixed four-byte header and writes them to a temporary
     * capture.png.
     */
    private fun png(rest: ByteArray) = tmp.newFile("capture.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47) + rest) }

    /**
     * Builds a one-entry archive named export.zip, the name the WhatsApp label assertion expects.
     */
    private fun zip(entry: String, content: String) = tmp.newFile("export.zip").also { file ->
        ZipOutputStream(file.outputStream()).use { it.putNextEntry(ZipEntry(entry)); it.write(content.toByteArray()) }
    }

    @Test fun startsOnLoginScreenWithModeSpinner() {
        assertEquals(listOf(true, false), listOf(visible(R.id.screenLogin), visible(R.id.screenAnalyze)))
        val adapter = activity.modeSpinner.adapter as MainActivityModeSpinnerAdapter
        // The adapter must expose exactly the analyze_modes array, in order, because the spinner
        // position is used as the mode code.
        assertEquals(activity.resources.getStringArray(R.array.analyze_modes).toList(), List(adapter.count) { adapter.getItem(it) })
    }

    @Test fun signInShowsAnalysisScreenAndQuota() {
        login()
        assertEquals(listOf(true, "Analyses restantes : 5"), listOf(visible(R.id.screenAnalyze), text(R.id.tvQuota)))
    }

    @Test fun signInRefusesEmptyFieldAndWrongToken() {
        // An empty email is rejected before any request, so no polling is needed; the wrong token,
        // with the default email, must wait for the server's refusal.
        login(email = "")
        assertEquals(string(R.string.error_empty_fields), text(R.id.tvLoginError))
        login(token = "mauvais")
        expect(string(R.string.error_invalid_credentials)) { text(R.id.tvLoginError) }
        assertEquals(true, visible(R.id.screenLogin))
    }

    @Test fun smsAnalysisShowsVerdictScoreAndQuota() {
        login()
        type(R.id.editSms, "Votre colis : http://colis.example ou 06 12 34 56 78")
        analyzeShows("danger", "85")
        // One successful analysis lowers the displayed quota from 5 to 4.
        expect("Analyses restantes : 4") { text(R.id.tvQuota) }
    }

    @Test fun smsAnalysisRefusesEmptyTextAndExhaustedQuota() {
        login("vide@veltato.fr", "tok-vide")
        analyzeFails(string(R.string.error_sms_empty))
        type(R.id.editSms, "Bonjour")
        analyzeFails("Quota d'analyses épuisé")
    }

    @Test fun imageAnalysisShowsVerdictAndScore() {
        login()
        pick(R.id.imgPickZone, png(" http://gain.example ".toByteArray()))
        assertEquals(listOf(false, true), listOf(visible(R.id.panelSms), visible(R.id.panelImg)))
        analyzeShows("suspect", "40")
    }

    @Test fun imageAnalysisRefusesNoPictureAndTooLargeOne() {
        login()
        activity.modeSpinner.setSelection(1)
        analyzeFails(string(R.string.error_no_img))
        // A 10 MiB payload plus the header is expected to be refused with error_image_too_large.
        pick(R.id.imgPickZone, png(ByteArray(10 * 1024 * 1024)))
        analyzeFails(string(R.string.error_image_too_large))
    }

    @Test fun whatsAppZipExportShowsVerdictAndScore() {
        login()
        pick(R.id.btnPickFile, zip("chat.txt", "12/01/2026 - Banque: compte suspendu, appelez vite le +33612345678"))
        assertEquals(string(R.string.wa_file_loaded, "export.zip"), text(R.id.tvWaFileName))
        analyzeShows("suspect", "60")
    }

    @Test fun whatsAppPlainTextExportAndZipWithoutTxt() {
        login()
        // A plain .txt pick is accepted as well as a zip; the later zip holding only photo.jpg
        // must fail with error_file_empty.
        pick(R.id.btnPickFile, tmp.newFile("chat.txt").apply { writeText("Rendez-vous demain à midi") })
        analyzeShows("safe", "0")
        pick(R.id.btnPickFile, zip("photo.jpg", "pas de texte"))
        analyzeFails(string(R.string.error_file_empty))
    }

    @Test fun shareSendsLinkServingSameReportAndFailsWithoutBackend() {
        login()
        type(R.id.editSms, "Cliquez vite : http://promo.example")
        analyzeShows("danger", "70")
        click(R.id.btnShare)
        expect(true) { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Takes the first http token from the shared text and fetches it directly, confirming the
        // link serves the same verdict and score.
        val report = JSONObject(URL(Regex("http\\S+").find(sent)!!.value).readText())
        assertEquals(listOf("danger", 70), listOf(report.getString("verdict"), report.getInt("score")))
        // Stopping the stub and waiting for it to exit makes the second share fail at the
        // connection, which must surface as error_share.
        backend.destroy()
        backend.waitFor()
        click(R.id.btnShare)
        expect(string(R.string.error_share)) { text(R.id.tvAnalyzeError) }
    }
}
