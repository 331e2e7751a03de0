package fr.veltato.sms

import org.json.JSONObject

/**
 * doLoginResult — Appel API authentification avec le token collé.
 *
 * @param quotaEndpoint La route API
 * @param email L'email saisi
 * @param token Le token collé par l'utilisateur
 * @return Paire (succès, corps de la réponse)
 */
internal suspend fun MainActivity.doLoginResult(quotaEndpoint: String, email: String, token: String): Pair<Boolean, String> {
    // This sends the typed email and pasted token, not the stored currentEmail and currentToken.
    val body = JSONObject().apply {
        put("email", email)
        put("token", token)
    }
    return apiPost(quotaEndpoint, body)
}
