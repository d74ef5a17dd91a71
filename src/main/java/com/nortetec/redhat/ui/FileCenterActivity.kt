/*
 * Shows file tags as a list of tappable views, each opening SearchCloudFileActivity filtered by
 * that tag's name. init seeds a fixed "all files" entry, then loadTags fetches tags from the
 * company or the non-company endpoint depending on the current user. On success, the fetched tags
 * are appended after the fixed entry and updateTags rebuilds the tag container. Icons are assigned
 * by position from a fixed table.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ActivityFileCenterBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Flag
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils

class FileCenterActivity : BaseActivity() {

    private lateinit var binding: ActivityFileCenterBinding
    private var user: User? = null
    /**
     * Indexed by tag position. With 10 tags and 8 icons, positions 0 to 7 use icons 0 to 7, and
     * positions 8 and 9 both use the last icon.
     */
    private val icons = arrayOf(
        R.drawable.ic_cloud_file,
        R.drawable.ic_cloud_file_0,
        R.drawable.ic_cloud_file_1,
        R.drawable.ic_cloud_file_2,
        R.drawable.ic_cloud_file_3,
        R.drawable.ic_cloud_file_4,
        R.drawable.ic_cloud_file_5,
        R.drawable.ic_cloud_file_6
    )
    /**
     * Position 0 is always the fixed entry added in init. Server tags are appended after it.
     */
    private var flags: MutableList<Flag> = ArrayList()

    private fun init() {
        user = DatabaseHelper.getInstance().currentUser

        // Fixed first entry covering all files
        flags.add(Flag().apply {
            tagid = -2
            tagname = "所有文件"
        })

        binding.aiButton.setOnClickListener { v ->
            Utils.openAi(this)
        }

        loadTags()
    }

    private fun loadTags() {
        // A null user or any nonzero iscompanyproject uses the company tag list. Only
        // iscompanyproject == 0 calls getFlagList.
        if (user == null || user!!.iscompanyproject != 0) {
            ApiManager.getInstance().getCompanyFlagList(object : ListDataCallback<Flag>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: List<Flag>?) {
                    hideLoading()
                    // With null data only the fixed entry remains, but updateTags still runs and
                    // shows it.
                    data?.let { flags.addAll(it) }
                    updateTags()
                }

                // Failure skips updateTags, so the container stays empty, without even the fixed
                // entry.
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
        } else {
            ApiManager.getInstance().getFlagList(object : ListDataCallback<Flag>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: List<Flag>?) {
                    hideLoading()
                    data?.let { flags.addAll(it) }
                    updateTags()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
        }
    }

    @SuppressLint("InflateParams")
    private fun updateTags() {
        // Removing all views first means each call shows flags exactly once, even if it is called
        // again.
        binding.tagContainer.removeAllViews()
        val size = icons.size
        var i = 0
        flags.forEach { flag ->
            val view: View = LayoutInflater.from(this).inflate(R.layout.item_file_center, null)
            val icon: ImageView = view.findViewById(R.id.icon)
            val text: TextView = view.findViewById(R.id.text)
            text.text = flag.tagname
            // Tags beyond the icon list reuse the last icon
            if (i > (size - 1)) {
                icon.setImageResource(icons[size - 1])
            } else {
                icon.setImageResource(icons[i])
            }
            i++
            view.setOnClickListener { v ->
                val intent = Intent(this, SearchCloudFileActivity::class.java)
                // The search screen receives the tag name, not tagid; for the fixed entry this is
                // its literal name.
                intent.putExtra("tag", flag.tagname)
                startActivity(intent)
            }
            binding.tagContainer.addView(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, which uses binding.aiButton.
        binding = ActivityFileCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this);
    }
}
