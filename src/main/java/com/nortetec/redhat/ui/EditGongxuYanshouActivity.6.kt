package com.nortetec.redhat.ui

import android.view.View
import app.ui.binding.EditGongxuYanshouBinding
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.util.Utils

class EditGongxuYanshouActivity : BaseActivity() {

    private lateinit var binding: EditGongxuYanshouBinding

    private lateinit var data: GongxuYanshou

    private val jianchaImageList = mutableListOf<ImagePojo>()
    private val zhenggaiImageList = mutableListOf<ImagePojo>()

    private fun initType2() {
        binding.type2View.root.visibility = View.VISIBLE

        // Required mirrors editability, so read-only fields are never marked as required.
        binding.type2View.editCompanyName.enable = canEdit()
        binding.type2View.editCompanyName.content = data.companyname
        binding.type2View.editCompanyName.required = canEdit()
        // Listeners write straight into data, so data always holds the current edits.
        binding.type2View.editCompanyName.setOnContentChangedListener {
            data.companyname = it
        }

        binding.type2View.select1.canEdit = canEdit()
        binding.type2View.select1.required = canEdit()
        binding.type2View.select1.result = data.jjj_biaoguanzhiliangisok
        binding.type2View.select1.setOnYesOrNoChangedListener3 { yesOrNo ->
            data.jjj_biaoguanzhiliangisok = yesOrNo
        }

        // The disagreement list is made visible only for a non-null, non-empty value; otherwise
        // its visibility is left as it was.
        data.jjj_biaoguanzhiliangdisagreejson.takeIf { !it.isNullOrEmpty() }?.let {
            binding.type2View.select1List.visibility = View.VISIBLE
            updateDisagreeList(it, binding.type2View.select1List)
        }

        binding.type2View.select2.canEdit = canEdit()
        binding.type2View.select2.required = canEdit()
        binding.type2View.select2.result = data.jjj_changneizuoyeisok
        binding.type2View.select2.setOnYesOrNoChangedListener3 { yesOrNo ->
            data.jjj_changneizuoyeisok = yesOrNo
        }

        data.jjj_changneizuoyedisagreejson.takeIf { !it.isNullOrEmpty() }?.let {
            binding.type2View.select2List.visibility = View.VISIBLE
            updateDisagreeList(it, binding.type2View.select2List)
        }

        binding.type2View.select3.canEdit = canEdit()
        binding.type2View.select3.required = canEdit()
        binding.type2View.select3.result = data.jjj_changneianquanisok
        binding.type2View.select3.setOnYesOrNoChangedListener3 { yesOrNo ->
            data.jjj_changneianquanisok = yesOrNo
        }

        data.jjj_changneianquandisagreejson.takeIf { !it.isNullOrEmpty() }?.let {
            binding.type2View.select3List.visibility = View.VISIBLE
            updateDisagreeList(it, binding.type2View.select3List)
        }

        binding.type2View.select4.canEdit = canEdit()
        binding.type2View.select4.required = canEdit()
        binding.type2View.select4.result = data.jjj_changneichengpinbaohusheshiisok
        binding.type2View.select4.setOnYesOrNoChangedListener3 { yesOrNo ->
            data.jjj_changneichengpinbaohusheshiisok = yesOrNo
        }

        data.jjj_changneichengpinbaohusheshidisagreejson.takeIf { !it.isNullOrEmpty() }?.let {
            binding.type2View.select4List.visibility = View.VISIBLE
            updateDisagreeList(it, binding.type2View.select4List)
        }

        // Each attachment section gets its own image list so inspection and modification images
        // stay separate.
        updateOnlyImageAttachment(
            canEdit(),
            binding.type2View.editJianchaAttachment,
            binding.type2View.showJianchaAttachment,
            2,
            jianchaImageList,
            data.jjj_images
        )


        binding.type2View.editInspectDate.enable = canEdit()
        binding.type2View.editInspectDate.required = canEdit()
        binding.type2View.editInspectDate.date = data.inspectdate
        // the second argument of the listener is the value stored
        binding.type2View.editInspectDate.setOnDateChangedListener { _, dateText ->
            data.inspectdate = dateText
        }

        binding.type2View.editContent.enable = canEdit()
        // Read-only mode shows data.jjj_modifycontent through Utils.toDisplayText; editable mode
        // shows the raw value, so the listener writes back unconverted text.
        binding.type2View.editContent.content = if (canEdit()) data.jjj_modifycontent else Utils.toDisplayText(data.jjj_modifycontent)
        binding.type2View.editContent.setOnContentChangedListener {
            data.jjj_modifycontent = it
        }

        updateOnlyImageAttachment(
            canEdit(),
            binding.type2View.editContentAttachment,
            binding.type2View.showContentAttachment,
            3,
            zhenggaiImageList,
            data.jjj_modifyimages
        )
    }

    private fun initType3() {
        // Only type 3 hides normalContentView; type 2 leaves it as is.
        binding.normalContentView.visibility = View.GONE
        binding.type3View.root.visibility = View.VISIBLE
        data.childlist?.takeIf { it.isNotEmpty() }?.let {
            for ((i, item) in it.withIndex()) {
                // Only the first child gets the flag, and only in editable mode.
                addType3Item(i == 0 && canEdit(), item)
            }
        }

        // The flag is true only when childlist is null or empty and editing is allowed, so exactly
        // one item (the first child, or data itself) gets it in editable mode; data is always
        // added last.
        addType3Item(data.childlist?.isEmpty() != false && canEdit(), data)
    }

}
