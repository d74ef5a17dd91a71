package com.nortetec.redhat.ui

/** Which contact list a user picker loads. */
enum class ApiType {
    CloudContacts,
    ManagerContacts,
    TaskUser,
    LingxingYonggongBanzuzhang,
    LingxingJixieBanzuzhang
}
