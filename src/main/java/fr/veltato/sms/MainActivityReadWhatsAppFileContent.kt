package fr.veltato.sms

import android.net.Uri

/**
 * readWhatsAppFileContent — Lecture du contenu d'un fichier WhatsApp.
 *
 * Lit le fichier exporté depuis WhatsApp sélectionné par l'utilisateur.
 * Les fichiers ZIP sont décompressés pour en extraire le fichier .txt.
 * Les autres fichiers sont lus directement en UTF-8.
 *
 * @param uri L'URI du fichier WhatsApp sélectionné par l'utilisateur
 * @return Le contenu textuel du fichier WhatsApp
 * @throws Exception si le fichier ne peut être ouvert
 */
internal suspend fun MainActivity.readWhatsAppFileContent(uri: Uri): String {
    val inputStream = contentResolver.openInputStream(uri)
        ?: throw Exception(getString(R.string.error_file_open))

    // Unlike image analysis, there is no size limit here, and the whole file is held in memory.
    val bytes = inputStream.use { it.readBytes() }

    // Files starting with 50 4B ("PK", the ZIP signature) go to extractTxtFromZip. Anything else,
    // including an empty file, is decoded as UTF-8.
    return if (bytes.size >= 2 && bytes[0] == 0x50.toByte() && bytes[1] == 0x4B.toByte()) {
        // ZIP file — extract .txt from it
        extractTxtFromZip(bytes)
    } else {
        // Plain text file
        bytes.toString(Charsets.UTF_8)
    }
}
