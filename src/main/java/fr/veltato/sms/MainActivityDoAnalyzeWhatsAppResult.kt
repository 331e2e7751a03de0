package fr.veltato.sms

import org.json.JSONObject

/**
 * doAnalyzeWhatsAppResult — Appel API analyse WhatsApp.
 *
 * Envoie le contenu WhatsApp au backend pour analyse.
 * Inclut l'email, le token et la langue UI dans la requête.
 *
 * @param content Contenu WhatsApp
 * @return Paire (succès, corps de la réponse)
 */
internal suspend fun MainActivity.doAnalyzeWhatsAppResult(content: String): Pair<Boolean, String> {
    // The credentials travel in the body, not in headers. currentEmail and currentToken are read
    // when the call is made.
    val body = JSONObject().apply {
        put("email", currentEmail)
        put("token", currentToken)
        put("content", content)
        put("ui_lang", uiLang())
    }
    return apiPost("/v1/sms/analyze-whatsapp", body)
}
