/*
 * Feeds FixtureClient.parseFixtures three inputs: no text, a feed whose fixtures object is empty,
 * and the feed file with "round" removed from fixture "102". The expected counts are 0, 0 and 1.
 * Parsing stops at the entry missing a key but keeps "101", parsed before it. A null Context is
 * passed throughout, so these paths are expected not to use one.
 */
package popok.poulin.popitok.posuter;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import popok.popsport.fixtures.list.Fixture;

@RunWith(RobolectricTestRunner.class)
public class FixtureClientTest {

    @Test
    public void parsingStopsAtNoTextNoFixturesOrAMissingKeyKeepingWhatCameBefore() throws Exception {
        assertEquals(0, FixtureClient.parseFixtures(null, null, new ArrayList()).size());
        assertEquals(0, FixtureClient.parseFixtures(null, "{\"body\":{\"api\":{\"fixtures\":{}}}}", new ArrayList()).size());

        JSONObject feed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/feed/fixtures.json")), "UTF-8"));
        feed.getJSONObject("body").getJSONObject("api").getJSONObject("fixtures").getJSONObject("102").remove("round");
        ArrayList parsed = FixtureClient.parseFixtures(null, feed.toString(), new ArrayList());
        assertEquals(1, parsed.size());
        assertEquals("101", ((Fixture) parsed.get(0)).getFixtureId());
    }
}
