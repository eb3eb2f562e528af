/*
 * Shows a seven-column grid of emoji characters built from a string-array resource, and on a tap
 * places the chosen emoji as a movable, bordered view on the photo being edited. The adapter
 * converts every array entry to its character once, in its constructor, so getContext() must be
 * non-null when onCreateView builds it. A tap casts the host to EditPhotoActivity, checks its
 * viewCount limit, and then uses that activity's PhotoEditor to build, decorate and add the emoji
 * view.
 */
package photoeditor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;

import photoeditor.FrameGestureListener;
import photoeditor.HideFrameRunnable;
import photoeditor.MultiTouchListener;
import photoeditor.PhotoEditor;
import photoeditor.ViewType;

public class EmojiFragment extends Fragment {

    /**
     * Cast to EditPhotoActivity on every tap, so it must hold that activity before any grid item
     * is clicked.
     */
    public PhotoEditorHost host;
    public RecyclerView emojiRecyclerView;

    public EmojiFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_emoji, container, false);
        emojiRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerEmoji);
        // Each row holds seven cells, so position n lands in row n / 7 and column n % 7. For
        // example, position 9 goes to row 1, column 2.
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // The adapter reads the fragment's context in its constructor, so it is created here, once
        // the fragment is attached.
        emojiRecyclerView.setAdapter(new EmojiAdapter());
        return rootView;
    }
    public interface PhotoEditorHost {
    }

    public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

        /**
         * Holds one entry per resource item, in resource order, so adapter position n always shows
         * resource item n.
         */
        public ArrayList<String> emojis;

        public EmojiAdapter() {
            Context context = EmojiFragment.this.getContext();
            ArrayList<String> emojiList = new ArrayList<>();
            for (String emojiUnicode : context.getResources().getStringArray(R.array.photo_editor_emoji)) {
                String emoji = "";
                try {
                    // The first two characters are dropped and the rest is parsed as a base-16
                    // code point. For example, a value 1F600 after the prefix becomes code point
                    // 0x1F600, which toChars returns as two UTF-16 chars.
                    emoji = new String(Character.toChars(Integer.parseInt(emojiUnicode.substring(2), 16)));
                } catch (NumberFormatException e) {
                    // entries that are not hex code points stay empty
                }
                // Entries are added even when empty, so indices stay aligned with the resource
                // array and getItemCount equals its length.
                emojiList.add(emoji);
            }
            this.emojis = emojiList;
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiFragment.EmojiAdapter.EmojiViewHolder holder, int position) {
            holder.emojiText.setText(emojis.get(position));
        }

        @NonNull
        @Override
        public EmojiFragment.EmojiAdapter.EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is inflated with attachToRoot false because the RecyclerView attaches the
            // holder's view itself.
            return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {

            public TextView emojiText;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                emojiText = itemView.findViewById(R.id.txtEmoji);
                // One listener is set per holder, not per bind. It looks up the emoji at click
                // time, so a recycled holder acts on whatever it currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String emoji = EmojiAdapter.this.emojis.get(getLayoutPosition());
                        EditPhotoActivity activity = (EditPhotoActivity) host;
                        // Adding is allowed only while viewCount is below 6. Otherwise a toast
                        // is shown and nothing is added.
                        if (activity.viewCount < 6) {
                            PhotoEditor photoEditor = activity.photoEditor;
                            photoEditor.drawingView.setBrushDrawingMode(false);
                            ViewType viewType = ViewType.EMOJI;
                            // The same viewType is passed to addViewToParent below. The text,
                            // border and close-button views are looked up inside this layout.
                            View emojiView = photoEditor.getLayout(viewType);
                            TextView emojiTextView = (TextView) emojiView.findViewById(R.id.tvPhotoEditorText);
                            FrameLayout borderLayout = (FrameLayout) emojiView.findViewById(R.id.frmBorder);
                            ImageView closeButton = (ImageView) emojiView.findViewById(R.id.imgPhotoEditorClose);
                            // The close button and border are shown right away. HideFrameRunnable is posted on parentView
                            // with the same two views, to run 2500 ms later.
                            closeButton.setVisibility(View.VISIBLE);
                            borderLayout.setBackgroundResource(R.drawable.rounded_border_tv);
                            photoEditor.parentView.postDelayed(new HideFrameRunnable(photoEditor, closeButton, borderLayout), 2500L);
                            // The float overload of setTextSize uses scaled-pixel units.
                            emojiTextView.setTextSize(56.0F);
                            emojiTextView.setText(emoji);
                            MultiTouchListener touchListener = photoEditor.getMultiTouchListener();
                            // FrameGestureListener receives the same close button and border. It is attached to the
                            // listener before the listener is set on the view.
                            touchListener.onGestureControl = new FrameGestureListener(photoEditor, closeButton, borderLayout);
                            emojiView.setOnTouchListener(touchListener);
                            // Runs last, after the text, frame and touch handling are set, so the
                            // view is complete when it joins the parent.
                            photoEditor.addViewToParent(emojiView, viewType);
                        } else {
                            Toast.makeText(activity, R.string.max_sticker, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }
}
