/*
 * Lists a project's tasks fetched by the "pid" extra, then scrolls toward the task whose id came
 * in the "keyTaskId" extra. init reads both ids, builds the adapter over datas and requests the
 * list. On success, the rows are appended, the adapter is notified and the scroll is posted after
 * a short delay.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.KeyTaskAdapter
import app.ui.binding.KeyTaskBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import java.util.ArrayList

class KeyTaskActivity : BaseActivity() {
    private lateinit var binding: KeyTaskBinding
    private lateinit var adapter: KeyTaskAdapter

    private var keyTaskId = 0
    private var projectId = 0
    /**
     * Handed to the adapter in init. Only the success callback adds to it, and nothing clears it.
     */
    private val datas: MutableList<Task> = ArrayList()

    private fun init() {
        projectId = intent.getIntExtra("pid", 0)
        keyTaskId = intent.getIntExtra("keyTaskId", 0)

        adapter = KeyTaskAdapter(this, datas)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        loadData()
    }

    private fun loadData() {
        ApiManager.getInstance().getKeyTaskList(projectId, object : ListDataCallback<Task>() {
            override fun onStart() {
                showLoading()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: List<Task>?) {
                hideLoading()
                // A null or empty result leaves the list unchanged and skips the scroll.
                if (list != null && !list.isEmpty()) {
                    datas.addAll(list)
                    adapter.notifyDataSetChanged()
                    //滚动到选中的任务
                    binding.recyclerView.postDelayed({ scrollToKeyTask() }, 200)
                }
            }
        })
    }

    private fun scrollToKeyTask() {
        //默认选中第一个
        var position = 0
        // Scans every row, so if ids repeat the last match wins. With no match, position stays 0.
        for ((index, bean) in datas.withIndex()) {
            if (bean.taskid == keyTaskId) {
                position = index
            }
        }

        //第一个不滚动
        if (position != 0) {
            // A match beyond the first row targets the row before it, so index 3 becomes 2.
            position -= 1
        }

        //滚动的距离
        val distance = px(20).toInt() + px(128).toInt() * position
        // smoothScrollBy moves relative to the list's current offset, not to an absolute position.
        binding.recyclerView.smoothScrollBy(0, distance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeyTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}
