// Stands in for Adjust's com.adjust.sdk.LogLevel (not served by any registry).
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
