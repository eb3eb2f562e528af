/*
 * onCreateView builds a five-column RecyclerView in code, with no layout file and no view id, and
 * its adapter shows STICKERS in order. Each cell's click listener looks up its sticker by the
 * holder's current adapter position and passes it to addSticker. addSticker needs host to be an
 * EditPhotoActivity, and it checks that activity's viewCount, which counts every added view, not
 * only stickers.
 */
package stickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;

/**
 * The Sticker page: a grid of stickers; a tap adds one to the photo, at most six views as for emoji.
 */
public class StickerFragment extends Fragment {

    /** The screen the stickers go to (EditPhotoActivity). */
    public interface StickerListener {
    }

    public static final int[] STICKERS = {R.drawable.editor_sticker_sun, R.drawable.editor_sticker_ball,
            R.drawable.editor_sticker_flag, R.drawable.editor_sticker_box, R.drawable.editor_sticker_bars};
    public StickerListener host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 5));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Cells fill their column and are 64 dp high. At a density of 2.0 that is 128 px.
                image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (64 * parent.getResources().getDisplayMetrics().density)));
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(image) {
                };
                // The position is read when the click happens, because holders are recycled to
                // other positions after they are created.
                image.setOnClickListener(v -> addSticker(STICKERS[holder.getAdapterPosition()]));
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(STICKERS[position]);
            }

            @Override
            public int getItemCount() {
                return STICKERS.length;
            }
        });
        return recyclerView;
    }

    public void addSticker(int drawableRes) {
        EditPhotoActivity activity = (EditPhotoActivity) host;
        // The limit covers texts, emoji and stickers together. With six views already on the
        // photo, nothing is added.
        if (activity.viewCount < 6) {
            activity.photoEditor.addImage(drawableRes);
        } else {
            // When the limit is reached, the max_sticker message is shown instead.
            Toast.makeText(activity, R.string.max_sticker, Toast.LENGTH_SHORT).show();
        }
    }
}
