/*
 * onCreateView makes an empty list and binds an adapter to that same list. It attaches both to the
 * RecyclerView, and only then calls loadFixtures with the feed URL from resources. The fetch runs
 * on AsyncTask's background thread. Back on the main thread, onPostExecute has
 * FixtureClient.parseFixtures add the parsed fixtures to the shared list, then tells the adapter
 * its data changed.
 */
package popok.popsport.news;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ko.spsdocv.kobasfld.R;

import popok.popsport.fixtures.list.Fixture;
import popok.popsport.fixtures.list.FixtureAdapter;
import popok.poulin.popitok.posuter.FixtureClient;

/**
 * Lists the fixtures feed. The feed is fetched in the background each time the view is made and
 * parsed into the adapter's list on the main thread.
 */
public class ScheduleFragment extends Fragment {

    private FixtureAdapter adapter;
    /**
     * Shared with the adapter, which reads this exact object. parseFixtures fills it in place and
     * its return value is ignored, so the field must not be reassigned after the adapter is made.
     */
    private ArrayList<Fixture> fixtures;

    private void loadFixtures(final String feedUrl) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return new FixtureClient().fetchPage(feedUrl);
            }

            @Override
            protected void onPostExecute(String page) {
                FixtureClient.parseFixtures(getActivity(), page, fixtures);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poplkssddrt, container, false);
        fixtures = new ArrayList<>();
        adapter = new FixtureAdapter(getActivity(), fixtures);
        RecyclerView recyclerView = view.findViewById(R.id.poplfkfkvmgjjgf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadFixtures(getString(R.string.fixtures_feed_url));
        return view;
    }
}
