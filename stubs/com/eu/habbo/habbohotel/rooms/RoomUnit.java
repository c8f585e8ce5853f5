// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.rooms;

/**
 * A user's presence in a room.
 */
public class RoomUnit
{
    private final Room room;

    public RoomUnit(Room room)
    {
        this.room = room;
    }

    public Room getRoom()
    {
        return this.room;
    }
}
