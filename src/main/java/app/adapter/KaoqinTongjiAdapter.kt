package app.adapter

import android.content.Context
import com.nortetec.redhat.data.TaskKaoqinTongji

/**
 * The team attendance screens' day grid: the same grid of a task's attendance days as
 * TongjiAdapter (the odd-job screens' name for it).
 */
class KaoqinTongjiAdapter(context: Context, tongjiList: List<TaskKaoqinTongji>) : TongjiAdapter(context, tongjiList)
