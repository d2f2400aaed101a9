package telecom

/** A call TelecomHelper keeps track of, by its id. */
class TelecomCall(val callId: String)
