/*
 * Runs Robolectric tests against KeyedApp, which supplies a Flurry key through
 * LogEventInitialInterface. One test turns on debug logging for the DataAnalysisHelper tag and
 * expects one message per logEvent call, in call order, with missing parameters shown as null. The
 * other expects Flurry to record events only after the initializer runs through AppInitializer.
 */
package com.cyvitec.logevent

import android.app.Application
import android.content.ContextWrapper
import android.util.Log
import androidx.startup.AppInitializer
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryEventRecordStatus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

class KeyedApp : Application(), LogEventInitialInterface {
    override val flurryKey = "TESTKEY"
}

@RunWith(RobolectricTestRunner::class)
@Config(application = KeyedApp::class)
class LogEventTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun logEventReachesRegisteredProviderAndDebugLog() {
        ShadowLog.setLoggable("DataAnalysisHelper", Log.DEBUG)
        app.logEvent("open", hashMapOf("a" to "1"))
        app.logEvent("close")
        assertEquals(
            listOf("eventId = open , parameters = {a=1}", "eventId = close , parameters = null"),
            ShadowLog.getLogsForTag("DataAnalysisHelper").map { it.msg })
    }

    @Test
    fun startupBuildsFlurryOnlyWithTheAppsKey() {
        // Given a ContextWrapper rather than the Application itself, create is expected to leave
        // Flurry unbuilt, so the next logEvent returns null.
        LogEventInitializer().create(ContextWrapper(app))
        assertNull(FlurryAgent.logEvent("e"))
        AppInitializer.getInstance(app).initializeComponent(LogEventInitializer::class.java)
        assertEquals(FlurryEventRecordStatus.kFlurryEventRecorded, FlurryAgent.logEvent("e"))
    }
}
