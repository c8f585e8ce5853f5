// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.permissions;

/**
 * The stand-in has no ranks, so it keeps nothing from the permissions table to reload.
 */
public class PermissionsManager
{
    public void reload()
    {
    }
}
