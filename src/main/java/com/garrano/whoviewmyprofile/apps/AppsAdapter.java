/*
 * Shows a list of AppData entries as cells with a name and a logo image, and hands a tapped cell's
 * package value to Util.gotoPlayStore. The adapter keeps the caller's list rather than a copy.
 * Changes to that list appear only after its owner notifies the adapter.
 */
package com.garrano.whoviewmyprofile.apps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrano.whoviewmyprofile.R;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

    /**
     * Caller's list: its size is the item count, and row positions index it directly with no
     * offset.
     */
    private ArrayList<AppData> mData;
    private LayoutInflater mInflater;
    private Activity activity;

    public AppsAdapter(Activity activity, ArrayList<AppData> data) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.app_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the logo asynchronously, tied to the activity's lifecycle. The listener
        // captures this row's appData, and each bind replaces it, so a recycled holder never opens
        // the package of its previous row.
        final AppData appData = mData.get(position);
        holder.name.setText(appData.getName());
        Glide.with(activity).load(appData.getLogo()).into(holder.logo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.gotoPlayStore(activity, appData.getPakage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView logo;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.appname);
            logo = view.findViewById(R.id.logo);

        }
    }

}
