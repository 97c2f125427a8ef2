/*
 * Forwards Context.logEvent calls to a LogEventProvider found lazily through ServiceLoader; when
 * no provider is found, events are dropped.
 */
@file:JvmName("LogEventProviderKt")

package com.cyvitec.logevent

import android.content.Context
import androidx.annotation.Keep
import java.util.HashMap
import java.util.ServiceLoader

// First provider registered through ServiceLoader, or null if none could be loaded
private val logEventProvider: LogEventProvider? by lazy {
    try {
        val providers = ServiceLoader.load(
            LogEventProvider::class.java,
            LogEventProvider::class.java.classLoader
        ).iterator()

        if (providers.hasNext()) providers.next() else null
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

@Keep
fun Context.logEvent(eventId: String, parameters: HashMap<String, String>? = null) {
    // Sends the application context, not the receiver itself.
    logEventProvider?.logEvent(applicationContext, eventId, parameters)
}
