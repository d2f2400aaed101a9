/*
 * Inflates the generated two-button dialog binding with no parent. It checks that the binding's
 * okText field is the same view the layout's okText id finds, that both buttons show their default
 * texts, and that the root has five children.
 */
package com.app.common.databinding

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogTwoBtnBindingTest {
    @Test
    fun inflatesTheLayoutAndFindsItsViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DialogTwoBtnBinding.inflate(inflater)
        assertSame(binding.okText, binding.root.findViewById(com.app.common.R.id.okText))
        assertEquals("确定", binding.okText.text.toString())
        assertEquals("取消", binding.cancelText.text.toString())
        assertEquals(5, binding.root.childCount)
    }
}
