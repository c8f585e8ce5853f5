// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.habbohotel.gameclients.GameClient;

/**
 * A chat command, run by a line ":key word word" for any of its keys.
 */
public abstract class Command
{
    public final String permission;
    public final String[] keys;

    public Command(String permission, String[] keys)
    {
        this.permission = permission;
        this.keys       = keys;
    }

    public abstract boolean handle(GameClient gameClient, String[] params) throws Exception;
}
