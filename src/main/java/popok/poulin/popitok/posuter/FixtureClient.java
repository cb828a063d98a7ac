/*
 * Downloads text over HTTP GET and turns a JSON reply into Fixture objects. fetchPage opens the
 * connection and hands the body stream to readStream, which joins its lines. The resulting string,
 * or null on any failure, can then be passed to parseFixtures, which walks body.api.fixtures and
 * appends one Fixture per entry to the caller's list.
 */
package popok.poulin.popitok.posuter;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import popok.popsport.fixtures.list.Fixture;

public class FixtureClient {
  private static final String TAG = "a";

  /**
   * Reads to end of stream and appends a newline after every line, so a body "a\nb" comes back as
   * "a\nb\n". On a read error the lines read so far are returned, and the stream is closed in
   * every case.
   */
  private String readStream(InputStream is) {
    StringBuilder sb = new StringBuilder();
    BufferedReader r = new BufferedReader(new InputStreamReader(is));
    try {
      for (String line = r.readLine(); line != null; line = r.readLine()) {
        sb.append(line).append("\n");
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return sb.toString();
  }

  /**
   * Appends to the given output list and returns that same list, so callers can collect several
   * replies in one list. A null json only logs. A JSONException, such as a missing field in any
   * entry, stops the loop, and entries already added stay in the list.
   */
  public static ArrayList parseFixtures(Context context, String json, ArrayList output) {
    if (json != null) {
      try {
        JSONArray fixturesArray;
        JSONObject rootObject = new JSONObject(json);
        JSONObject bodyObject = rootObject.getJSONObject("body");
        JSONObject apiObject = bodyObject.getJSONObject("api");
        JSONObject fixtures = apiObject.getJSONObject("fixtures");
        fixturesArray = fixtures.names();
        // names() is null for an empty fixtures object
        for (int i = 0; fixturesArray != null && i < fixturesArray.length(); i++) {
          // The keys are used only to look up entries; each Fixture takes its id from the
          // fixture_id field inside the entry.
          JSONObject fixtureObj = fixtures.getJSONObject(fixturesArray.getString(i));
          String secondHalfStart = fixtureObj.getString("secondHalfStart");
          String firstHalfStart = fixtureObj.getString("firstHalfStart");
          String fixture_id = fixtureObj.getString("fixture_id");
          String final_score = fixtureObj.getString("final_score");
          String penalty = fixtureObj.getString("penalty");
          String homeTeam = fixtureObj.getString("homeTeam");
          String awayTeam = fixtureObj.getString("awayTeam");
          String halftime_score = fixtureObj.getString("halftime_score");
          String event_timestamp = fixtureObj.getString("event_timestamp");
          // Read only to require the field; throws when it is missing
          fixtureObj.getString("league_id");
          String status = fixtureObj.getString("status");
          String goalsHomeTeam = fixtureObj.getString("goalsHomeTeam");
          fixtureObj.getString("elapsed");
          String goalsAwayTeam = fixtureObj.getString("goalsAwayTeam");
          String round = fixtureObj.getString("round");
          String awayTeamId = fixtureObj.getString("awayTeam_id");
          String homeTeamId = fixtureObj.getString("homeTeam_id");
          // The argument order differs from the order the fields are read above, so any change to
          // the Fixture constructor must be matched here field by field.
          Fixture f = new Fixture(
              fixture_id,
              event_timestamp,
              homeTeamId,
              awayTeamId,
              homeTeam,
              awayTeam,
              final_score,
              status,
              firstHalfStart,
              secondHalfStart,
              penalty,
              round,
              goalsHomeTeam,
              goalsAwayTeam,
              halftime_score
          );
          output.add(f);
        }
      } catch (JSONException e) {
        Log.e(TAG, "ERROR: - JSON pars error: " + e.getMessage());
      }
    } else {
      Log.e(TAG, "ERROR: - JSON not from server");
    }
    return output;
  }

  /**
   * Returns the whole body as text, or null when the URL is malformed or the connection or read
   * fails. getInputStream throws for HTTP error statuses, so an error reply also yields null.
   */
  public String fetchPage(String pageUrl) {
    String fetchedText = null;
    try {
      URL url = new URL(pageUrl);
      HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
      urlConnection.setRequestMethod("GET");
      InputStream in = new BufferedInputStream(urlConnection.getInputStream());
      fetchedText = readStream(in);
      urlConnection.getResponseMessage();
    } catch (MalformedURLException exec) {
      Log.e(TAG, "MalformedURLException - " + exec.getMessage());
    } catch (ProtocolException exec) {
      Log.e(TAG, "ProtocolException - " + exec.getMessage());
    } catch (IOException exec) {
      Log.e(TAG, "IOException - " + exec.getMessage());
    } catch (Exception e) {
      Log.e(TAG, "Exception - " + e.getMessage());
    }
    return fetchedText;
  }
}
