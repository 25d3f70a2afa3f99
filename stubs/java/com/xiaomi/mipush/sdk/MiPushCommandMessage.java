// Stands in for Xiaomi MiPush's command result (not served): the code only passes it on.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}
