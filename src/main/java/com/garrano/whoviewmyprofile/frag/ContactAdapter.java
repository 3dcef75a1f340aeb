/*
 * Lays out a contact list with native ad rows mixed in: rows 4, 9, 14 and so on are ad cells.
 * Every other row maps back to a list entry by subtracting the ads placed before it. getItemCount,
 * getItemViewType and getRealPosition must agree on that spacing, and all take it from
 * ADS_BETWEEN. Tapping a contact opens the detail activity with its name and number. A full-screen
 * ad requested in the constructor is shown on top when it has loaded.
 */
package com.garrano.whoviewmyprofile.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.garrano.whoviewmyprofile.Ads;
import com.garrano.whoviewmyprofile.ConactDetailActivity;
import com.garrano.whoviewmyprofile.ContactModel;
import com.garrano.whoviewmyprofile.R;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    ArrayList<ContactModel> result;

    private InterstitialAd fbfull;

    /**
     * View type for contact rows. Any other type, including the 2 returned for an empty list,
     * inflates the ad layout.
     */
    public static final int POST_TYPE = 0;
    public static final int GOOGLE_AD = 4;

    /**
     * Rows per ad group: four contacts, then one ad. This value drives the item count, the ad
     * positions and the index mapping together.
     */
    private final int ADS_BETWEEN = 5;

    ContactAdapter(Context context, ArrayList<ContactModel> arrayList) {
        result = arrayList;
        this.context = context;
        // Requested once per adapter. The click handler checks for null and for a finished load
        // before showing it.
        fbfull = Ads.loadFBFull(context);
    }

    /**
     * Removes one row per ad above the position. For example, row 7 gives 7 - 7/5 = 6, and row 10
     * gives 10 - 2 = 8, since ads sit at rows 4 and 9. The result is meaningful only for contact
     * rows.
     */
    private int getRealPosition(int position) {
        return position - (position / ADS_BETWEEN);
    }

    @Override
    public int getItemCount() {
        // 12 contacts give (12 + 12/5) / 5 = 2 ads, so there are 14 rows with ads at 4 and 9; five
        // give one ad at 4 and six rows. With fewer than five the count is the list size alone.
        if (result.size() > 0 && result.size() >= ADS_BETWEEN) {
            int totalAds = (result.size() + result.size() / ADS_BETWEEN) / ADS_BETWEEN;
            return result.size() + totalAds;
        } else {
            return result.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // (position + 1) % 5 == 0 marks rows 4, 9, 14 and so on as ads, so four contacts precede
        // each ad.
        if (position > 0 && ((position + 1) % ADS_BETWEEN) == 0) {
            return GOOGLE_AD;
        } else {
            if (result.size() > 0)
                return POST_TYPE;
            else
                return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == POST_TYPE) {
            return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.program_list, parent, false));
        } else {
            return new AdmobNativeHolder(LayoutInflater.from(context).inflate(R.layout.item_native, parent, false));
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == POST_TYPE) {
            ContactHolder viewHolder = (ContactHolder) holder;
            // Only contact rows reach here, so the index stays inside the list. With 12 contacts,
            // the last row, 13, maps to 13 - 2 = 11.
            final int realPosition = getRealPosition(position);
            final ContactModel contactModel = result.get(realPosition);
            viewHolder.userName.setText("" + contactModel.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ConactDetailActivity.class);
                    intent.putExtra("personName",contactModel.getName());
                    intent.putExtra("personNumber",contactModel.getNumber());
                    // NEW_TASK lets startActivity succeed when the stored context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The detail screen starts first and the interstitial is shown afterwards, so
                    // the ad appears above it.
                    if (fbfull != null && fbfull.isAdLoaded()) {
                        context.startActivity(intent);
                        fbfull.show();
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        } else if (getItemViewType(position) == GOOGLE_AD) {
            AdmobNativeHolder viewHolder = (AdmobNativeHolder) holder;
            NativeAdLayout facebook_native = viewHolder.facebook_native;
            // The cast requires the adapter's context to be an Activity. Each bind of an ad row
            // requests a new native ad into the recycled layout.
            Ads.nativeLoad((Activity) context, facebook_native);
        }
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {

        TextView userName;
        ImageView img;

        public ContactHolder(View itemView) {
            super(itemView);
            userName=itemView.findViewById(R.id.user_name);
            img=itemView.findViewById(R.id.user_image);
        }
    }

    public static class AdmobNativeHolder extends RecyclerView.ViewHolder {
        public NativeAdLayout facebook_native;
        public CardView cardView;
        public AdmobNativeHolder(View itemView) {
            super(itemView);
            this.facebook_native = itemView.findViewById(R.id.facebook_native);
            this.cardView = itemView.findViewById(R.id.cardviewad);
        }
    }

}
