/*
 * Stand-in for GrowingIO's @Instrumented marker (com.growingio.android.sdk.instrumentation),
 * which is not served. It only marks methods and has no effect.
 */
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
