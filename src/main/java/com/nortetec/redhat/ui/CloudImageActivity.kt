/*
 * Shows one full-screen image loaded from the intent's "url" and offers a small popup that opens
 * the matching detail screen for the "id" and "pid" extras. Tapping the image or outside it closes
 * the activity. The popup is built once at the end of init, and the more button toggles it: a tap
 * while it is showing dismisses it, otherwise it opens below the button. Choosing the detail entry
 * dismisses the popup before opening the detail screen, passing the project id by name.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.binding.ActivityCloudImageBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.photoview.PhotoViewAttacher
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.ImageLoader

class CloudImageActivity : BaseActivity() {

    /**
     * Horizontal and vertical popup offsets, both negated when shown so the popup moves left and
     * up from its default place under the anchor.
     */
    private val px = px(80).toInt()
    private val py = px(24).toInt()
    private var id: Int = 0
    private var projectId: Int = 0
    private lateinit var popupWindow: PopupWindow
    private lateinit var binding: ActivityCloudImageBinding
    private var url: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloudImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setFullScreen(this)
    }

    private fun init() {
        id = intent.getIntExtra("id", 0)
        projectId = intent.getIntExtra("pid", 0)
        url = intent.getStringExtra("url")
        ImageLoader.load(this, url, binding.photoView)
        
        binding.photoView.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
            override fun onPhotoTap(view: View?, x: Float, y: Float) {
                finish()
            }

            override fun onOutsidePhotoTap() {
                finish()
            }
        })
        binding.moreButton.setOnClickListener {
            showPopupWindown(it)
        }
        // popupWindow is lateinit and only assigned here; button clicks can only arrive after init
        // returns, so showPopupWindown finds it set.
        initPopupWindow()
    }

    @SuppressLint("InflateParams")
    private fun initPopupWindow() {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.layout_cloud_image_popup, null)
        val toDetailButton = popupView.findViewById<TextView>(R.id.to_detail)
        toDetailButton.setOnClickListener {
            hidePopupWindown()
            Utils.openCloudDetail(this, id, projectId = projectId)
        }

        // 创建 PopupWindow 实例
        popupWindow = PopupWindow(this)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = popupView
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = false
        // Being focusable, the popup takes key input such as back, which dismisses it instead of
        // closing the activity.
        popupWindow.isFocusable = true
    }

    private fun hidePopupWindown() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    private fun showPopupWindown(anchorView: View) {
        // A second tap on the more button while the popup is open closes it rather than reopening
        // it.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            // 设置弹窗在 anchorView 下方按偏移显示
            popupWindow.animationStyle = R.style.PopupAnimation
            popupWindow.showAsDropDown(anchorView, -px, -py)
        }
    }
}
