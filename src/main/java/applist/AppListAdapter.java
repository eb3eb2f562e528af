/*
 * Binds AppInfo rows to a RecyclerView: each row inflates item_applist, Glide loads the icon URL
 * into it, and a click opens the store URL with an ACTION_VIEW intent. The adapter reads the
 * caller's list itself rather than a copy, so changes to that list show only after a notify call.
 */
package applist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/**
 * Each row shows a promoted app's icon and name; a tap opens its store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    public final Context context;
    public final ArrayList<AppInfo> apps;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params come from it.
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applist, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final AppInfo app = apps.get(position);
        Glide.with(context).load(app.icon).into(holder.icon);
        holder.name.setText(app.name);
        // The listener is set again on every bind because holders are reused; it captures this
        // position's AppInfo, not the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is parsed as given; if no installed app can view it, startActivity
                // throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        /**
         * The two views are looked up once per holder, so binding needs no findViewById.
         */
        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivAppIcon);
            name = view.findViewById(R.id.tvAppName);
        }
    }
}
