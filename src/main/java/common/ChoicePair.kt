package common

/** A pair of two choices: first and second. */
typealias ChoicePair<A, B> = Pair<A, B>
