package com.nortetec.redhat.helper

import android.content.Context
import android.os.Environment
import java.io.File

/** Where the app keeps the files it downloads. */
object AppStorage {

    /**
     * The app's download folder, ending in a separator (the update apk is saved here, in a folder
     * FileProvider shares for the install).
     */
    fun getDownloadDir(context: Context): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath + File.separator
    }
}
