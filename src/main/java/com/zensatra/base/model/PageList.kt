/*
 * Holds one page of items and a total count.
 */
package com.zensatra.base.model

class PageList<T> {

    private var pageList: MutableList<T>? = null
    private var total:Int = 0

}
