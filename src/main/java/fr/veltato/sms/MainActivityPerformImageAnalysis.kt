package fr.veltato.sms

import android.net.Uri
import android.util.Base64
import org.json.JSONObject

/**
 * performImageAnalysis — Exécution de l'analyse d'image via l'API backend.
 *
 * Lit un fichier image local depuis l'URI, l'encode en Base64 et l'envoie
 * au backend pour analyse.
 * Le format MIME est détecté à partir des magic bytes du fichier
 * (PNG, JPEG, GIF), JPEG par défaut.
 *
 * Limite : 10 Mo maximum.
 *
 * @param uri L'URI du fichier image sélectionné par l'utilisateur
 * @return Une paire (succès: Boolean, réponse: String) avec le corps JSON de l'API
 * @throws Exception si le fichier ne peut pas être ouvert ou est trop volumineux (>10 Mo)
 */
internal suspend fun MainActivity.performImageAnalysis(uri: Uri): Pair<Boolean, String> {
    // 10 MB upper bound on the image size
    val MAX_IMAGE_BYTES = 10 * 1024 * 1024

    val inputStream = contentResolver.openInputStream(uri)
        ?: throw Exception(getString(R.string.error_file_open))

    // The whole file is loaded into memory before the size check, so the 10 MB limit applies only
    // after reading.
    val bytes = inputStream.use { it.readBytes() }

    if (bytes.size > MAX_IMAGE_BYTES) {
        throw Exception(getString(R.string.error_image_too_large))
    }

    // Detect MIME type from file magic bytes
    val mimeType = when {
        // Each check compares the first two bytes; the PNG and GIF checks also need at least four
        // bytes. Anything unmatched is sent as image/jpeg.
        bytes.size >= 4 && bytes[0] == 0x89.toByte() && bytes[1] == 0x50.toByte() -> "image/png"   // PNG: 89 50 4E 47
        bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"  // JPEG: FF D8
        bytes.size >= 4 && bytes[0] == 0x47.toByte() && bytes[1] == 0x49.toByte() -> "image/gif"   // GIF: 47 49 46
        else -> "image/jpeg"
    }

    // NO_WRAP keeps the Base64 on one line, with no newlines inside the JSON string. The output is
    // about 4/3 of the input, so 10 MB becomes about 13.3 MB.
    val b64 = Base64.encodeToString(bytes, Base64.NO_WRAP)

    val body = JSONObject().apply {
        put("email", currentEmail)
        put("token", currentToken)
        put("image", b64)
        put("mime_type", mimeType)
        put("ui_lang", uiLang())
    }

    return apiPost("/v1/sms/analyze-image", body)
}
