package com.nortetec.redhat.ui

import android.view.View
import app.ui.binding.EditGongxuYanshouBinding
import listener.FilterCallback
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.GongxuYanshou

class EditGongxuYanshouActivity : BaseActivity() {

    private lateinit var binding: EditGongxuYanshouBinding
    /**
     * Must be assigned before initType0 runs. Each listener writes straight into this object, so
     * it always holds the latest edits.
     */
    private lateinit var data: GongxuYanshou

    /**
     * Read once by initType0 and passed to each picker as a plain Int, so it must be set before
     * that call. Changing it later does not reach the pickers.
     */
    private var projectId = 0

    // Shows the type 0 form, fills it from data and writes every edit back into data
    private fun initType0() {
        run {
            binding.type0Form.root.visibility = View.VISIBLE
            // canEdit() is read only while the form is built. Fields stay enabled or disabled, and
            // required or not, until initType0 runs again. Fields are marked required only when
            // they can be edited.
            binding.type0Form.titleEdit.setEnable(canEdit())
            binding.type0Form.titleEdit.setContent(data.title)
            binding.type0Form.titleEdit.setRequired(canEdit())
            binding.type0Form.titleEdit.setOnContentChangedListener { data.title = it }
            binding.type0Form.partEdit.setEnable(canEdit())
            binding.type0Form.partEdit.setContent(data.part)
            binding.type0Form.partEdit.setRequired(canEdit())
            binding.type0Form.partEdit.setOnContentChangedListener { data.part = it }
            binding.type0Form.contentEdit.setEnable(canEdit())
            binding.type0Form.contentEdit.setContent(data.content)
            binding.type0Form.contentEdit.setRequired(canEdit())
            binding.type0Form.contentEdit.setOnContentChangedListener { data.content = it }
            binding.type0Form.type1RespEdit.setEnable(canEdit())
            binding.type0Form.type1RespEdit.setContent(data.type1respnickname)
            binding.type0Form.type1RespEdit.setRequired(canEdit())
            binding.type0Form.type1RespEdit.setProjectId(projectId)
            binding.type0Form.type1RespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onManagerUserChanged(manager: Filter) {
                    // The id and nickname are written together so the stored user id and the shown
                    // name always refer to the same pick.
                    data.type1respuserid = manager.id
                    data.type1respnickname = manager.name
                }
            })
            // Unlike the other people pickers, this field is never marked required.
            binding.type0Form.type2RespEdit.setEnable(canEdit())
            binding.type0Form.type2RespEdit.setContent(data.type2respnickname)
            binding.type0Form.type2RespEdit.setProjectId(projectId)
            binding.type0Form.type2RespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onManagerUserChanged(manager: Filter) {
                    data.type2respuserid = manager.id
                    data.type2respnickname = manager.name
                }
            })
            binding.type0Form.type3RespEdit.setEnable(canEdit())
            binding.type0Form.type3RespEdit.setContent(data.type3respnickname)
            binding.type0Form.type3RespEdit.setRequired(canEdit())
            binding.type0Form.type3RespEdit.setProjectId(projectId)
            binding.type0Form.type3RespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                // Choosing the type 3 person also sets the Zhiliang person, in both data and its
                // field. A later Zhiliang pick overrides that, but re-picking type 3 overwrites
                // the Zhiliang choice again.
                override fun onManagerUserChanged(manager: Filter) {
                    data.type3respuserid = manager.id
                    data.type3respnickname = manager.name
                    binding.type0Form.type3ZhiliangRespEdit.setContent(manager.name)
                    data.type3zhiliangrespuserid = manager.id
                    data.type3zhiliangrespnickname = manager.name
                }
            })
            binding.type0Form.type3ZhiliangRespEdit.setEnable(canEdit())
            binding.type0Form.type3ZhiliangRespEdit.setContent(data.type3zhiliangrespnickname)
            binding.type0Form.type3ZhiliangRespEdit.setRequired(canEdit())
            binding.type0Form.type3ZhiliangRespEdit.setProjectId(projectId)
            binding.type0Form.type3ZhiliangRespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onManagerUserChanged(manager: Filter) {
                    data.type3zhiliangrespuserid = manager.id
                    data.type3zhiliangrespnickname = manager.name
                }
            })
            binding.type0Form.type3AnquanRespEdit.setEnable(canEdit())
            binding.type0Form.type3AnquanRespEdit.setContent(data.type3anquanrespnickname)
            binding.type0Form.type3AnquanRespEdit.setRequired(canEdit())
            binding.type0Form.type3AnquanRespEdit.setProjectId(projectId)
            binding.type0Form.type3AnquanRespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onManagerUserChanged(manager: Filter) {
                    data.type3anquanrespuserid = manager.id
                    data.type3anquanrespnickname = manager.name
                }
            })
            binding.type0Form.type3WuziRespEdit.setEnable(canEdit())
            binding.type0Form.type3WuziRespEdit.setContent(data.type3wuzirespnickname)
            binding.type0Form.type3WuziRespEdit.setRequired(canEdit())
            binding.type0Form.type3WuziRespEdit.setProjectId(projectId)
            binding.type0Form.type3WuziRespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onManagerUserChanged(manager: Filter) {
                    data.type3wuzirespuserid = manager.id
                    data.type3wuzirespnickname = manager.name
                }
            })
            // Also never marked required, unlike the other type 3 people pickers.
            binding.type0Form.type3ShangwuRespEdit.setEnable(canEdit())
            binding.type0Form.type3ShangwuRespEdit.setContent(data.type3shangwurespnickname)
            binding.type0Form.type3ShangwuRespEdit.setProjectId(projectId)
            binding.type0Form.type3ShangwuRespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onManagerUserChanged(manager: Filter) {
                    data.type3shangwurespuserid = manager.id
                    data.type3shangwurespnickname = manager.name
                }
            })
            binding.type0Form.inspectDateEdit.setEnable(canEdit())
            binding.type0Form.inspectDateEdit.setRequired(canEdit())
            binding.type0Form.inspectDateEdit.setDate(data.inspectdate)
            // Only the new date is kept; the listener's first argument is ignored.
            binding.type0Form.inspectDateEdit.setOnDateChangedListener { _, date -> data.inspectdate = date }
        }
    }
}
