// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.users.inventory;

import com.eu.habbo.habbohotel.users.HabboItem;

import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntObjectHashMap;

/**
 * A user's items, by item id.
 */
public class ItemsComponent
{
    private final TIntObjectMap<HabboItem> items = new TIntObjectHashMap<>();

    public TIntObjectMap<HabboItem> getItems()
    {
        return this.items;
    }
}
