/*
 * Inflates R.layout.fragment_teams for the teams tab, with no data or listeners. attachToRoot is
 * false because the fragment manager inserts the returned view into its container.
 */
package popok.popsport.ui.fragments.news.tables;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ko.spsdocv.kobasfld.R;

/**
 * The teams tab: its title.
 */
public class TeamsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teams, container, false);
    }
}
