// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.plugin;

import com.eu.habbo.habbohotel.users.Habbo;

/**
 * The class a plug-in's plugin.json names as "main".
 */
public abstract class HabboPlugin
{
    public abstract void onEnable() throws Exception;

    public abstract void onDisable() throws Exception;

    public abstract boolean hasPermission(Habbo habbo, String permission);
}
