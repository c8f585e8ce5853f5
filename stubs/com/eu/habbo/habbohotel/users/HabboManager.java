// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.users;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The online users, by name.
 */
public class HabboManager
{
    private final Map<String, Habbo> onlineHabbos = new LinkedHashMap<>();

    /**
     * Returns the online user with this name, or null.
     */
    public Habbo getHabbo(String username)
    {
        return this.onlineHabbos.get(username);
    }

    public void addHabbo(Habbo habbo)
    {
        this.onlineHabbos.put(habbo.getHabboInfo().getUsername(), habbo);
    }

    public void removeHabbo(Habbo habbo)
    {
        this.onlineHabbos.remove(habbo.getHabboInfo().getUsername());
    }

    public Collection<Habbo> getOnlineHabbos()
    {
        return this.onlineHabbos.values();
    }
}
