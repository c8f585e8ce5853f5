// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.plugin.events.emulator;

/**
 * Fired once the server is ready.
 */
public class EmulatorLoadedEvent
{
}
