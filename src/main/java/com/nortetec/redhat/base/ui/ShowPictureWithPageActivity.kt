package com.nortetec.redhat.base.ui

import android.os.Bundle
import app.ui.binding.ShowPictureBinding
import com.nortetec.redhat.base.adapter.PictureAdapter
import com.nortetec.redhat.util.Utils

/**
 * Full-screen pager over the "images" urls, opened at page "position". A tap closes it and a long
 * press offers to save the photo (PictureAdapter).
 */
class ShowPictureWithPageActivity : BaseActivity() {

    private lateinit var binding: ShowPictureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShowPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setFullScreen(this)
    }

    private fun init() {
        // A missing list shows an empty pager; a missing position opens the first photo.
        val images = intent.getStringArrayListExtra("images") ?: ArrayList()
        binding.viewPager.adapter = PictureAdapter(this, images)
        binding.viewPager.currentItem = intent.getIntExtra("position", 0)
    }
}
