package ext

import android.view.View

/**
 * Click listener that lets one click through per interval (wall clock; a negative gap, after the
 * clock was set back, lets the click through, as ui.click.DebouncedClickListener does).
 */
private class DebouncedViewClick(private val intervalMillis: Long, private val block: (View) -> Unit) : View.OnClickListener {
    /**
     * Starting at 0 makes the first click pass, since the current time is far past 0.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // With 500 ms, taps at 1000 and 1300 let only the first through, and a tap at 1500 passes.
        // If the clock falls back to 900, the gap of -100 passes too.
        if (now - lastClickTime >= intervalMillis || now - lastClickTime < 0) {
            // Only a passed click resets the time, so taps every 300 ms from 0 pass at 0 and 600
            // and drop 300 and 900.
            lastClickTime = now
            block(v)
        }
    }
}

/** Sets a click listener that ignores a second click within intervalMillis (500 ms by default). */
fun View.click(intervalMillis: Long = 500, block: (View) -> Unit) = setOnClickListener(DebouncedViewClick(intervalMillis, block))

/**
 * Every alias below uses the 500 ms default and replaces any click listener set before.
 */
fun View.onClick(block: (View) -> Unit) = click(block = block)
fun View.onSingleClick(block: (View) -> Unit) = click(block = block)
fun View.singleClick(block: (View) -> Unit) = click(block = block)
fun View.clickWithDelay(func: (View) -> Unit) = click(block = func)
fun View.throttleClick(block: (View) -> Unit) = click(block = block)
fun View.clickWithTrigger(block: (View) -> Unit) = click(block = block)
fun View.clickWithDebounce(block: (View) -> Unit) = click(block = block)
fun View.onDebounceClick(block: (View) -> Unit) = click(block = block)
fun View.onDebouncedClick(block: (View) -> Unit) = click(block = block)
fun View.setDebounceClick(block: (View) -> Unit) = click(block = block)
fun View.setDebouncedClick(block: (View) -> Unit) = click(block = block)
fun View.setOnClick(block: (View) -> Unit) = click(block = block)
fun View.clicks(block: (View) -> Unit) = click(block = block)
fun View.setOnSingleClick(block: (View) -> Unit) = click(block = block)
fun View.clickDebounced(block: (View) -> Unit) = click(block = block)
fun View.onClickWithDelay(block: (View) -> Unit) = click(block = block)
fun View.setOnDebounceClickListener(block: (View) -> Unit) = click(block = block)
fun View.setOnDebouncedClickListener(block: (View) -> Unit) = click(block = block)
fun View.setOnSingleClickListener(block: (View) -> Unit) = click(block = block)
