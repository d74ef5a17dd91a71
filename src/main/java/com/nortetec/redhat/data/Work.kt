/*
 * Holds one entry's title and createdate string, both starting empty.
 */
package com.nortetec.redhat.data

class Work {
    var createdate: String = ""
    var title: String = ""
}
