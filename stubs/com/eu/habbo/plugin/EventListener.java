// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.plugin;

/**
 * Marks a class whose @EventHandler methods receive the events the server fires.
 */
public interface EventListener
{
}
