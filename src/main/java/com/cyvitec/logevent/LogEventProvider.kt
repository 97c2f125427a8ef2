/*
 * Contract for receiving named events with optional string parameters from app code.
 */
package com.cyvitec.logevent

import android.content.Context
import androidx.annotation.Keep
import java.util.HashMap

@Keep
interface LogEventProvider {
    fun logEvent(context: Context, eventId: String, parameters: HashMap<String, String>? = null)
}
