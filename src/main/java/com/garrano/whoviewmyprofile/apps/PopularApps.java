/*
 * Builds a three-column grid from Util's third category list, using the shared fragment_apps
 * layout and AppsAdapter.
 */
package com.garrano.whoviewmyprofile.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrano.whoviewmyprofile.R;

public class PopularApps extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.applist);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setHasFixedSize(true);

        // With an empty list no adapter is set, so nothing is drawn and entries added afterwards
        // are never picked up by this view.
        if (Util.getInstance().getCategoryThree().size() > 0) {
            AppsAdapter adapter = new AppsAdapter(getActivity(), Util.getInstance().getCategoryThree());
            mRecyclerView.setAdapter(adapter);
        }
        return view;
    }

}
