package com.nortetec.redhat.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.nortetec.redhat.base.data.ImagePojo
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.Executors

/**
 * Makes a local file for every picked item of an image list that has none yet, on a background
 * thread: pictures (type 0) are scaled down and saved as JPEG in the app's cache directory, videos
 * (type 1) are copied there as they are. Each done item gets localPath and isCompress; items
 * already marked isCompress, and items with neither uri nor localPath (the add button), are left
 * alone. The listener hears onStart before and onCompleted after, both on the main thread.
 */
class CompressImage @JvmOverloads constructor(
    context: Context,
    private val images: MutableList<ImagePojo> = mutableListOf()
) {

    private val context: Context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: OnCompressCompletedListener? = null

    interface OnCompressCompletedListener {
        fun onStart()
        fun onCompleted()
    }

    fun setOnCompressCompletedListener(listener: OnCompressCompletedListener) {
        this.listener = listener
    }

    /** Compresses [list], by default the list given when this was made. */
    @JvmOverloads
    fun compress(list: MutableList<ImagePojo> = images) {
        listener?.onStart()
        val pending = list.filter { !it.isCompress && (it.uri != null || !it.localPath.isNullOrEmpty()) }
        EXECUTOR.execute {
            val dir = File(context.cacheDir, "compress").apply { mkdirs() }
            for (pojo in pending) {
                val out = File(dir, "${System.currentTimeMillis()}_${pojo.hashCode()}" + if (pojo.type == 0) ".jpg" else ".mp4")
                val done = try {
                    if (pojo.type == 0) compressPicture(pojo, out) else copyVideo(pojo, out)
                } catch (e: Exception) {
                    false
                }
                if (done) {
                    pojo.localPath = out.absolutePath
                    pojo.isCompress = true
                }
            }
            mainHandler.post { listener?.onCompleted() }
        }
    }

    private fun open(pojo: ImagePojo): InputStream? {
        val uri = pojo.uri
        return if (uri != null) context.contentResolver.openInputStream(uri) else File(pojo.localPath!!).inputStream()
    }

    private fun compressPicture(pojo: ImagePojo, out: File): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (open(pojo) ?: return false).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = open(pojo)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return false
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return true
    }

    private fun copyVideo(pojo: ImagePojo, out: File): Boolean {
        // A recorded video already has its own file.
        if (pojo.uri == null) {
            return false
        }
        open(pojo)?.use { input -> FileOutputStream(out).use { input.copyTo(it) } } ?: return false
        return true
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 80
        private val EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
