/*
 * Reads phone entries of a single contact account type from the device's contacts provider and
 * lists them through ContactAdapter, with a banner ad above. getContacts is static and also gives
 * VisitedFrag its source list.
 */
package com.garrano.whoviewmyprofile.frag;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class ContactFrag extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact, container, false);

        NativeAdLayout nativeAdLayout = view.findViewById(R.id.facebook_banner);
        Ads.bannerLoad(getActivity(),nativeAdLayout);

        RecyclerView recyclerView=view.findViewById(R.id.contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // A failed read is printed and the list is left without an adapter, while the rest of the
        // view is still returned. One example is the SecurityException raised when contacts
        // permission is not granted.
        try {

            ContactAdapter adapter = new ContactAdapter(getContext(), getContacts(getActivity()));
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static ArrayList<ContactModel> getContacts(Context context) {
        ArrayList<ContactModel> contacts = new ArrayList<>();
        // Each row is one phone data entry, so a contact with two numbers under that account
        // yields two models with the same name. "display_name" and "data1" hold the name and the
        // number.
        Cursor cursor = context.getContentResolver().query (// WhatsApp allContact get
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,"account_type= ?", new String[] {"com.whatsapp"}, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("display_name"));
            String number = cursor.getString(cursor.getColumnIndex("data1"));
          ContactModel model=new ContactModel();
          model.setName(name);
          model.setNumber(number);
          contacts.add(model);
        }
        // The cursor is closed only after the loop finishes normally. Models are added in the
        // provider's default order, since no sort order is passed.
        cursor.close();
        return contacts;
    }

}
