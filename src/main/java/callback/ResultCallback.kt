package callback

/** A callback taking a P and answering an R. */
typealias ResultCallback<P, R> = (P) -> R
