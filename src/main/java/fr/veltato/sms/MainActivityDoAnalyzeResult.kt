package fr.veltato.sms

import org.json.JSONObject

/**
 * doAnalyzeResult — Appel API analyse.
 *
 * Envoie le corps de requête préparé à la route d'analyse indiquée.
 *
 * @param endpoint La route API
 * @param body Le corps JSON de la requête
 * @return Paire (succès, corps de la réponse)
 */
internal suspend fun MainActivity.doAnalyzeResult(endpoint: String, body: JSONObject): Pair<Boolean, String> {
    // The body is sent exactly as given; no email, token or ui_lang is added here.
    return apiPost(endpoint, body)
}
