// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.plugin.events.emulator;

/**
 * Fired when the hotel's settings and texts have been changed.
 */
public class EmulatorConfigUpdatedEvent
{
}
