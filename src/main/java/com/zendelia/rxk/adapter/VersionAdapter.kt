/*
 * Binds version-history rows; every row gets the same fixed version, time and content text, and
 * the String item itself is not read.
 */
package com.zendelia.rxk.adapter

import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.databinding.ItemVersionBinding

class VersionAdapter : QuickBindingAdapter<String, ItemVersionBinding>() {

    override fun bindData(binding: ItemVersionBinding, item: String, position: Int): Unit = with(binding) {
        versionText.text = "V2.3"
        timeText.text = "2022-11-20"
        contentText.text = "更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容更新内容-11-20"
    }
}
