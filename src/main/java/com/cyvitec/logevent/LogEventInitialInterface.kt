/*
 * Defines an interface whose implementers must expose one read-only string property.
 */
package com.cyvitec.logevent

interface LogEventInitialInterface {
    /**
     * Implementers may supply it as a stored value or computed getter.
     */
    val flurryKey: String
}
