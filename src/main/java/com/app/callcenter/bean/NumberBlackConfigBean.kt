/*
 * Immutable holder of blackName and id. As a plain class, its instances compare by reference.
 */
package com.app.callcenter.bean

class NumberBlackConfigBean(val blackName: String, val id: String)
