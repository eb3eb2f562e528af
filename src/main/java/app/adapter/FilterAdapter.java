/*
 * Lists filter entries as thumbnails with labels and lets one be chosen; a tap turns the tapped
 * entry's type into a filter object and installs it on the movie activity's renderer. One field,
 * selectedPosition, is shared by binding and clicks: the bound row at that index gets a border and
 * a white label, and every other row gets no border and a dimmer label. A click reaches the
 * renderer through a chain of casts, so the listener must be a FilterFragmentListener whose
 * fragment's callback, when set, is a MovieActivity. After each tap the selection is updated and
 * the whole list is rebound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import filter.BaseFilter;
import filter.BasicFilter;
import filter.ClassicFilter;
import filter.ModeFilter;
import filter.SimpleFilter;
import filter.StandardFilter;

import fragment.FilterFragment;
import fragment.FilterFragmentListener;

import java.util.ArrayList;

import model.FilterItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.MovieActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view.RoundRectView;

import renderer.MovieRenderer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Holds the list passed to the constructor itself; rows are read from it by position both on
     * bind and on click.
     */
    public ArrayList<FilterItem> filters;
    public Context context;
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until the first tap.
     */
    public int selectedPosition = -1;
    /**
     * Typed as the empty FilterListener interface, but the click handler casts it to
     * FilterFragmentListener, so another implementation throws ClassCastException on the first
     * tap.
     */
    public FilterListener listener;

    public FilterAdapter(ArrayList<FilterItem> list, Context context, FilterListener listener) {
        this.filters = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FilterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FilterHolder filterHolder = (FilterHolder) viewHolder;
        // Both branches load the same image and label; they differ only in border width and label
        // colour.
        if (selectedPosition == position) {

            RequestBuilder<Drawable> request = Glide.with(context).load(filters.get(position).image);
            request.thumbnail(0.1f);
            request.into(filterHolder.image);
            // getDimension returns the border width in pixels already scaled for the screen
            // density.
            filterHolder.frame.setBorderWidth(context.getResources().getDimension(R.dimen.border_width));
            filterHolder.label.setText(filters.get(position).name);
            filterHolder.label.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            RequestBuilder<Drawable> request = Glide.with(context).load(filters.get(position).image);
            request.thumbnail(0.1f);
            request.into(filterHolder.image);
            // Zero width clears the border that a recycled holder may still carry from having
            // shown the selected row.
            filterHolder.frame.setBorderWidth(0.0f);
            filterHolder.label.setText(filters.get(position).name);
            filterHolder.label.setTextColor(context.getResources().getColor(R.color.un_selected_white));
        }


    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class FilterHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView label;
        public RoundRectView frame;

        public FilterHolder(View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.filterContainer);
            image = itemView.findViewById(R.id.filter_img);
            label = itemView.findViewById(R.id.filter_txt);


            // The listener is attached once per holder and reads getAdapterPosition at tap time,
            // so it follows the holder as it is rebound to other rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FilterItem item = filters.get(getAdapterPosition());
                    FilterFragmentListener fragmentListener = (FilterFragmentListener) listener;
                    FilterFragment fragment = fragmentListener.fragment;
                    FilterFragment.Callback callback = fragment.callback;
                    // Without a callback no filter reaches the renderer and a retry message is
                    // shown, yet the tapped row is still marked selected below.
                    if (callback != null) {
                        // Pick the filter for the item's type and hand it to the movie renderer
                        MovieRenderer renderer = ((MovieActivity) callback).renderer;
                        BaseFilter filter;
                        // The switch goes by the enum's ordinal, so it depends on the order of the
                        // constants in that enum: ordinal 0 and any ordinal above 9 fall to
                        // default and store a null filter.
                        switch (item.type.ordinal()) {
                            case 1:
                                filter = new BasicFilter();
                                break;
                            case 2:
                                filter = new SimpleFilter();
                                break;
                            case 3:
                                filter = new StandardFilter();
                                break;
                            case 4:
                                filter = new ClassicFilter();
                                break;
                            case 5:
                                filter = new ModeFilter(ModeFilter.Mode.A);
                                break;
                            case 6:
                                filter = new ModeFilter(ModeFilter.Mode.B);
                                break;
                            case 7:
                                filter = new ModeFilter(ModeFilter.Mode.C);
                                break;
                            case 8:
                                filter = new ModeFilter(ModeFilter.Mode.D);
                                break;
                            case 9:
                                filter = new ModeFilter(ModeFilter.Mode.E);
                                break;
                            default:
                                filter = null;
                                break;
                        }
                        // The assignment is made while holding renderer.filterLock, so it cannot
                        // happen in the middle of any other block synchronized on that lock.
                        synchronized (renderer.filterLock) {
                            renderer.filter = filter;
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), fragmentListener.fragment.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                    // notifyDataSetChanged rebinds every row, so the previous selection loses its
                    // border and the tapped row gains it.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Declares no methods; callers pass a FilterFragmentListener, which the click handler relies
     * on.
     */
    public interface FilterListener {
    }

}
