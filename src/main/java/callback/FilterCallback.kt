package callback

/**
 * Implemented by a screen that hosts filtered lists and shows the filter its child list chose.
 */
interface FilterCallback {
    /**
     * type is the filter the child list chose, for the host to show.
     */
    fun onFilter(type: String)
}
