/*
 * Sets up Flurry analytics at app startup through AndroidX Startup and sends named events to it.
 * create configures the agent only when the given Context implements LogEventInitialInterface and
 * supplies a non-null key. logEvent then reports each event to Flurry and echoes it to logcat.
 */
package com.cyvitec.logevent

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryPerformance

@Keep
class LogEventInitializer : Initializer<LogEventInitializer>, LogEventProvider {

    /**
     * Returns itself, so Startup caches this same instance. Any other context type, or a null key,
     * skips setup silently.
     */
    override fun create(context: Context): LogEventInitializer {
        (context as? LogEventInitialInterface)?.flurryKey?.let {
            initFlurry(context, it)
        }
        return this
    }

    /**
     * The empty list means no other initializers have to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = arrayListOf()

    private fun initFlurry(context: Context, flurryKey: String) {
        // Build failures are printed, not rethrown, so app startup continues.
        try {
            FlurryAgent.Builder().withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true).withLogLevel(Log.VERBOSE)
                .withPerformanceMetrics(FlurryPerformance.ALL).build(context.applicationContext, flurryKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun logEvent(context: Context, eventId: String, parameters: HashMap<String, String>?) {
        // Each event gets its own session, opened and closed around it.
        FlurryAgent.onStartSession(context)
        if (parameters == null) {
            FlurryAgent.logEvent(eventId)
        } else {
            FlurryAgent.logEvent(eventId, parameters)
        }
        FlurryAgent.onEndSession(context)
        // The local echo runs after the session ends. A null parameter map prints as "null"
        // through the string template.
        log(eventId, parameters)
    }

    private fun log(eventId: String, parameters: HashMap<String, String>?) {
        // Printed only when this tag is loggable at DEBUG.
        if (Log.isLoggable("DataAnalysisHelper", Log.DEBUG)) {
            Log.d("DataAnalysisHelper", "eventId = $eventId , parameters = $parameters")
        }
    }
}
