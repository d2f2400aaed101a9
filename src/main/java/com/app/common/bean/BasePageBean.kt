/*
 * Holds one page of records together with the reported total count.
 */
package com.app.common.bean

class BasePageBean<D>(val records: List<D>, val total: Int)
