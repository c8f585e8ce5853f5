// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.gameclients;

import com.eu.habbo.habbohotel.users.Habbo;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's connection. What the server sends it waits in sent until the start prints it.
 */
public class GameClient
{
    private final Habbo habbo;
    public final List<String> sent = new ArrayList<>();

    public GameClient(Habbo habbo)
    {
        this.habbo = habbo;
    }

    public Habbo getHabbo()
    {
        return this.habbo;
    }
}
