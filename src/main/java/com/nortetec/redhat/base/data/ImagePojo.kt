package com.nortetec.redhat.base.data

import android.net.Uri

// One picture or video in an image grid: picked from the device (uri / localPath) or already on
// the server (url). Java callers (TaskRecordMediaMenu) set the fields directly.
class ImagePojo {
    @JvmField
    var type: Int = 0
    @JvmField
    var uri: Uri? = null
    @JvmField
    var localPath: String? = null
    @JvmField
    var url: String? = null
    @JvmField
    var isCompress: Boolean = false
    @JvmField
    var isUpload: Boolean = false
}
