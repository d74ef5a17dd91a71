package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.DateUtils
import app.ui.binding.AddDaijiejueBinding
import com.nortetec.redhat.helper.UiHelper

class AddDaijiejueActivity : BaseActivity() {

    private lateinit var binding: AddDaijiejueBinding

    private var rid = 0
    /**
     * Holds the number of the last row added: init builds rows 1..index, so the screen opens with
     * two rows, and each add tap pre-increments it so titles continue 3, 4 and so on.
     */
    private var index = 2

    private val todoViews = ArrayList<EditText>()

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun addItem(index: Int) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_daijiejue_list, null)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = "待解决事项$index"
        val editContent = view.findViewById<EditText>(R.id.edit_content)
        // Recording each input here is what lets submit read it later.
        todoViews.add(editContent)
        binding.container.addView(view)
    }

    private fun hideKeyboard() {
        if (todoViews.isNotEmpty()) {
            DateUtils.hideKeyboard(this, todoViews[0])
        }
    }

    private fun init() {
        // rid is 0 when the intent carries no such extra.
        rid = intent.getIntExtra("rid", 0)

        for (i in 1..index) {
            addItem(i)
        }

        binding.btnAdd.setOnClickListener {
            addItem(++index)
        }

        binding.btnClose.setOnClickListener {
            hideKeyboard()
            finish()
        }

        binding.btnSubmit.setOnClickListener {
            val success: MutableList<String> = ArrayList()
            var content: String
            for (editText in todoViews) {
                content = editText.text.toString().trim()
                // Blank rows are dropped, so inputs "a", " " and "b " yield ["a", "b"].
                if (content.isNotEmpty()) {
                    success.add(content)
                }
            }
            // Nothing is sent when every row is blank.
            if (success.isEmpty()) {
                showToast("请输入待解决事项")
                return@setOnClickListener
            }
            hideKeyboard()
            val userId = PreferencesHelper.getInstance().userId
            ApiManager.getInstance()
                .addDaijiejue(userId, rid, success, AddDaijiejueSubmitCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddDaijiejueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after binding is assigned, because init reads binding.container and the
        // buttons.
        init()
    }

    override fun onResume() {
        super.onResume()
        UiHelper.onPageResume(this)
    }
}
