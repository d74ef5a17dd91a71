package com.nortetec.redhat.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked file's Uri into a path the upload can read.
 */
object FilePathUtils {

    /**
     * The file's path: as it is for file Uris, the media store's path when it still gives one, or
     * else a copy in the app's cache. Null when the content cannot be read.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return null
        }
        mediaStorePath(context, uri)?.let { if (File(it).canRead()) return it }
        return copyToCache(context, uri)
    }

    @Suppress("DEPRECATION")
    private fun mediaStorePath(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun displayName(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        // Only the last path segment is kept, so a provider's name cannot point outside the folder.
        val name = (displayName(context, uri) ?: uri.lastPathSegment ?: "file").substringAfterLast('/')
        val dir = File(context.cacheDir, "picked/" + System.currentTimeMillis())
        dir.mkdirs()
        val file = File(dir, name)
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
