// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomUnit;

/**
 * An online user, standing in a room.
 */
public class Habbo
{
    private final HabboInfo habboInfo;
    private final HabboStats habboStats;
    private final RoomUnit roomUnit;
    private final HabboInventory inventory = new HabboInventory();
    private final GameClient client = new GameClient(this);

    public Habbo(HabboInfo habboInfo, HabboStats habboStats, Room room)
    {
        this.habboInfo  = habboInfo;
        this.habboStats = habboStats;
        this.roomUnit   = new RoomUnit(room);
    }

    public HabboInfo getHabboInfo()
    {
        return this.habboInfo;
    }

    public HabboStats getHabboStats()
    {
        return this.habboStats;
    }

    public RoomUnit getRoomUnit()
    {
        return this.roomUnit;
    }

    public HabboInventory getInventory()
    {
        return this.inventory;
    }

    public GameClient getClient()
    {
        return this.client;
    }

    /**
     * Queues a text line in the client's sent list, where the real server sends a packet to the
     * client.
     */
    public void whisper(String message)
    {
        this.client.sent.add("[whisper to " + this.habboInfo.getUsername() + "] " + message);
    }

    public void alert(String message)
    {
        this.client.sent.add("[alert to " + this.habboInfo.getUsername() + "] " + message);
    }
}
