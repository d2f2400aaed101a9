package app.async

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * 主线程的分发器
 */
abstract class MainDispatcher : MainCoroutineDispatcher(), Delay
