// Stand-in for the PhotoPicker library: a grid of the device's images to tick, returned as SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/** Takes MAX_COUNT (default 9), ORIGINAL_PHOTOS (ticked at start) and SHOW_GIF; SHOW_CAMERA and PREVIEW_ENABLED are accepted. */
public class PhotoPickerActivity extends AppCompatActivity {
    public final ArrayList<String> photos = new ArrayList<>();
    /** Ticked paths, in tick order. */
    public final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private TextView countView;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("MAX_COUNT", 9);
        ArrayList<String> original = intent.getStringArrayListExtra("ORIGINAL_PHOTOS");
        if (original != null) selected.addAll(original);
        loadPhotos(intent.getBooleanExtra("SHOW_GIF", false));
        countView = findViewById(R.id.__picker_count);
        RecyclerView grid = findViewById(R.id.__picker_photos);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter = new PhotoAdapter());
        findViewById(R.id.__picker_done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", selected));
            finish();
        });
        showCount();
    }

    /** The device's images, newest first. */
    private void loadPhotos(boolean showGif) {
        // Unlike the real library, which also groups images by folder behind a folder switch, this
        // stub lists every image in one grid.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = showGif ? null : new String[]{"image/gif"};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) photos.add(cursor.getString(0));
            }
        }
    }

    private void showCount() {
        countView.setText(getString(R.string.__picker_count, selected.size(), maxCount));
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (selected.size() >= maxCount) {
                Toast.makeText(this, getString(R.string.__picker_over_max_count, maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        // tick numbers after an unticked photo shift, so every cell is rebound
        adapter.notifyDataSetChanged();
        showCount();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView tick;

        Holder(View view) {
            super(view);
            photo = view.findViewById(R.id.__picker_photo);
            tick = view.findViewById(R.id.__picker_tick);
        }
    }

    class PhotoAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.__picker_item_photo, parent, false);
            view.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / 3;
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String path = photos.get(position);
            Glide.with(PhotoPickerActivity.this).load(new File(path)).placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp).into(holder.photo);
            int index = selected.indexOf(path);
            holder.tick.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            holder.tick.setText(String.valueOf(index + 1));
            // Neither SHOW_CAMERA nor PREVIEW_ENABLED is read, so unlike the real library there is
            // no camera cell, and tapping a photo only toggles its tick rather than opening a
            // full-screen preview.
            holder.itemView.setOnClickListener(v -> toggle(path));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
