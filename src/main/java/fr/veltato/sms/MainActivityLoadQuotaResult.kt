package fr.veltato.sms

import org.json.JSONObject

/**
 * loadQuotaResult — Appel API vérification du quota.
 *
 * Interroge le backend avec l'email et le token courants.
 *
 * @param endpoint La route API
 * @return Paire (succès, corps de la réponse)
 */
internal suspend fun MainActivity.loadQuotaResult(endpoint: String): Pair<Boolean, String> {
    // This is the same email and token pair as the analysis calls, but with no ui_lang or content.
    val body = JSONObject().apply {
        put("email", currentEmail)
        put("token", currentToken)
    }
    return apiPost(endpoint, body)
}
