package app.input.factory

/**
 * Page a form is shown on; the code is the createType the form is opened with.
 */
enum class PageMode(val code: Int) {
    ADD_PAGE(1),
    /**
     * Shares code 2 with PAGE_SEARCH, so a lookup by code finds this entry first.
     */
    DETAIL_PAGE(2),
    EDIT_PAGE(3),

    /** The view-only page, which ChildTableEditActivity calls the search page (createType 2). */
    PAGE_SEARCH(2)
}
