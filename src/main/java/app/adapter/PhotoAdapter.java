package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.PhotoCallback;

import f6.k_2;

import java.io.File;
import java.util.ArrayList;

import model.PhotoItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view.SquareImageView;

import t1.h_2;
import utils.ContextUtils;

/**
 * Photo grid whose rows can be dragged to reorder them through the f6.d_2 methods below.
 */
public class PhotoAdapter extends RecyclerView.Adapter implements f6.d_2 {
    public ArrayList<PhotoItem> photos = new ArrayList<>();
    public Context context;
    public PhotoCallback listener;

    public PhotoAdapter(ArrayList<PhotoItem> photo, Context context, PhotoCallback listener) {
        // Replaces the empty list from the field initializer; the caller's list is used directly,
        // so moves here change it too.
        this.photos = photo;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        PhotoHolder holder = new PhotoHolder(v);
        // One listener per created view; it reads the holder's position at click time, so
        // recycling needs no rebinding.
        v.setOnClickListener(new PhotoClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        File file = new File(photos.get(i).path);
        Uri uri = Uri.fromFile(file);
        // Skips loading when the view's context fails the check, leaving whatever image the
        // recycled row already showed.
        if (ContextUtils.isValidContext(holder.image.getContext())) {
            p2.c_2 requestOptions = new p2.c_2();
            requestOptions.b().o(R.drawable.__picker_ic_photo_black_48dp).i(R.drawable.__picker_ic_broken_image_black_48dp);
            h_2<Drawable> request = t1.c_2.d(context).j(uri);
            request.a(requestOptions);
            request.i(0.1f);
            request.f(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void o(int i) {

    }

    @Override
    public void j(int i, int toPosition) {
        // Move the dragged photo to its new position
        ArrayList<PhotoItem> list = photos;
        // The target index is applied after removal: moving 0 to 2 in [A, B, C] gives [B, C, A].
        // Either index out of range throws.
        list.add(toPosition, list.remove(i));
    }

    @Override
    public void h(int i, int i1, boolean b) {
    }

    @Override
    public k_2 l(RecyclerView.ViewHolder viewHolder, int i) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        return null;
    }

    @Override
    public boolean m(RecyclerView.ViewHolder viewHolder, int i, int i1, int i2) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        return true;
    }


    @Override
    public long getItemId(int i) {
        // Item ids come from PhotoItem.id, so two photos with the same id report the same item id.
        return photos.get(i).id;
    }

    public class PhotoHolder extends g6.a_2 {
        public SquareImageView image;

        public PhotoHolder(View itemView) {
            super(itemView);

            image = (SquareImageView) itemView.findViewById(R.id.imgViewPhoto);

        }
    }


}
