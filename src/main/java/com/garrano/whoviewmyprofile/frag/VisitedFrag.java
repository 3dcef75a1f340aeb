/*
 * Shows twenty entries drawn at random from the contacts that ContactFrag.getContacts returns, in
 * the ad-mixed ContactAdapter list with a banner ad above. Each view creation draws a new random
 * set, so the list changes whenever the fragment's view is rebuilt.
 */
package com.garrano.whoviewmyprofile.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.garrano.whoviewmyprofile.Ads;
import com.garrano.whoviewmyprofile.ContactModel;
import com.garrano.whoviewmyprofile.R;

import java.util.ArrayList;
import java.util.Random;

public class VisitedFrag extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visited, container, false);

        NativeAdLayout nativeAdLayout = view.findViewById(R.id.facebook_banner);
        Ads.bannerLoad(getActivity(),nativeAdLayout);

        RecyclerView recyclerView = view.findViewById(R.id.contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Errors from reading contacts or building the adapter are printed, and the view is then
        // returned without any adapter.
        try {

            ContactAdapter adapter = new ContactAdapter(getContext(), visitedContact());
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // Builds a list of 20 contacts picked at random from the WhatsApp contacts
    private ArrayList<ContactModel> visitedContact() {
        ArrayList<ContactModel> contacts = ContactFrag.getContacts(getContext());
        ArrayList<ContactModel> visited = new ArrayList<>();

        // With no contacts, a toast is shown and an empty list reaches the adapter, which then has
        // zero rows. This branch also keeps randomNumber from ever receiving zero.
        if (contacts.isEmpty()) {

            Toast.makeText(getContext(), "Sorry We Couldn't find any WhatsApp Contact on Your Phone", Toast.LENGTH_SHORT).show();

        } else {
            // Each of the 20 picks is an independent index, so the same contact can appear more
            // than once. Three contacts still yield 20 rows, plus the four ad rows the adapter
            // adds.
            for (int i = 0; i < 20; i++) {
                ContactModel contactModel = new ContactModel();
                int randomNumber = randomNumber(contacts.size());
                contactModel.setName(contacts.get(randomNumber).getName());
                contactModel.setNumber(contacts.get(randomNumber).getNumber());
                visited.add(contactModel);
            }

        }
        return visited;
    }

    /**
     * Returns a value from 0 to i - 1 using a new Random on each call. i must be positive, because
     * nextInt throws for zero or less.
     */
    public static int randomNumber(int i) {
        return new Random().nextInt(i);
    }


}
