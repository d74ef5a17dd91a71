package com.nortetec.redhat.ui

import app.ui.binding.CreateApplyBinding
import com.nortetec.redhat.apply.ApplyDateEdit
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.util.Utils
import formatting.DateUtils

// Builds the type 4 to type 6 apply forms and writes their edited values back to the data.
class CreateApplyActivity : BaseActivity() {

    /**
     * Must be set before any updateType call runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CreateApplyBinding
    /**
     * The edit callbacks read this property when they fire, so reassigning it after the rows are
     * built sends later edits to the new object.
     */
    private lateinit var data: Apply

    /**
     * Rows are only appended, never cleared, so calling a builder twice duplicates every row. The
     * addView order is the on-screen order.
     */
    private fun updateType4() {
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "招待对象",
                data.meetingpeople,
                "请填写对象",
                0
            ) { data.meetingpeople = it }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "招待事由",
                data.applyreason,
                "请输入理由"
            ) { data.applyreason = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "招待人数",
                data.meetingcount,
                "请填写人数",
                1
            ) { data.meetingcount = it }
        )
        // One callback sets start and end together, so the pair is always written as a unit.
        binding.container.addView(
            ApplyDateEdit(
                this,
                "招待时间",
                data.startdate,
                data.enddate
            ) { start, end -> data.startdate = start;data.enddate = end }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "接待地点",
                data.meetingaddress,
                "请输入地点"
            ) { data.meetingaddress = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "陪同人数",
                data.meetingaccompanycount,
                "请填写人数",
                1
            ) { data.meetingaccompanycount = it }
        )
        // formatMoney and parseMoney must stay inverse so that an untouched amount round-trips
        // unchanged.
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "预算金额（¥）",
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2
            ) { data.applymoney = Utils.parseMoney(it) }
        )
    }

    /**
     * Reuses the applyreason, meetingcount and meetingaddress fields of type 4 under different
     * labels.
     */
    private fun updateType5() {
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "会议目的",
                data.applyreason,
                "请输入目的"
            ) { data.applyreason = it }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "会议主题",
                data.content,
                "请输入主题"
            ) { data.content = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "会议规模",
                data.meetingcount,
                "请填写人数",
                1
            ) { data.meetingcount = it }
        )
        binding.container.addView(
            ApplyDateEdit(
                this,
                "会议时间",
                data.startdate,
                data.enddate
            ) { start, end -> data.startdate = start;data.enddate = end }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "会议地点",
                data.meetingaddress,
                "请输入地点"
            ) { data.meetingaddress = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "预算总费用（¥）",
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2
            ) { data.applymoney = Utils.parseMoney(it) }
        )
    }

    private fun updateType6() {
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "差旅事由",
                data.applyreason,
                "请输入理由"
            ) { data.applyreason = it }
        )
        binding.container.addView(
            ApplyDateEdit(
                this,
                "差旅时间",
                data.startdate,
                data.enddate
            ) { start, end -> data.startdate = start;data.enddate = end }
        )
        // The day count is stored on its own and is not recomputed from the date range chosen
        // above. formatDays and parseDays must agree for an untouched value to round-trip.
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "差旅天数",
                DateUtils.formatDays(data.applytimeint),
                "请输入天数",
                2
            ) { data.applytimeint = Utils.parseDays(it) }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "差旅地点",
                data.meetingaddress,
                "请输入地点"
            ) { data.meetingaddress = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "交通工具（往）",
                data.gotransport,
                "请填写交通工具",
                0
            ) { data.gotransport = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "交通工具（返）",
                data.backtransport,
                "请填写交通工具",
                0
            ) { data.backtransport = it }
        )
    }
}
