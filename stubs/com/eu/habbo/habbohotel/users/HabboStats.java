// Stand-in for the hotel server, which no registry serves: only what the plug-in calls.
package com.eu.habbo.habbohotel.users;

/**
 * A user's counters.
 */
public class HabboStats
{
    public int achievementScore;
    public int citizenshipLevel;
    public int respectPointsReceived;
    public int respectPointsGiven;
    public int respectPointsToGive;
    public int petRespectPointsToGive;
    public int loginStreak;
    public int hofPoints;
    public int helpersLevel;
    public int roomEnterTimestamp;
    public int lastChat;
    public int lastUsersSearched;
    public int nuxStep;
    public int mutedCount;
    public int forumPostsCount;
}
