/*
 * Inflates R.layout.fragment_standings for the standings tab and loads nothing into it. Passing
 * false for attachToRoot leaves adding the view to the fragment manager.
 */
package popok.popsport.ui.fragments.news.tables;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ko.spsdocv.kobasfld.R;

/**
 * The standings tab: its title.
 */
public class StandingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_standings, container, false);
    }
}
