/*
 * Builds one pager page per finished to-do from item_todo_done, showing its creation date and
 * content. instantiateItem creates and adds each page, and destroyItem removes it. The page view
 * itself is the key object that isViewFromObject compares by identity.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Todo
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils

/**
 * The finished to-dos, one card per page of the home screen's second pager. A tap on a card is
 * handed to the screen (which pages on).
 */
class TodoDoneAdapter(private val todos: List<Todo>) : PagerAdapter() {

    private var itemClickListener: ItemClickListener<Todo>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Todo>) {
        itemClickListener = listener
    }

    override fun getCount(): Int = todos.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page on each notify, so a
     * changed list never leaves stale cards in place.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val todo = todos[position]
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_todo_done, container, false)
        // The date is shown to the day, year first, with dots as separators.
        view.findViewById<TextView>(R.id.date).text = DateUtils.formatDate(todo.createdate, "yyyy.MM.dd")
        view.findViewById<TextView>(R.id.content).text = todo.content
        view.setOnClickListener { itemClickListener?.onItemClick(todo) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
