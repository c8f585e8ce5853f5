// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.items;

/**
 * A kind of furniture, which a user's items are copies of.
 */
public class Item
{
    private final int id;
    private final String name;

    public Item(int id, String name)
    {
        this.id   = id;
        this.name = name;
    }

    public int getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }
}
