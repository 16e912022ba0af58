/*
 * Empty event type; HomeFragment reloads its home data whenever one arrives through EventBus.
 */
package com.drabera.japan.home;

public class HomeEvent {
}
