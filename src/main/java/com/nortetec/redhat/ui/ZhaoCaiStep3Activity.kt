/*
 * Inflates its layout through view binding and sets it as the screen content; init adds no
 * behaviour, so the screen shows only what the layout declares, and onResume passes every resume
 * to AppHelper.onPageResume.
 */
package com.nortetec.redhat.ui

import android.os.Bundle
import com.nortetec.redhat.base.ui.BaseActivity
import app.ui.binding.ActivityZhaoCaiStep3Binding
import com.nortetec.redhat.helper.AppHelper

class ZhaoCaiStep3Activity : BaseActivity() {

    private lateinit var binding: ActivityZhaoCaiStep3Binding

    private fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZhaoCaiStep3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        AppHelper.onPageResume(this)
    }
}
