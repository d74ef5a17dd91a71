/*
 * Keeps an image list and its attachment editor in step for an EditGongxuYanshouActivity. Removing
 * an image updates both. Adding an image records this listener's type on the activity and then
 * starts the activity's permission request.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyAttachmentListener
import com.nortetec.redhat.base.data.ImagePojo

class ImageAttachmentListener(private val images: MutableList<ImagePojo>, private val activity: EditGongxuYanshouActivity, private val type: Int, private val edit: ApplyAttachmentEdit) : ApplyAttachmentListener {

    override fun onRemoveImage(position: Int) {
        images.removeAt(position)
        edit.updateImages(activity.context, images)
    }

    override fun onAddImage() {
        // Caps the list at nine images; when nine are present, only a toast is shown and nothing
        // changes.
        if (images.size >= 9) {
            activity.showToast("最多添加9张图片")
        } else {
            activity.imageType = type
            activity.permissionType = 0
            activity.hideKeyboard()
            activity.requestPermissionIfNeed()
        }
    }

    fun onItemClick(position: Int) {

    }

    fun onClear() {
    }

}
