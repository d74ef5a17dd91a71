package com.nortetec.redhat.helper

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.google.gson.Gson
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.data.StateNumber
import com.nortetec.redhat.data.User
import com.nortetec.redhat.ui.LoginActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * What the app keeps on the device between runs: the signed-in [User] and, per user, project and
 * tab, the last count the user has seen (so a tab badge turns red only when the count grew).
 * Stored in SharedPreferences, the user as Gson JSON. [init] is called with the application
 * context before first use (BaseActivity.onCreate does it). The user who signs in arrives with
 * AccountEvent(0, user).
 */
class DatabaseHelper private constructor(private val context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    init {
        EventBus.getDefault().register(this)
    }

    /** The signed-in user, or null when nobody has signed in on this device. */
    val currentUser: User?
        get() {
            val json = preferences.getString(KEY_USER, null) ?: return null
            return gson.fromJson(json, User::class.java)
        }

    fun saveUser(user: User) {
        preferences.edit().putString(KEY_USER, gson.toJson(user)).apply()
    }

    /**
     * Sign-in (type 0) posts the signed-in user; it is kept before the next screen starts. Type 2
     * (sign-in expired, role changed, signed out) ends the session and goes back to the login.
     */
    @Subscribe
    fun onAccountEvent(event: AccountEvent) {
        val user = event.user
        if (event.type == 0 && user != null) {
            saveUser(user)
        } else if (event.type == 2) {
            preferences.edit().remove(KEY_USER).apply()
            PreferencesHelper.getInstance().token = null
            context.startActivity(Intent(context, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    /** Last seen count of a task-state tab (my tasks, odd-job tabs...). */
    fun getStateNumber(userId: Int, projectId: Int, state: Int): StateNumber? =
        readCount(KIND_STATE, userId, projectId, state)

    fun saveStateNumber(userId: Int, projectId: Int, state: Int, count: Int) {
        writeCount(KIND_STATE, userId, projectId, state, count)
    }

    /** Last seen count of a tab of this week's tasks. */
    fun getWeekStateNumber(userId: Int, projectId: Int, state: Int): StateNumber? =
        readCount(KIND_WEEK, userId, projectId, state)

    fun saveWeekStateNumber(userId: Int, projectId: Int, state: Int, count: Int) {
        writeCount(KIND_WEEK, userId, projectId, state, count)
    }

    /** Last seen count of a tab of this month's tasks. */
    fun getMonthStateNumber(userId: Int, projectId: Int, state: Int): StateNumber? =
        readCount(KIND_MONTH, userId, projectId, state)

    fun saveMonthStateNumber(userId: Int, projectId: Int, state: Int, count: Int) {
        writeCount(KIND_MONTH, userId, projectId, state, count)
    }

    private fun key(kind: String, userId: Int, projectId: Int, state: Int) =
        "${kind}_${userId}_${projectId}_$state"

    private fun readCount(kind: String, userId: Int, projectId: Int, state: Int): StateNumber? {
        val key = key(kind, userId, projectId, state)
        if (!preferences.contains(key)) {
            return null
        }
        return StateNumber().apply { count = preferences.getInt(key, 0) }
    }

    private fun writeCount(kind: String, userId: Int, projectId: Int, state: Int, count: Int) {
        preferences.edit().putInt(key(kind, userId, projectId, state), count).apply()
    }

    companion object {
        private const val FILE_NAME = "redhat_database"
        private const val KEY_USER = "user"
        private const val KIND_STATE = "state"
        private const val KIND_WEEK = "week_state"
        private const val KIND_MONTH = "month_state"

        @Volatile
        private var instance: DatabaseHelper? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = DatabaseHelper(context.applicationContext)
                    }
                }
            }
        }

        @JvmStatic
        fun getInstance(): DatabaseHelper =
            instance ?: throw IllegalStateException("DatabaseHelper.init(context) has not been called")
    }
}
