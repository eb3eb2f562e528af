/*
 * Describes a bundled track, and builds the full list from three parallel resource arrays of
 * names, cover images and raw sounds.
 */
package model;

import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/**
 * A bundled track: its name, cover and raw sound resource.
 */
public class MusicItem {

    public final String name;
    public final int image;
    public final int sound;

    public MusicItem(String name, int image, int sound) {
        this.name = name;
        this.image = image;
        this.sound = sound;
    }

    /** The bundled tracks, in the order the music list shows them. */
    public static ArrayList<MusicItem> list(Resources res) {
        ArrayList<MusicItem> list = new ArrayList<>();
        String[] names = res.getStringArray(R.array.movie_music_names);
        TypedArray images = res.obtainTypedArray(R.array.movie_music_images);
        TypedArray sounds = res.obtainTypedArray(R.array.movie_music_tracks);
        // The names array sets the count; entry i of images and sounds belongs to name i, and an
        // undefined entry gives resource id 0.
        for (int i = 0; i < names.length; i++) {
            list.add(new MusicItem(names[i], images.getResourceId(i, 0), sounds.getResourceId(i, 0)));
        }
        // Both TypedArrays are recycled once every id is read.
        images.recycle();
        sounds.recycle();
        return list;
    }
}
