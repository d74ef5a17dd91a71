package com.nortetec.redhat.base.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.ui.binding.DakaImageBinding
import com.nortetec.redhat.base.adapter.PictureAdapter
import com.nortetec.redhat.util.Utils

/**
 * The photos of one clock-in record, opened at page "position". "type" tells which photos they
 * are: 0 those taken at the start, 1 those taken at the end; the title shows it with the page.
 */
class DakaImageActivity : BaseActivity() {

    private lateinit var binding: DakaImageBinding
    private var images: ArrayList<String> = ArrayList()
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DakaImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setFullScreen(this)
    }

    private fun init() {
        images = intent.getStringArrayListExtra("images") ?: ArrayList()
        type = intent.getIntExtra("type", 0)
        binding.viewPager.adapter = PictureAdapter(this, images)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTitle(position)
            }
        })
        val position = intent.getIntExtra("position", 0)
        binding.viewPager.currentItem = position
        updateTitle(binding.viewPager.currentItem)
    }

    /** For example "开始打卡照片 2/3". */
    @SuppressLint("SetTextI18n")
    private fun updateTitle(position: Int) {
        val name = if (type == 1) "结束打卡照片" else "开始打卡照片"
        binding.titleText.text = if (images.isEmpty()) name else "$name ${position + 1}/${images.size}"
    }
}
