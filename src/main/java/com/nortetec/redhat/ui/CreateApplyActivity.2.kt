package com.nortetec.redhat.ui

import com.google.gson.Gson
import com.nortetec.redhat.apply.ApplyMultiItemEdit
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.CustomApply
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

// This file holds part of CreateApplyActivity: the code that gathers the form
// fields for the current apply type and sends them to the server as an update or a new apply.
class CreateApplyActivity : BaseActivity() {

    /**
     * Stays -1 until set; it is sent as "state" without a check.
     */
    private var saveType = -1 //0,1
    private var type = 0
    private var projectId = 0
    private var cid = -1
    /**
     * A value > 0 marks an existing apply. It adds "workflowid" and routes the request to
     * updateApply.
     */
    private var aid = -1
    private var todoId = -1
    private var userIds = ""
    private var customs = mutableListOf<CustomApply>()
    private var submitFiles = mutableListOf<Attachment>()
    private var multiItemEdit: ApplyMultiItemEdit? = null
    private lateinit var data: Apply

    /**
     * Builds one request from the common fields plus the fields of the current type. It sends an
     * update when aid > 0 and a new apply otherwise. The success toast shows saveType 0 is a save
     * and 1 is a submit.
     */
    private fun saveApply(){
        val params = HashMap<String,Any>()
        params["state"] = saveType
        params["projectid"] = projectId
        params["workflowconfigid"] = cid
        if(aid > 0){
            params["workflowid"] = aid
        }
        // The check matters because "".split(",") gives [""], which would still send a one-entry
        // list.
        if(userIds.isNotEmpty()){
            // userIds is comma separated, e.g. "3,7" becomes [3, 7].
            val ids = userIds.split(",")
            params["canviewuserids"] = ids.map { Utils.parseIntOrDefault(it) }
        }
        // Missing text fields go out as "" rather than null, here and in every branch below.
        params["remark"] = data.remark ?:""

        if(submitFiles.isNotEmpty()){
            params["workflowfiles"] = submitFiles
        }

        if(customs.isNotEmpty()){
            // The custom fields go out as one JSON string, not as a nested object.
            val customparm = Gson().toJson(customs)
            params["jsonresult"] = customparm
        }

        // There is no else branch: a type not listed here sends only the common fields above.
        when(type){

            1->{

                // Every branch that uses startdate or enddate needs them set; a null throws at the
                // !!. The dots become dashes and ":00" adds seconds, so "yyyy.MM.dd HH:mm" becomes
                // "yyyy-MM-dd HH:mm:00".
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["applytimeint"] = data.applytimeint
                params["applytype"] = data.applytype ?:""
                params["applyreason"] = data.applyreason ?:""
                params["transferusername"] = data.transferusername ?:""
                params["transfertel"] = data.transfertel ?:""
            }

            2->{

                params["applyreason"] = data.applyreason ?:""
                params["content"] = data.content ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["applytimeint"] = data.applytimeint
            }

            3->{

                params["applytype"] = data.applytype ?:""
                params["applyreason"] = data.applyreason ?:""
                params["filename"] = data.filename ?:""
                params["filecount"] = data.filecount
            }

            4->{

                params["meetingpeople"] = data.meetingpeople ?:""
                params["applyreason"] = data.applyreason ?:""
                params["meetingcount"] = data.meetingcount ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["meetingaddress"] = data.meetingaddress ?:""
                params["meetingaccompanycount"] = data.meetingaccompanycount ?:""
                params["applymoney"] = data.applymoney
            }

            5->{

                params["applyreason"] = data.applyreason ?:""
                params["content"] = data.content ?:""
                params["meetingcount"] = data.meetingcount ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["meetingaddress"] = data.meetingaddress ?:""
                params["applymoney"] = data.applymoney
            }

            6->{

                params["applyreason"] = data.applyreason ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["applytimeint"] = data.applytimeint
                params["meetingaddress"] = data.meetingaddress ?:""
                params["gotransport"] = data.gotransport ?:""
                params["backtransport"] = data.backtransport ?:""
            }

            7->{

                params["outusername"] = data.outusername ?:""
                params["outtel"] = data.outtel ?:""
                params["needusername"] = data.needusername ?:""
                params["stampname"] = data.stampname ?:""
                params["applyreason"] = data.applyreason ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
            }

            8->{

                params["outusername"] = data.outusername ?:""
                params["applyreason"] = data.applyreason ?:""
                params["quotenum"] = data.quotenum ?:""
                params["applytype"] = data.applytype ?:""
                params["applymoney"] = data.applymoney
                params["bankname"] = data.bankname ?:""
                params["banknum"] = data.banknum ?:""
            }

            9->{

                params["outusername"] = data.outusername ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["applyreason"] = data.applyreason ?:""
                params["applymoney"] = data.applymoney
                // Here enddate is a date alone, so a full midnight time is added, e.g.
                // "yyyy.MM.dd" becomes "yyyy-MM-dd 00:00:00".
                params["enddate"] = data.enddate!!.replace(".", "-") + " 00:00:00"
                params["bankname"] = data.bankname ?:""
                params["banknum"] = data.banknum ?:""
            }

            10->{

                params["outusername"] = data.outusername ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["quotenum"] = data.quotenum ?:""
                params["applymoney"] = data.applymoney
            }

            11->{

                params["outpasscard"] = data.outpasscard ?:""
                params["contractmoney"] = data.contractmoney
                params["applyreason"] = data.applyreason ?:""
                params["content"] = data.content ?:""
                params["quotenum"] = data.quotenum ?:""
                params["oldallmoney"] = data.oldallmoney
                params["applymoney"] = data.applymoney
                params["currentallmoney"] = data.currentallmoney
                // Unlike the other text fields, a missing payrate falls back to "0", not "".
                params["payrate"] = data.payrate ?:"0"
                params["paytype"] = data.paytype ?:""
                params["applyrefname"] = data.applyrefname ?:""
                params["payusername"] = data.payusername ?:""
                params["bankname"] = data.bankname ?:""
                params["banknum"] = data.banknum ?:""
            }

            12->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["outusername"] = data.outusername ?:""
                params["applytype"] = data.applytype ?:""
                params["applyreason"] = data.applyreason ?:""
                params["content"] = data.content ?:""
                params["applymoney"] = data.applymoney
                params["needusername"] = data.needusername ?:""
            }

            13->{

                params["applyreason"] = data.applyreason ?:""
                params["applytype"] = data.applytype ?:""
                params["applymoney"] = data.applymoney
                params["invoicerate"] = data.invoicerate ?:""
                params["invoiceservicename"] = data.invoiceservicename ?:""
                params["invoicecompany"] = data.invoicecompany ?:""
                params["invoicecompanynum"] = data.invoicecompanynum ?:""
                params["invoiceaddress"] = data.invoiceaddress ?:""
                params["invoicetel"] = data.invoicetel ?:""
                params["bankname"] = data.bankname ?:""
                params["banknum"] = data.banknum ?:""
                params["content"] = data.content ?:""
            }

            14->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outpasscard"] = data.outpasscard ?:""
            }

            15->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outpasscard"] = data.outpasscard ?:""
            }

            16->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["quotenum"] = data.quotenum ?:""
                params["applytype"] = data.applytype ?:""
                params["paytype"] = data.paytype ?:""
            }

            17->{

                params["outusername"] = data.outusername ?:""
                params["applyrefname"] = data.applyrefname ?:""

                params["outpasscard"] = data.outpasscard ?:""

                params["applytype"] = data.applytype ?:""

                params["content"] = data.content ?:""
                params["applymoney"] = data.applymoney
                params["payusername"] = data.payusername ?:""
            }

            18->{

                params["applytype"] = data.applytype ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["stampname"] = data.stampname ?:""
                params["content"] = data.content ?:""
                params["applymoney"] = data.applymoney
                // names are joined with "," so commas inside a name become full-width ones
                val recusernames = StringBuilder()
                // multiItemEdit and its names must be non-null for type 18, or the !! throws.
                // Example: ["a,b", "c"] becomes "a，b,c", so splitting on "," still gives two
                // names.
                multiItemEdit?.names!!.let {
                    it.forEachIndexed { index, name ->
                        recusernames.append( name.replace(",", "，"))
                        // No comma follows the last name; an empty list sends "".
                        if(index != it.size - 1){
                            recusernames.append(",")
                        }
                    }
                }
                params["outusername"] = recusernames.toString()

            }

            19->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outusername"] = data.outusername ?:""
                params["applyreason"] = data.applyreason ?:""
                params["quotenum"] = data.quotenum ?:""
                params["applymoney"] = data.applymoney
            }

            20->{

                params["applyrefname"] = data.applyrefname ?:""
                params["quotenum"] = data.quotenum ?:""
                params["outusername"] = data.outusername ?:""
                params["content"] = data.content ?:""
                params["applymoney"] = data.applymoney
                params["oldallmoney"] = data.oldallmoney
                params["contractmoney"] = data.contractmoney
            }

            21->{

                params["applyrefname"] = data.applyrefname ?:""
                params["quotenum"] = data.quotenum ?:""
                params["outusername"] = data.outusername ?:""
                params["applyreason"] = data.applyreason ?:""
                params["applytype"] = data.applytype ?:""
                params["applymoney"] = data.applymoney
            }

            // Type 100 adds only the reason to the common fields.
            100 -> {
                params["applyreason"] = data.applyreason ?:""
            }
        }

        // Uses the same aid > 0 test as "workflowid" above, so an update always carries the id it
        // targets.
        if(aid > 0){
            ApiManager.getInstance().updateApply(params,object : SingleDataCallback<String?>{
                override fun onFailed(message: String?) {
                    // On failure the screen stays open with its input and shows the server
                    // message.
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(t: String?) {
                    hideLoading()
                    showToast(if(saveType == 0) "保存成功" else "提交成功")
                    // An update posts events 34, 44 and 38. A new apply posts only 34.
                    EventBus.getDefault().post(SystemEvent(34))
                    EventBus.getDefault().post(SystemEvent(44))
                    EventBus.getDefault().post(SystemEvent(38))
                    if(saveType == 1 && todoId > 0){
                        EventBus.getDefault().post(SystemEvent(33,todoId))
                    }
                    // The screen closes only after success and after the events are posted.
                    finish()
                }
            })
        }else{
            ApiManager.getInstance().addApply(params,object : SingleDataCallback<String?>{
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(t: String?) {
                    hideLoading()
                    showToast(if(saveType == 0) "保存成功" else "提交成功")
                    EventBus.getDefault().post(SystemEvent(34))
                    if(saveType == 1 && todoId > 0){
                        EventBus.getDefault().post(SystemEvent(33,todoId))
                    }
                    finish()
                }
            })
        }
    }

}
