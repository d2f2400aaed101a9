package com.app.common.util

import java.util.ServiceLoader

/**
 * A service another module provides by key, e.g. the progress of a batch job.
 */
interface ProviderService {
    suspend fun invokeService(key: String): Any?
}

private val services: MutableMap<Class<*>, Any?> = HashMap()

/** The registered service implementations by interface; the Application puts them here. */
fun serviceCache(): MutableMap<Class<*>, Any?> = services

fun <T> serviceLoader(type: Class<T>): ServiceLoader<T> = ServiceLoader.load(type)

/**
 * The implementation of T: the registered one, else the first that ServiceLoader finds (then
 * kept), else null.
 */
inline fun <reified T> getServiceProvider(): T? {
    val cached = serviceCache()[T::class.java] as T?
    if (cached != null) return cached
    // ServiceLoader.load scans again on every miss. A type with no provider is never cached, so
    // each call for it scans anew.
    val iterator = serviceLoader(T::class.java).iterator()
    if (!iterator.hasNext()) return null
    return iterator.next().also { serviceCache()[T::class.java] = it }
}
