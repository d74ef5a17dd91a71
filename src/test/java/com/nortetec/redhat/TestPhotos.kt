package com.nortetec.redhat

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Pictures picked in the system's gallery: content uris whose streams hold real JPEGs, handed back as a picker does. */
object TestPhotos {
    private var next = 1

    /** A new content uri of the media store that opens to a small JPEG. */
    fun photo(): Uri {
        val uri = Uri.parse("content://media/external/images/media/${next++}")
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver)
            .registerInputStreamSupplier(uri) { ByteArrayInputStream(jpeg) }
        return uri
    }

    /** The result a gallery picker gives for [count] pictures: one in data, more in clipData. */
    fun picked(count: Int): Intent {
        val uris = List(count) { photo() }
        return Intent().apply {
            if (count == 1) data = uris[0]
            else clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
    }

    /** Answers the activity's last request for a result (the picker it started) with [count] pictures. */
    fun pickIn(activity: Activity, count: Int) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked(count))
    }
}
