/*
 * Builds a list of twenty visitor rows whose names are drawn at random from the device contacts,
 * with each row hiding either the name or the visit time until the user unlocks it. onCreateView
 * loads the interstitial and banner ads, builds the list through getTopVisitorContact and binds it
 * to VisitorAdapter. VisitorAdapter's getView marks each ContactModel with a name lock or a time
 * lock when its row is first inflated. The item click listener reads those flags and charges for
 * an unlock either by showing the loaded interstitial or by spending 100 stored coins. The adapter
 * and the click handlers share one visitor list, so the flags set by one are the ones the other
 * reads.
 */
package com.garrano.whoviewmyprofile.frag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.garrano.whoviewmyprofile.Ads;
import com.garrano.whoviewmyprofile.ContactModel;
import com.garrano.whoviewmyprofile.ShareActivity;
import com.garrano.whoviewmyprofile.R;
import com.garrano.whoviewmyprofile.SharedPref;

import java.util.ArrayList;
import java.util.Random;

public class VisitorFrag extends Fragment {

    /**
     * Set on each onCreateView and may be null or not yet loaded, so every use checks both before
     * touching it.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPref.init(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_visitor, container, false);
        SharedPref.init(getActivity());

        interstitialAd = Ads.loadFBFull(getActivity());
        ListView lv = view.findViewById(R.id.visitor_contact);

        Ads.bannerLoad(getActivity(), view.findViewById(R.id.facebook_banner));

        // The same list instance goes to the adapter and to the click listener, so locks set in
        // getView are the ones the listener later reads and clears.
        final ArrayList<ContactModel> visitor = getTopVisitorContact();
        VisitorAdapter adapter = new VisitorAdapter(getContext(), visitor);

        // With an empty list getViewTypeCount returns zero, which ListView's setAdapter rejects by
        // throwing; the catch leaves the list without an adapter.
        try {
            lv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // Views are taken from the tapped row and captured for the dialog callbacks, which
                // update them in place rather than through the adapter.
                final TextView tv_name = view.findViewById(R.id.visitor_name);
                final TextView tv_hour = view.findViewById(R.id.visit_hour);


                // There are three paths: a loaded interstitial offers a choice between watching it
                // and paying coins; otherwise enough coins lead straight to a confirm dialog;
                // otherwise the user is sent to ShareActivity. After an unlock isPrivates is
                // false, so later taps on that row do nothing.
                if (visitor.get(position).isPrivates()) {

                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        new MaterialAlertDialogBuilder(getActivity()).setTitle("Confirmation").setMessage("Either Watch Video or Use Coins for can see hidden detail of contacts those are visit you recently.")
                                .setPositiveButton("Watch Video", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        Toast.makeText(getActivity(), "User Unlocked", Toast.LENGTH_SHORT).show();
                                        // Each row carries only one lock, so the else-if reveals
                                        // that one: either the name, or a random visit time from 0
                                        // to 23 hours.
                                        if (visitor.get(position).isNameLock()) {
                                            tv_name.setText("" + visitor.get(position).getName());
                                            tv_name.setTextColor(Color.BLACK);
                                            visitor.get(position).setNameLock(false);

                                        } else if (visitor.get(position).isTimeLock()) {
                                            tv_hour.setText(randomNumber(24) + "\nhours ago");
                                            visitor.get(position).setTimeLock(false);
                                        }
                                        // The row is unlocked here, before showAds displays the
                                        // interstitial.
                                        visitor.get(position).setPrivates(false);
                                        showAds();
                                    }
                                })
                                .setNegativeButton("Use Coins", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The balance is checked again here, since the Use Coins
                                        // button is offered whatever the balance is.
                                        if (readyPurchase()) {
                                            new AlertDialog.Builder(getActivity()).setTitle("Confirmation").setMessage("If You Click on Agree option, than You can see hidden detail of contacts those are visit you recently.")
                                                    .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            dialogInterface.dismiss();
                                                            if (visitor.get(position).isNameLock()) {
                                                                tv_name.setText("" + visitor.get(position).getName());
                                                                tv_name.setTextColor(Color.BLACK);
                                                                visitor.get(position).setNameLock(false);

                                                            } else if (visitor.get(position).isTimeLock()) {
                                                                tv_hour.setText(randomNumber(24) + "\nhours ago");
                                                                visitor.get(position).setTimeLock(false);
                                                            }
                                                            // Deducts 100 from the stored balance, which reads
                                                            // as 30 when nothing is stored; for example 130
                                                            // becomes 30. readyPurchase has already required at
                                                            // least 100.
                                                            SharedPref.write(SharedPref.COINS, SharedPref.read(SharedPref.COINS, 30) - 100);
                                                            visitor.get(position).setPrivates(false);

                                                            showAds();
                                                        }
                                                    })
                                                    .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            dialogInterface.dismiss();
                                                            showAds();
                                                        }
                                                    }).show();
                                        } else {
                                            Toast.makeText(getContext(), "You doesn't have minimum coins, Please Earn Some Coins and Try Again.", Toast.LENGTH_SHORT).show();
                                            startActivity(new Intent(getContext(), ShareActivity.class));
                                        }
                                    }
                                }).create().show();

                    } else if (readyPurchase()) {
                        new MaterialAlertDialogBuilder(getActivity()).setTitle("Confirmation").setMessage("If You Click on Agree option, than You can see hidden detail of contacts those are visit you recently.")
                                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        if (visitor.get(position).isNameLock()) {
                                            tv_name.setText("" + visitor.get(position).getName());
                                            tv_name.setTextColor(Color.BLACK);
                                            visitor.get(position).setNameLock(false);

                                        } else if (visitor.get(position).isTimeLock()) {
                                            tv_hour.setText(randomNumber(24) + "\nhours ago");
                                            visitor.get(position).setTimeLock(false);
                                        }
                                        // This is the same charge as the coin path inside the
                                        // choice dialog: 100 coins for each unlocked row.
                                        SharedPref.write(SharedPref.COINS, SharedPref.read(SharedPref.COINS, 30) - 100);
                                        visitor.get(position).setPrivates(false);
                                        showAds();
                                    }
                                })
                                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        showAds();
                                    }
                                }).create().show();
                    } else {
                        Toast.makeText(getContext(), "You doesn't have minimum coins, Please Earn some coins and try again.", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), ShareActivity.class));
                    }
                }
            }
        });

        return view;
    }

    /**
     * An unset balance reads as 30, below the 100 cost, so coin unlocks fail until the stored
     * value reaches 100.
     */
    private boolean readyPurchase() {

        int coins = SharedPref.read(SharedPref.COINS, 30);
        return coins >= 100;

    }

    /**
     * Shows the interstitial only when it has loaded; otherwise the unlock or decline finishes
     * with no ad.
     */
    private void showAds() {

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Returns exactly twenty models, or none when no contacts are found. Each model starts private
     * with no lock set, and the adapter assigns the locks later.
     */
    private ArrayList<ContactModel> getTopVisitorContact() {

        ArrayList<ContactModel> list = new ArrayList<>();

        // Without contacts permission or a cursor, getContacts throws; that counts as no contacts.
        ArrayList<ContactModel> contacts = new ArrayList<>();
        try {
            contacts = ContactFrag.getContacts(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (contacts.isEmpty()) {
            Toast.makeText(getContext(), "Sorry, We Couldn't find any WhatsApp Contact on Your Phone", Toast.LENGTH_SHORT).show();
        } else {
            // Names are picked with replacement, so one contact can fill several rows. The empty
            // check above means randomNumber never gets a zero bound here.
            for (int i = 0; i < 20; i++) {
                ContactModel model = new ContactModel();
                model.setName(contacts.get(randomNumber(contacts.size())).getName());
                model.setPrivates(true);
                list.add(model);
            }
        }

        return list;
    }

    /**
     * Returns a value from 0 to max - 1. Random.nextInt throws for a bound of zero or less, and
     * the callers pass 24, 10 or a nonempty list size.
     */
    private int randomNumber(int max) {

        Random r = new Random();
        return r.nextInt(max);
    }

    /**
     * Adapter over the shared visitor list. The lock flags it sets on each ContactModel decide
     * what the click listener reveals.
     */
    private class VisitorAdapter extends BaseAdapter {

        ArrayList<ContactModel> result;
        Context context;
        LayoutInflater inflater;

        VisitorAdapter(Context c, ArrayList<ContactModel> results) {
            this.result = results;
            this.context = c;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Every position is its own view type, so ListView only hands back a recycled view that
         * was built for the same row, and the styling from first inflation stays with that row.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            Holder holder = null;
            // Locks and styling are set only when a row is first inflated, and a view handed back
            // for reuse keeps what it was given then.
            if (v == null) {
                holder = new Holder();
                v = inflater.inflate(R.layout.item_visitors, null);
                holder.visitorItem = v.findViewById(R.id.visitor_item);
                holder.img = v.findViewById(R.id.image_visitor);
                holder.tv_name = v.findViewById(R.id.visitor_name);
                holder.tv_hour = v.findViewById(R.id.visit_hour);

                // every fourth row hides the visit time, the other rows hide the name
                switch (position) {
                    // For example, position 7 gives 7 % 4 = 3 and hides the time, while position 8
                    // hides the name. The cases stop at 19, matching the twenty-row list.
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14:
                    case 16:
                    case 17:
                    case 18: {
                        // Name-locked rows leave the name text unset and show a random visit time
                        // of 0 to 9 hours; an unlock later fills in the name.
                        result.get(position).setNameLock(true);
                        holder.tv_name.setTextColor(Color.parseColor("#FF187C22"));
                        holder.tv_hour.setText(randomNumber(10) + "\nhours ago");
                        break;
                    }
                    case 3:
                    case 7:
                    case 11:
                    case 15:
                    case 19: {
                        // Time-locked rows show the name but leave the hour text unset until an
                        // unlock writes a random value of 0 to 23 hours.
                        result.get(position).setTimeLock(true);
                        holder.tv_name.setText(result.get(position).getName());
                        holder.tv_hour.setTextColor(Color.parseColor("#FF187C22"));
                        break;
                    }
                }
            } else {
                holder = (Holder) v.getTag();
                v.setTag(holder);
            }

            return v;
        }

        /**
         * Holds a row's views, looked up once when the row is inflated.
         */
        class Holder {
            TextView tv_name, tv_hour;
            ImageView img;
            CardView visitorItem;
        }
    }
}
