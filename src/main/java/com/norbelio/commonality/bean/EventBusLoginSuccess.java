/*
 * Empty class with no fields or methods, so instances hold no data.
 */
package com.norbelio.commonality.bean;

public class EventBusLoginSuccess {
}
