package com.nortetec.redhat.base.eventbus

import com.nortetec.redhat.data.User

// Posted when the signed-in account changes (0 = signed in, 2 = user info refreshed).
class AccountEvent(val type: Int, val user: User? = null)
