package ext

import android.view.View

// Plain-call forms of the debounced click (the extension forms are in ClickExt.kt).

fun onDebouncedClick(view: View, block: (View) -> Unit) = view.click(block = block)
/**
 * This is identical to onDebouncedClick and uses the default 500 ms interval.
 */
fun onDebounceClick(view: View, block: (View) -> Unit) = view.click(block = block)
