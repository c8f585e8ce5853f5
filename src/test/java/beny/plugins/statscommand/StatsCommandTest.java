/*
 * Runs :stats through the server's line handler with one or two logged-in users and checks the
 * exact alert or whisper text. It covers the caller's own figures, another user's figures, an
 * unknown name, a disable that survives logging in again, and the tokens of a custom message text.
 */
package beny.plugins.statscommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StatsCommandTest extends ServerTest
{
    /**
     * Diamonds are currency type 5 (30) and respects are 12. The two items of base 11 named throne
     * give Thrones: 2, while Bob's single Throne item gives 1.
     */
    private static final String ALICE = "login 1 Alice 100 250 30 12 11:throne 11:throne 12:chair";
    private static final String BOB = "login 2 Bob 5 6 7 8 11:Throne";

    @Test
    void statsAlertsTheCallersOwnFigures()
    {
        assertEquals("[alert to Alice] Stats for Alice\n\nCredits: 100\nDuckets: 250\nDiamonds: 30\nThrones: 2\nRespects: 12\n", ServerTest.type(ALICE, "Alice: :stats"));
    }

    @Test
    void statsNameAlertsAnotherUsersFiguresOrWhispersNotFound()
    {
        assertEquals("[alert to Alice] Stats for Bob\n\nCredits: 5\nDuckets: 6\nDiamonds: 7\nThrones: 1\nRespects: 8\n", ServerTest.type(ALICE, BOB, "Alice: :stats Bob"));
        assertEquals("[whisper to Alice] nobody was not found\n", ServerTest.type("Alice: :stats nobody"));
    }

    @Test
    void disableHoldsAfterLoggingInAgainAndEnableUndoesIt()
    {
        // The word DISABLE works as disable does, so the subcommand is matched regardless of case.
        assertEquals("[whisper to Bob] Stats have now been disabled. Others cannot use the :stats command on you\n", ServerTest.type(ALICE, BOB, "Bob: :stats DISABLE"));
        // Logging out and in again builds a new Bob, so the refusal here comes from the stored
        // setting.
        assertEquals("[whisper to Alice] Bob has disabled :stats for their account\n", ServerTest.type("logout Bob", BOB, "Alice: :stats Bob"));

        assertEquals("[whisper to Bob] Stats are now enabled. Others can view your information using :stats\n", ServerTest.type("Bob: :stats enable"));
        assertTrue(ServerTest.type("Alice: :stats Bob").startsWith("[alert to Alice] Stats for Bob"));
    }

    @Test
    void messageTokensAreComputedFromTheUsersFiguresAndItems()
    {
        String output = ServerTest.type("text cmd_stats.message.stats D=%currency.5% X=%currency.x% I=%furni.12% N=%furni.THRONE% R=%stats.respectPointsReceived%", ALICE, "Alice: :stats");
        // Traced against Alice: currency.5 gives her 30 diamonds, the non-numeric currency.x gives
        // 0, furni.12 counts her one base-12 item, furni.THRONE matches both throne items despite
        // the case, and stats.respectPointsReceived reads 12.
        assertEquals("[alert to Alice] D=30 X=0 I=1 N=2 R=12\n", output);
    }
}
