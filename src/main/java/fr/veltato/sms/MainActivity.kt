/*
 * Drives a two-screen flow: a login form whose credentials, once accepted, are kept in
 * currentEmail and currentToken, then an analysis screen where a spinner picks typed text, an
 * image or a WhatsApp export. Picker results arrive through onActivityResult and wait in imageUri
 * and waFileUri until the analyze button reads them. Every network step runs in a coroutine on the
 * main scope, and apiPost moves the HTTP work to the IO dispatcher, returning a success flag with
 * the body. A successful analysis is kept in lastResult, which the share button later sends with
 * the credentials to get a link.
 */
package fr.veltato.sms

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.zip.ZipInputStream

/** MainActivity — Connexion, puis analyse (SMS, image, WhatsApp) et partage du rapport. */
class MainActivity : Activity(), CoroutineScope by MainScope() {

    /**
     * Set only after a successful login; request bodies carry these two values, so they stay empty
     * until the login screen is left.
     */
    var currentEmail = ""
    var currentToken = ""
    lateinit var modeSpinner: Spinner

    private var imageUri: Uri? = null
    private var waFileUri: Uri? = null
    /**
     * Assigned only on a successful analysis and untouched by failures, so sharing sends the most
     * recent good result, or null before any.
     */
    private var lastResult: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val loginError = findViewById<TextView>(R.id.tvLoginError)
        val analyzeError = findViewById<TextView>(R.id.tvAnalyzeError)

        findViewById<View>(R.id.btnLogin).setOnClickListener {
            val email = findViewById<EditText>(R.id.editEmail).text.toString().trim()
            val token = findViewById<EditText>(R.id.editToken).text.toString().trim()
            // Both fields are trimmed first, so whitespace-only input counts as empty and no
            // request is sent.
            if (email.isEmpty() || token.isEmpty()) return@setOnClickListener loginError.setText(R.string.error_empty_fields)
            launch {
                val (ok, response) = doLoginResult("/v1/sms/quota", email, token)
                if (!ok) return@launch loginError.setText(R.string.error_invalid_credentials)
                currentEmail = email
                currentToken = token
                findViewById<View>(R.id.screenLogin).visibility = View.GONE
                findViewById<View>(R.id.screenAnalyze).visibility = View.VISIBLE
                showQuota(response)
            }
        }

        // Position i of the spinner shows panels[i] and hides the rest, so this order (text,
        // image, WhatsApp) must follow the order of R.array.analyze_modes.
        val panels = listOf(R.id.panelSms, R.id.panelImg, R.id.panelWa).map { findViewById<View>(it) }
        modeSpinner = findViewById(R.id.modeSpinner)
        modeSpinner.adapter = MainActivityModeSpinnerAdapter(this, resources.getStringArray(R.array.analyze_modes))
        modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                panels.forEachIndexed { i, panel -> panel.visibility = if (i == position) View.VISIBLE else View.GONE }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewById<View>(R.id.imgPickZone).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        findViewById<View>(R.id.btnPickFile).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_WA_FILE)
        }

        findViewById<View>(R.id.btnAnalyze).setOnClickListener {
            analyzeError.text = ""
            val text = findViewById<EditText>(R.id.editSms).text.toString().trim()
            val image = imageUri
            val waFile = waFileUri
            // The position doubles as the mode code: 0 needs text, 1 an image, 2 a picked file.
            // The values are copied into locals before launch, so the coroutine uses what was on
            // screen at the click.
            val mode = modeSpinner.selectedItemPosition
            when {
                mode == 0 && text.isEmpty() -> return@setOnClickListener analyzeError.setText(R.string.error_sms_empty)
                mode == 1 && image == null -> return@setOnClickListener analyzeError.setText(R.string.error_no_img)
                mode == 2 && waFile == null -> return@setOnClickListener analyzeError.setText(R.string.error_no_wa_file)
            }
            // An exception thrown while building or sending the request is shown by its message in
            // tvAnalyzeError instead of ending the coroutine unhandled.
            launch {
                try {
                    showResult(when (mode) {
                        0 -> doAnalyzeResult("/v1/sms/analyze", JSONObject().apply {
                            put("email", currentEmail)
                            put("token", currentToken)
                            put("content", text)
                            put("ui_lang", uiLang())
                        })
                        1 -> performImageAnalysis(image!!)
                        else -> doAnalyzeWhatsAppResult(readWhatsAppFileContent(waFile!!))
                    })
                } catch (e: Exception) {
                    analyzeError.text = e.message
                }
            }
        }

        findViewById<View>(R.id.btnShare).setOnClickListener {
            // The body is built at the click, so it captures lastResult as it is then; a later
            // analysis does not change a share already in flight.
            val body = JSONObject().put("email", currentEmail).put("token", currentToken).put("result", lastResult)
            launch {
                val (ok, response) = doShareReportResponse(body)
                if (!ok) return@launch analyzeError.setText(R.string.error_share)
                // A successful body must be JSON with a url field; its value is formatted into
                // share_message and offered through the system chooser.
                val link = getString(R.string.share_message, JSONObject(response).getString("url"))
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                startActivity(Intent.createChooser(send, getString(R.string.share_title)))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // A cancelled picker or a result without a URI leaves the previous selection in place.
        if (resultCode != RESULT_OK || uri == null) return
        if (requestCode == PICK_IMAGE) {
            imageUri = uri
            findViewById<ImageView>(R.id.imgPreview).setImageURI(uri)
        } else {
            waFileUri = uri
            findViewById<TextView>(R.id.tvWaFileName).text = getString(R.string.wa_file_loaded, uri.lastPathSegment)
        }
    }

    /** Verdict et score d'une analyse réussie, sinon le champ `error` de la réponse ; puis le quota. */
    private suspend fun showResult(result: Pair<Boolean, String>) {
        val json = runCatching { JSONObject(result.second) }.getOrNull()
        if (!result.first || json == null) {
            findViewById<TextView>(R.id.tvAnalyzeError).text =
                json?.optString("error")?.ifEmpty { null } ?: getString(R.string.error_analysis)
            return
        }
        lastResult = json
        findViewById<TextView>(R.id.tvVerdict).text = json.optString("verdict")
        findViewById<TextView>(R.id.tvScoreGauge).text = json.optInt("score").toString()
        findViewById<View>(R.id.cardVerdict).visibility = View.VISIBLE
        // The quota is reloaded only after a success; if that call fails, the previous quota text
        // stays.
        val (ok, quota) = loadQuotaResult("/v1/sms/quota")
        if (ok) showQuota(quota)
    }

    private fun showQuota(response: String) {
        // A missing remaining field shows 0 because optInt defaults to 0, but the body must still
        // parse as JSON or JSONObject throws.
        findViewById<TextView>(R.id.tvQuota).text = getString(R.string.quota_display, JSONObject(response).optInt("remaining"))
    }

    /** Code de langue de l'interface. */
    fun uiLang(): String = Locale.getDefault().language

    /** POST du JSON à `api_base` + route : (réponse 2xx, corps de la réponse ou message d'échec). */
    suspend fun apiPost(endpoint: String, body: JSONObject): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        try {
            // The base comes from the api_base entry of the application's manifest meta-data and
            // is joined by plain concatenation, e.g. a base ending in /api with /v1/sms/quota
            // gives /api/v1/sms/quota.
            val base = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString("api_base")
            val connection = URL(base + endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            // Any 2xx status counts as success; otherwise the error stream is read, and a null
            // stream yields an empty body.
            val ok = connection.responseCode in 200..299
            val stream = if (ok) connection.inputStream else connection.errorStream
            Pair(ok, stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: "")
        } catch (e: Exception) {
            // Failures do not reach the caller as exceptions: they become a false flag carrying
            // the exception's message.
            Pair(false, e.message ?: e.toString())
        }
    }

    /** Texte (UTF-8) de l'entrée `.txt` d'un export WhatsApp zippé. */
    fun extractTxtFromZip(bytes: ByteArray): String {
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                // Entries are scanned in order and the first whose name ends in .txt, in any
                // letter case, is returned whole; other entries are skipped.
                val entry = zip.nextEntry ?: break
                if (entry.name.endsWith(".txt", ignoreCase = true)) return zip.readBytes().toString(Charsets.UTF_8)
            }
        }
        // Reached only when no entry name ends in .txt, e.g. an archive holding only photo.jpg.
        throw Exception(getString(R.string.error_file_empty))
    }

    private companion object {
        /**
         * Request codes passed to startActivityForResult and matched again in onActivityResult.
         */
        const val PICK_IMAGE = 1
        const val PICK_WA_FILE = 2
    }
}
