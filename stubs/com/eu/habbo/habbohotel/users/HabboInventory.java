// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.users.inventory.ItemsComponent;

public class HabboInventory
{
    private final ItemsComponent itemsComponent = new ItemsComponent();

    public ItemsComponent getItemsComponent()
    {
        return this.itemsComponent;
    }
}
