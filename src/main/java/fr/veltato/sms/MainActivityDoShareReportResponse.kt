package fr.veltato.sms

import org.json.JSONObject

/**
 * doShareReportResponse — Appel API partage du rapport.
 *
 * Appelle POST /v1/sms/share au backend avec le corps préparé.
 *
 * @param body JSONObject de la requête de partage
 * @return Paire (succès, corps de la réponse)
 */
internal suspend fun MainActivity.doShareReportResponse(body: JSONObject): Pair<Boolean, String> {
    // The route is fixed, and nothing is added to the body the caller prepared.
    return apiPost("/v1/sms/share", body)
}
