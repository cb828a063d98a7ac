/*
 * Inflates R.layout.fragment_profile for the profile tab and loads no data. attachToRoot is false
 * because the fragment manager adds the view to its container.
 */
package popok.popsport.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ko.spsdocv.kobasfld.R;

/**
 * The profile tab: its title.
 */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }
}
