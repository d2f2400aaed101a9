package dokit

/**
 * The last place a floating view stood, kept by key while the view is away.
 */
class LastPosInfo
