/*
 * Offers a fixed list of font files from the app's assets, draws each row in its own typeface and
 * applies the tapped font to the photo editor's text view. The list is built once in the
 * constructor, and each name becomes a path under "font/" both when a row is bound and when it is
 * clicked. A single selectedPosition decides which row gets the checked background colour. A tap
 * reaches the editor through casts: the listener must be a TextEditFragment whose editListener is
 * an EditPhotoActivity, and that activity's textStyle chooses the style the new typeface is
 * applied with.
 */
package app.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view.RoundFrameLayout;

import photoeditor.ui.TextEditFragment;

public class FontAdapter extends RecyclerView.Adapter {

    /**
     * Asset file names relative to the "font/" folder; list positions are row positions, so
     * reordering this list changes which font each row shows and applies.
     */
    public List<String> fontNames;
    public Context context;
    public FontListener listener;
    /**
     * Starts at -1, so no row is highlighted until the first tap.
     */
    public int selectedPosition = -1;

    /**
     * The context inflates rows, reads colours and opens assets; the listener is used only on
     * click.
     */
    public FontAdapter(Context context, FontListener listener) {
        fontNames = new ArrayList<>();
        fontNames.add("Auther Typeface.otf");
        fontNames.add("BalihoScript.otf");
        fontNames.add("BloomingElegant1.otf");
        fontNames.add("Butcherandblock.otf");
        fontNames.add("Cucho.otf");
        fontNames.add("EnyoSerif-Medium.otf");
        fontNames.add("Fairy Tales.otf");
        fontNames.add("Fester Bold.otf");
        fontNames.add("Fetridge.otf");
        fontNames.add("Fort Foundry - Rift-Regular.otf");
        fontNames.add("Gotham-Medium.otf");
        fontNames.add("Helena.otf");
        fontNames.add("Kermel-regular.ttf");
        fontNames.add("Latinotype - Queulat Uni.otf");
        fontNames.add("LesFruits.ttf");
        fontNames.add("Mijas-Ultra.otf");
        fontNames.add("Nabila.ttf");
        fontNames.add("Outfitter Script.otf");
        fontNames.add("QX_LatypeCondensed.ttf");
        fontNames.add("Sanelma.otf");
        fontNames.add("SanFranciscoDisplay-Medium.otf");
        fontNames.add("ShowcaseSans.ttf");
        fontNames.add("Smoothy-Cursive.ttf");
        fontNames.add("Stringfellows.otf");
        fontNames.add("SVN-Bareken.ttf");
        fontNames.add("SVN-Candlescript-Pro.otf");
        fontNames.add("SVN-Goldeye Type.ttf");
        fontNames.add("SVN-Journey-Bold.otf");
        fontNames.add("SVN-Pepper-Hands.ttf");
        fontNames.add("SVN-Silver.otf");
        fontNames.add("SVN-The Carpenter Regular.otf");


        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontHolder holder = (FontHolder) viewHolder;

        // The background is set in both branches because holders are recycled, and
        // updateBackground follows each backgroundColor change to apply it.
        if (selectedPosition == position) {
            holder.frame.getDelegate().backgroundColor = context.getResources().getColor(R.color.icChecked);
            holder.frame.getDelegate().updateBackground();
        } else {
            holder.frame.getDelegate().backgroundColor = context.getResources().getColor(android.R.color.transparent);
            holder.frame.getDelegate().updateBackground();
        }

        AssetManager assetManager = context.getAssets();
        // createFromAsset throws if the file is not found, so each name must match an asset under
        // font/ exactly, including spaces and letter case.
        Typeface face = Typeface.createFromAsset(assetManager, "font/" + fontNames.get(position));

        // The preview row is always bold italic, whatever style the editor currently uses.
        holder.label.setTypeface(face, Typeface.BOLD_ITALIC);
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    public class FontHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public RoundFrameLayout frame;

        public FontHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.txt_font_demo);

            frame = itemView.findViewById(R.id.font_section);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FontListener fontListener = listener;
                    String name = fontNames.get(getAdapterPosition());
                    // Fails with ClassCastException unless the listener is a TextEditFragment
                    // whose editListener is an EditPhotoActivity.
                    EditPhotoActivity activity = (EditPhotoActivity) ((TextEditFragment) fontListener).editListener;
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "font/" + name);
                    // The typeface is built from the activity's own assets and kept on the
                    // activity as well as applied to its text view.
                    activity.typeface = typeface;
                    // Keep the text style currently chosen in the editor
                    int style = activity.textStyle;
                    // textStyle 1 maps to bold italic, 2 to bold, 3 to italic, and any other
                    // value, 0 included, to normal; a style of 2, for example, applies the new
                    // font as Typeface.BOLD.
                    if (style == 1) {
                        activity.textView.setTypeface(typeface, Typeface.BOLD_ITALIC);
                    } else if (style == 2) {
                        activity.textView.setTypeface(typeface, Typeface.BOLD);
                    } else if (style == 3) {
                        activity.textView.setTypeface(typeface, Typeface.ITALIC);
                    } else {
                        activity.textView.setTypeface(typeface, Typeface.NORMAL);
                    }
                    // Rebinding every row moves the checked background from the old selection to
                    // the tapped row.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Declares no methods; the click handler expects a TextEditFragment here.
     */
    public interface FontListener {
    }
}
