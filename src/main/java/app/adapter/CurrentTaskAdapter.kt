/*
 * Binds a list of Task objects into a RecyclerView with two row layouts, chosen per position from
 * visapreparationtype: a project task row with state-dependent buttons, and a
 * QianzhengTaskViewHolder row that also lists sibling tasks. The current user is read once from
 * DatabaseHelper when the adapter is built, and it decides which buttons each row offers. The
 * currentTask and showStateSubscript flags are read only while binding, so they must be set before
 * rows are bound or be followed by a refresh. Button clicks write a code into task.action and hand
 * the same Task to the registered ItemClickListener. Row and title clicks open detail screens
 * through Utils.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.widget.RoundView
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils

/**
 * The given list is indexed directly by position, so after its contents change the adapter must be
 * notified to keep positions in range.
 */
class CurrentTaskAdapter(private val context: Context, private val tasks: List<Task>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Snapshot taken in init. When it is null, every user != null check fails, and Utils.hasRole
     * and Utils.isUserAssigned receive null and decide on their own.
     */
    private var user: User? = null

    /**
     * When true, project rows never show the project label, whatever the user or task says.
     */
    private var currentTask = false

    /**
     * When true, project rows in every state show the flag through Utils.setTaskFlag. When false,
     * rows in states 0 and 1 let Utils.updateTaskFlagVisibility decide, and all other states hide
     * the flag.
     */
    private var showStateSubscript = false

    /**
     * Stays null until set. Clicks that forward a task are then dropped, after task.action has
     * already been written.
     */
    private var itemClickListener: ItemClickListener<Task>? = null

    init {
        user = DatabaseHelper.getInstance().currentUser
    }

    fun setCurrentTask(isCurrentTask: Boolean) {
        currentTask = isCurrentTask
    }

    fun setShowStateSubscript(isShowStateSubscript: Boolean) {
        showStateSubscript = isShowStateSubscript
    }

    fun setOnItemClickedListener(listener: ItemClickListener<Task>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * Any positive visapreparationtype maps to view type 1, and zero or negative maps to 0. For
     * example, 3 gives 1 and 0 gives 0. Both onCreateViewHolder and onBindViewHolder rely on only
     * these two values.
     */
    override fun getItemViewType(position: Int): Int {
        val task = tasks[position]
        return if (task.visapreparationtype > 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 0 gets the Qianzheng layout, so this check stays in step with the
        // one in onBindViewHolder.
        if (viewType == 0) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_current_task_state, parent, false)
            return ProjectTaskHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_current_qianzheng_task_state, parent, false)
            return QianzhengTaskViewHolder(itemView)
        }
    }

    /**
     * SetTextI18n is suppressed because labels are built by string concatenation. InflateParams is
     * suppressed because sibling rows are inflated without a parent.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val task = tasks[position]
        // The type is recomputed from the task, so the holder cast below matches the layout that
        // onCreateViewHolder built for the same type.
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            val holder = viewHolder as ProjectTaskHolder

            // A local copy lets Kotlin smart-cast the nullable user, which it cannot do for a
            // mutable property.
            val user = user
            // With a parent, the parent row is shown and selfTitle2 is hidden; without one, the
            // reverse, so exactly one of the two is visible. Both self titles get the same text:
            // taskid 12 with title "Wall" gives "#12 Wall".
            if (task.parenttask == null) {
                holder.parentTaskView.visibility = View.GONE
                holder.selfTitle2.visibility = View.VISIBLE
            } else {
                holder.parentTaskView.visibility = View.VISIBLE
                holder.selfTitle2.visibility = View.GONE
                holder.parentTitle.text = "#" + task.parenttask!!.taskid + " " + task.parenttask!!.title
            }
            holder.selfTitle.text = "#" + task.taskid + " " + task.title
            holder.selfTitle2.text = "#" + task.taskid + " " + task.title
            holder.name.text = Utils.toDisplayText(task.resusername)
            // A null or empty nickname leaves the creator label blank instead of showing a bare
            // "创建人：" prefix.
            var nickname = task.nickname
            if (nickname.isNullOrEmpty()) {
                nickname = ""
            } else {
                nickname = "创建人：" + task.nickname
            }
            holder.creatorName.text = nickname

            val plantStart = DateUtils.formatDate(task.startdate, "MM/dd")
            val plantEnd = DateUtils.formatDate(task.enddate, "MM/dd")
            holder.planDate.text = "计划时间：$plantStart - $plantEnd"

            // Project label rules. If currentTask is set, the label is hidden. If the user is
            // known and has iscompanyproject 0, only company tasks show the label, with the fixed
            // text "公司". Otherwise, which includes a null user, non-company tasks show a non-empty
            // projectname and company tasks hide the label.
            if (currentTask) {
                holder.projectInfo.visibility = View.GONE
            } else {
                //是不是公司项目
                if (user != null && user.iscompanyproject == 0) {
                    //不是公司项目成员
                    if (task.iscompanyproject == 0) {
                        holder.projectInfo.visibility = View.GONE
                    } else {
                        holder.projectInfo.visibility = View.VISIBLE
                        holder.projectInfo.text = "公司"
                    }
                } else { //公司项目成员
                    if (task.iscompanyproject == 0) {
                        if (task.projectname.isNullOrEmpty()) {
                            holder.projectInfo.visibility = View.GONE
                        } else {
                            holder.projectInfo.visibility = View.VISIBLE
                            holder.projectInfo.text = task.projectname
                        }
                    } else {
                        holder.projectInfo.visibility = View.GONE
                    }
                }
            }

            // Every branch sets the visibility of btnView, acceptanceView, action and splitView,
            // and either passes flag to Utils or hides it. A recycled holder still carries the
            // previous task's settings, so each branch must cover all of these views.
            when (task.state) {
                0 -> {
                    if (showStateSubscript) {
                        Utils.setTaskFlag(task, holder.flag)
                    } else {
                        Utils.updateTaskFlagVisibility(task, holder.flag)
                    }
                    //不显示点击完成
                    holder.btnView.visibility = View.GONE
                    //不显示【通过】【驳回】视图
                    holder.acceptanceView.visibility = View.GONE
                    // The split and "拆解" choices apply only when linetype is not 7 and both
                    // oddemployid and oddmachineid are 0. Inside, order matters: the responsible
                    // user gets splitView even if also assigned, an assigned user gets "开始", and
                    // anyone else gets "拆解" only when Utils.hasRole accepts their role.
                    if (task.linetype != 7 && task.oddemployid == 0 && task.oddmachineid == 0) {
                        if (user != null && task.respuserid == user.userid) {
                            //显示拆解切机器人/标记细线按钮
                            holder.action.visibility = View.GONE
                            holder.splitView.visibility = View.VISIBLE
                        } else if (Utils.isUserAssigned(user, task)) {
                            holder.action.visibility = View.VISIBLE
                            holder.splitView.visibility = View.GONE
                            //显示开始按钮
                            holder.action.text = "开始"
                            holder.action.setBackgroundResource(R.drawable.bg_task_state_progress)
                        } else {
                            if (Utils.hasRole(user?.role)) {
                                holder.action.visibility = View.VISIBLE
                                holder.splitView.visibility = View.GONE
                                //显示拆解按钮
                                holder.action.text = "拆解"
                                holder.action.setBackgroundResource(R.drawable.bg_task_state_done)
                            } else {
                                holder.action.visibility = View.GONE
                                holder.splitView.visibility = View.GONE
                            }
                        }
                    } else {
                        // Outside that case, only the responsible or an assigned user gets the
                        // "开始" button, and splitView is never shown.
                        if ((user != null && task.respuserid == user.userid) || Utils.isUserAssigned(user, task)) {
                            holder.action.visibility = View.VISIBLE
                            holder.splitView.visibility = View.GONE
                            //显示开始按钮
                            holder.action.text = "开始"
                            holder.action.setBackgroundResource(R.drawable.bg_task_state_progress)
                        } else {
                            holder.action.visibility = View.GONE
                            holder.splitView.visibility = View.GONE
                        }
                    }
                }
                1 -> {
                    if (showStateSubscript) {
                        Utils.setTaskFlag(task, holder.flag)
                    } else {
                        Utils.updateTaskFlagVisibility(task, holder.flag)
                    }
                    //显示点击完成
                    holder.btnView.visibility = View.VISIBLE
                    //不显示【通过】【驳回】视图
                    holder.acceptanceView.visibility = View.GONE
                    holder.splitView.visibility = View.GONE
                    // In state 1, the "完成" button is offered to the responsible or an assigned
                    // user, while btnView is visible to everyone.
                    if ((user != null && task.respuserid == user.userid) || Utils.isUserAssigned(user, task)) {
                        //显示完成按钮
                        holder.action.visibility = View.VISIBLE
                        holder.action.text = "完成"
                        holder.action.setBackgroundResource(R.drawable.bg_task_state_progress)
                    } else {
                        holder.action.visibility = View.GONE
                    }
                }
                2 -> {
                    if (showStateSubscript) {
                        Utils.setTaskFlag(task, holder.flag)
                    } else {
                        holder.flag.visibility = View.GONE
                    }
                    //显示点击完成
                    holder.btnView.visibility = View.VISIBLE
                    holder.splitView.visibility = View.GONE
                    holder.action.visibility = View.GONE
                    // In state 2 the action button is always hidden. The accept and reject views
                    // appear for the responsible user or for the user whose id equals task.userid.
                    if (user != null && user.userid == task.respuserid) {
                        //显示【通过】【驳回】视图
                        holder.acceptanceView.visibility = View.VISIBLE
                    } else if (user != null && user.userid == task.userid) {
                        //显示【通过】【驳回】视图
                        holder.acceptanceView.visibility = View.VISIBLE
                    } else {
                        holder.acceptanceView.visibility = View.GONE
                    }
                }
                3 -> {
                    //显示整改
                    if (showStateSubscript) {
                        Utils.setTaskFlag(task, holder.flag)
                    } else {
                        holder.flag.visibility = View.GONE
                    }
                    //显示点击完成
                    holder.btnView.visibility = View.VISIBLE
                    //不显示【通过】【驳回】视图
                    holder.acceptanceView.visibility = View.GONE
                    holder.splitView.visibility = View.GONE
                    // In state 3, "整改" is shown when Utils.hasRole accepts the role or the user is
                    // responsible for the task.
                    if (Utils.hasRole(user?.role) || (user != null && user.userid == task.respuserid)) {
                        holder.action.visibility = View.VISIBLE
                        holder.action.text = "整改"
                        holder.action.setBackgroundResource(R.drawable.bg_task_state_done)
                    } else {
                        holder.action.visibility = View.GONE
                    }
                }
                else -> {
                    if (showStateSubscript) {
                        Utils.setTaskFlag(task, holder.flag)
                    } else {
                        holder.flag.visibility = View.GONE
                    }
                    //不显示点击完成
                    holder.btnView.visibility = View.GONE
                    //不显示【通过】【驳回】视图
                    holder.acceptanceView.visibility = View.GONE
                    // Any unlisted state hides every action control.
                    holder.action.visibility = View.GONE
                    holder.splitView.visibility = View.GONE
                }
            }

            //拆解
            holder.split.setOnClickListener {
                // Listeners are registered again on each bind, so they capture this position's
                // task. The codes written are 2 for split, 3 for start, 0 for accept and 1 for
                // reject, and the listener gets them through the same task object.
                task.action = 2
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(task)
                }
            }

            holder.start.setOnClickListener {
                task.action = 3
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(task)
                }
            }

            holder.action.setOnClickListener {
                //拆解单独区分，其余操作统一处理
                if (holder.action.text == "拆解") {
                    task.action = 2
                } else {
                    task.action = 0
                }

                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(task)
                }
            }

            // The attendance view and its click handler both use the adapter's user snapshot.
            Utils.updateAttendanceView(this.user, task, holder.checkAttendance, true)
            holder.checkAttendance.setOnClickListener {
                Utils.handleAttendanceClick(context, task, holder.checkAttendance, this@CurrentTaskAdapter.user)
            }

            holder.taskRecord.setOnClickListener {
                Utils.openTaskRecord(context, task.taskid, projectId = task.projectid)
            }

            holder.acceptance.setOnClickListener {
                task.action = 0
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(task)
                }
            }

            holder.rejected.setOnClickListener {
                task.action = 1
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(task)
                }
            }

            holder.itemView.setOnClickListener {
                Utils.openTaskDetail(context, task.taskid)
            }

            holder.parentTitle.setOnClickListener {
                // The parent opens only when it exists, has visapreparationtype 0 and has a
                // positive taskid. The elvis operator binds tighter than ">", so a missing id
                // counts as 0 and is rejected.
                if (task.parenttask != null && task.parenttask!!.visapreparationtype == 0 && task.parenttask?.taskid ?: 0 > 0) {
                    Utils.openTaskDetail(context, task.parenttask!!.taskid)
                }
            }

        } else {
            //签证任务
            val holder = viewHolder as QianzhengTaskViewHolder

            val plantStart = DateUtils.formatDate(task.startdate, "MM/dd")
            val plantEnd = DateUtils.formatDate(task.enddate, "MM/dd")
            holder.planStart.text = "计划开始：$plantStart"
            holder.planEnd.text = "计划结束：$plantEnd"
            // The duration label is Utils.getTaskDays followed by "天", shown next to separate
            // start and end date labels.
            holder.duration.text = "工期：" + Utils.getTaskDays(task) + "天"

            Utils.setLevelText(task.level, holder.level)

            // Titles are set only for types 1 to 4. Any other value leaves the title text as it
            // was.
            when (task.visapreparationtype) {
                1 -> {
                    holder.title.text = "关于" + task.parenttask?.title + "的依据收集"
                }
                2 -> {
                    holder.title.text = "关于" + task.parenttask?.title + "的现场反馈"
                }
                3 -> {
                    holder.title.text = "关于" + task.parenttask?.title + "的技术评估"
                }
                4 -> {
                    holder.title.text = "关于" + task.parenttask?.title + "的索赔办理"
                }
            }

            // State 0 offers "开始", state 1 offers "完成", state 3 may offer "整改", and every other
            // state hides the button.
            when (task.state) {
                0 -> {
                    holder.action.visibility = View.VISIBLE
                    holder.action.text = "开始"
                    holder.action.setBackgroundResource(R.drawable.bg_task_state_progress)
                }
                1 -> {
                    holder.action.visibility = View.VISIBLE
                    holder.action.text = "完成"
                    holder.action.setBackgroundResource(R.drawable.bg_task_state_progress)
                }
                3 -> {
                    // In state 3, "整改" is hidden only when a parent exists, the parent is in state
                    // 3, and either its visaofflinestate is "索赔成功" or its isapplytovisa is 2 or 3.
                    // A missing parent or any other parent state shows the button.
                    if (task.parenttask != null) {
                        val parentTask = task.parenttask!!
                        if (parentTask.state == 3) {
                            //已完成
                            if (parentTask.visaofflinestate == "索赔成功") {
                                holder.action.visibility = View.GONE
                            } else {
                                when (parentTask.isapplytovisa) {
                                    2 -> {
                                        holder.action.visibility = View.GONE
                                    }
                                    3 -> {
                                        holder.action.visibility = View.GONE
                                    }
                                    else -> {
                                        holder.action.visibility = View.VISIBLE
                                        holder.action.text = "整改"
                                        holder.action.setBackgroundResource(R.drawable.bg_task_state_done)
                                    }
                                }
                            }
                        } else {
                            holder.action.visibility = View.VISIBLE
                            holder.action.text = "整改"
                            holder.action.setBackgroundResource(R.drawable.bg_task_state_done)
                        }
                    } else {
                        holder.action.visibility = View.VISIBLE
                        holder.action.text = "整改"
                        holder.action.setBackgroundResource(R.drawable.bg_task_state_done)
                    }
                }
                else -> {
                    holder.action.visibility = View.GONE
                }
            }

            //添加同级视图
            // Holders are recycled, so old sibling rows are cleared first, also for a task without
            // siblings. Without this, a rebind would keep or append another task's rows.
            holder.brotherList.removeAllViews()
            if (task.brothertasklist != null) {
                for (brotherTask in task.brothertasklist!!) {
                    // Inflating with a null parent ignores layout_ attributes on the row's root,
                    // so brotherList applies its default layout params when the row is added.
                    val brotherView = LayoutInflater.from(context).inflate(R.layout.item_qianzheng_task_brother, null)
                    val nameView = brotherView.findViewById<View>(R.id.name_view)

                    val name = brotherView.findViewById<TextView>(R.id.name)
                    val state = brotherView.findViewById<RoundView>(R.id.state)
                    val comment = brotherView.findViewById<TextView>(R.id.comment)

                    // Color.parseColor throws IllegalArgumentException if Utils.getStateColor
                    // returns a string it cannot parse.
                    state.setColor(Color.parseColor(Utils.getStateColor(brotherTask.state)))
                    comment.text = "动态：" + Utils.toDisplayText(brotherTask.lastcommentcontent)
                    // Only types 1 to 4 get a label. Other types keep whatever text the inflated
                    // layout holds.
                    when (brotherTask.visapreparationtype) {
                        1 -> {
                            name.text = "依据收集"
                        }
                        2 -> {
                            name.text = "现场反馈"
                        }
                        3 -> {
                            name.text = "技术评估"
                        }
                        4 -> {
                            name.text = "索赔办理"
                        }
                    }


                    // Both the name and the latest-comment text open the sibling's own detail
                    // screen, using its id, type and project.
                    nameView.setOnClickListener {
                        Utils.openVisaTaskDetail(context, brotherTask.taskid, brotherTask.visapreparationtype, brotherTask.projectid)
                    }

                    //最后一条动态
                    comment.setOnClickListener {
                        Utils.openVisaTaskDetail(context, brotherTask.taskid, brotherTask.visapreparationtype, brotherTask.projectid)
                    }

                    holder.brotherList.addView(brotherView)
                }
            }

            // Unlike the project row, this click does not set task.action, so the listener
            // receives whatever value the task already holds.
            holder.action.setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(task)
                }
            }

            holder.itemView.setOnClickListener {
                // A row click opens the detail screen matching this task's own type and project.
                Utils.openVisaTaskDetail(context, task.taskid, task.visapreparationtype, task.projectid)
            }
        }

    }
}
