/*
 * Stand-in for Meiqia's dispatch rule (com.meiqia.core.MQScheduleRule), which is not served.
 * The app only asks to redirect to the enterprise when the chosen group is busy.
 */
package com.meiqia.core;

public enum MQScheduleRule {
    REDIRECT_ENTERPRISE
}
