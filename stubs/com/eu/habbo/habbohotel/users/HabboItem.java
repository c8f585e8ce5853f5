// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.items.Item;

/**
 * One item a user owns.
 */
public class HabboItem
{
    private final Item baseItem;

    public HabboItem(Item baseItem)
    {
        this.baseItem = baseItem;
    }

    public Item getBaseItem()
    {
        return this.baseItem;
    }
}
