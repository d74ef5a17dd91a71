package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding.TodoTypeButtonsBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Todo
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.listener.TodoButtonListener

/**
 * The open to-dos, one card per page of the home screen's pager. A to-do the user acts on carries
 * buttons: the right one (onTodoClick) carries it out, the left one (onBohuiClick) rejects it,
 * puts it off or takes the other way the screen offers for that type, and the approvals of odd
 * jobs and tenders (201, 202, 901) also get 修改 (onTongguoClick). A to-do without buttons is a
 * notice: tapping the card opens what it refers to (the item listener).
 */
class TodoAdapter(private val todos: List<Todo>) : PagerAdapter() {

    private var today = ""
    private var itemClickListener: ItemClickListener<Todo>? = null
    private var buttonListener: TodoButtonListener? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Todo>) {
        itemClickListener = listener
    }

    fun setOnTodoButtonClickedListener(listener: TodoButtonListener) {
        buttonListener = listener
    }

    /**
     * The date shown on every card, as the screen formats it.
     */
    fun setToday(today: String) {
        this.today = today
        notifyDataSetChanged()
    }

    /**
     * Rebuilds every page, e.g. after the screen took a to-do out of the list.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getCount(): Int = todos.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    // Pages are rebuilt on every notify, so a removed to-do never keeps its card.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val todo = todos[position]
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_todo, container, false)
        view.findViewById<TextView>(R.id.date).text = today
        view.findViewById<TextView>(R.id.content).text = todo.content

        val buttonsView = view.findViewById<FrameLayout>(R.id.buttons)
        val modify = view.findViewById<TextView>(R.id.modify)
        val passText = passLabel(todo.type)
        val rejectText = rejectLabel(todo.type)
        if (passText == null && rejectText == null) {
            buttonsView.visibility = View.GONE
            modify.visibility = View.GONE
            view.setOnClickListener { itemClickListener?.onItemClick(todo) }
        } else {
            val buttons = TodoTypeButtonsBinding.inflate(LayoutInflater.from(container.context), buttonsView, true)
            if (passText == null) {
                buttons.btnPass.visibility = View.GONE
            } else {
                buttons.btnPass.text = passText
                buttons.btnPass.setOnClickListener { buttonListener?.onTodoClick(todo) }
            }
            if (rejectText == null) {
                buttons.btnReject.visibility = View.GONE
            } else {
                buttons.btnReject.text = rejectText
                buttons.btnReject.setOnClickListener { buttonListener?.onBohuiClick(todo) }
            }
            if (todo.type == 201 || todo.type == 202 || todo.type == 901) {
                modify.visibility = View.VISIBLE
                modify.setOnClickListener { buttonListener?.onTongguoClick(todo) }
            } else {
                modify.visibility = View.GONE
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * The carry-out button, for the types the home screen handles in onTodoClick.
     */
    private fun passLabel(type: Int): String? {
        return when (type) {
            201, 202, 203, 204, 205, 401, 901 -> "通过"
            402 -> "开始"
            308, 309 -> "创建任务"
            301, 302, 303, 304, 305, 306, 307, 310, 311, 404,
            501, 601, 701, 801, 803, 804, 805, 806, 902 -> "去处理"
            else -> null
        }
    }

    /**
     * The other button, for the types the home screen handles in onBohuiClick.
     */
    private fun rejectLabel(type: Int): String? {
        return when (type) {
            201, 202, 203, 204, 205, 401, 901 -> "驳回"
            308, 309 -> "关联任务"
            402, 403 -> "填写记录"
            301, 310, 311, 501, 601, 701, 801, 803, 804, 805, 806, 902 -> "暂不处理"
            else -> null
        }
    }
}
