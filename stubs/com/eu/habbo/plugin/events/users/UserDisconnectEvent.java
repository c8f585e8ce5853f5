// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

/**
 * Fired when a user goes offline.
 */
public class UserDisconnectEvent
{
    public final Habbo habbo;

    public UserDisconnectEvent(Habbo habbo)
    {
        this.habbo = habbo;
    }
}
