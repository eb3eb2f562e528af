/*
 * Shows the photos chosen for a video as a horizontal strip that can be reordered by dragging,
 * with a large preview of the first photo, and passes them on to an editor or to the video
 * builder. On creation it wires the buttons, wraps PhotoAdapter in a drag-and-drop adapter that
 * shares the same items list, and opens the photo picker straight away. Results from the picker
 * and the editor come back through onActivityResult, which rebuilds items, originalPhotos and the
 * preview from the returned path list. The movie button copies the paths in items into
 * selectedPaths and starts MovieActivity only when there are three or more photos, then shows an
 * interstitial ad that onResume reloads on every resume.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.adapter.PhotoAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.InterstitialCallback;
import selection.PhotoSelectionListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import constants.Permissions;

import androidx.core.content.ContextCompat;

import dragdrop.DragDropManager;
import dragdrop.DragDropWrapperAdapter;
import dragdrop.EdgeDecorator;
import dragdrop.HorizontalEdgeDecorator;
import dragdrop.VerticalEdgeDecorator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

import layoututil.LayoutUtils;

import me.iwf.photopicker.PhotoPickerActivity;

import model.PhotoItem;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view.RoundRectView;

/**
 * One instance handles clicks from all four buttons, and onClick tells them apart by view id.
 */
public class SelectedPhotoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for both picker launches; onActivityResult also accepts 666 on the same branch.
     */
    private static final int REQUEST_CODE = 233;
    private static final int EDIT_PHOTO_CODE = 113;
    /**
     * Result code the editor must return for its "AFTER" list to be applied; any other result from
     * the editor is ignored.
     */
    private static final int RESULT_EDIT = 115;
    public InterstitialAd interstitialAd;
    public PhotoAdapter photoAdapter;
    /**
     * Backs the adapter directly, since the same list is handed to PhotoAdapter, so it must be
     * changed in place and then followed by a notify call.
     */
    public ArrayList<PhotoItem> items = new ArrayList<>();
    public PhotoItem currentItem;
    /**
     * Keeps the last list returned, so a RESULT_OK with no data rebuilds the strip from the
     * previous selection.
     */
    public ArrayList<String> selectedPhotos = null;
    /**
     * Sent to the editor as the "POSITION" extra.
     */
    public int position = 0;

    public ImageView photoView;
    public FloatingActionButton editPhotoButton;
    public LinearLayout movieAddLayout;

    public FloatingActionButton photoAddButton;

    public RoundRectView recyclerContainer;
    /**
     * Last full path list from the picker or the editor, handed back to the picker as
     * "ORIGINAL_PHOTOS".
     */
    public ArrayList<String> originalPhotos = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Rebuilt from items on each movie-button press, so it follows the strip's current order.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public Uri photoUri = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_photo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This handler is process-wide, not per activity. It replaces any earlier default handler,
        // and from then on uncaught exceptions on any thread log the thread name and message first.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable ex) {
                // Chains to the earlier handler, if there was one, so the usual crash handling
                // still runs after the log line.
                Log.e("EXCEPTION_IN_THREAD", t.getName() + " : " + ex.getMessage());
                if (previousHandler != null)
                    previousHandler.uncaughtException(t, ex);
            }
        });
        recyclerContainer = findViewById(R.id.llRecyclerView);
        editPhotoButton = findViewById(R.id.btnEditPhoto);
        ViewGroup movieAddFloat = findViewById(R.id.movie_add_float);
        photoAddButton = findViewById(R.id.photo_add_float);
        movieAddLayout = findViewById(R.id.movie_add);
        photoView = findViewById(R.id.imageViewPhoto);

        photoAddButton.setOnClickListener(this);
        movieAddLayout.setOnClickListener(this);
        editPhotoButton.setOnClickListener(this);
        movieAddFloat.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerPhoto);
        DragDropManager dragManager = new DragDropManager();
        // Drag starts only on a long press, not as soon as the finger moves.
        dragManager.initiateOnMove = false;
        dragManager.initiateOnLongPress = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter(items, this, new PhotoSelectionListener(this));
        // Stable ids must be enabled before the wrapper is built, because the check below rejects
        // an adapter without them.
        photoAdapter.setHasStableIds(true);

        // wrap the adapter so its items can be reordered by dragging
        // The drag wrapper is built only when this check passes; the flag is set on the adapter
        // just above.
        if (!photoAdapter.hasStableIds()) {
            throw new IllegalArgumentException("The passed adapter does not support stable IDs");
        }
        if (dragManager.wrapperAdapter != null) {
            throw new IllegalStateException("already have a wrapped adapter");
        }
        // The wrapper, not photoAdapter, is what the RecyclerView displays, so drag moves pass
        // through it.
        dragManager.wrapperAdapter = new DragDropWrapperAdapter(dragManager, photoAdapter);
        recyclerView.setAdapter(dragManager.wrapperAdapter);

        // attach the drag manager to the list
        if (dragManager.itemTouchListener == null) {
            throw new IllegalStateException("Accessing released object");
        }
        if (dragManager.recyclerView != null) {
            throw new IllegalStateException("RecyclerView instance has already been set");
        }
        // The manager needs the RecyclerView set before the touch values below are read from its
        // resources and context.
        dragManager.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(dragManager.scrollListener);
        dragManager.recyclerView.addOnItemTouchListener(dragManager.itemTouchListener);
        dragManager.displayDensity = dragManager.recyclerView.getResources().getDisplayMetrics().density;
        dragManager.touchSlop = ViewConfiguration.get(dragManager.recyclerView.getContext()).getScaledTouchSlop();
        // Rounds 1.5 times the touch slop to an int, e.g. a slop of 7 gives 10.5 + 0.5 = 11.
        dragManager.scrollTouchSlop = (int) (dragManager.touchSlop * 1.5F + 0.5F);
        dragManager.autoScroller = new DragDropManager.AutoScroller(dragManager);
        int orientation = LayoutUtils.getOrientation(dragManager.recyclerView);
        // The layout manager set above is horizontal, so the horizontal decorator is the one
        // chosen here.
        if (orientation != RecyclerView.HORIZONTAL) {
            if (orientation == RecyclerView.VERTICAL) {
                dragManager.edgeDecorator = new VerticalEdgeDecorator(dragManager.recyclerView);
            }
        } else {
            dragManager.edgeDecorator = new HorizontalEdgeDecorator(dragManager.recyclerView);
        }
        EdgeDecorator edgeDecorator = dragManager.edgeDecorator;
        // The attached flag keeps the start and end edges from being created and added twice.
        if (edgeDecorator != null && !edgeDecorator.attached) {
            edgeDecorator.startEdge = edgeDecorator.createEdge(0);
            edgeDecorator.endEdge = edgeDecorator.createEdge(1);
            // An index of -1 appends the decoration after any already on the RecyclerView.
            edgeDecorator.recyclerView.addItemDecoration(edgeDecorator, -1);
            edgeDecorator.attached = true;
        }
        launchPhotoPicker();

    }

    /**
     * Allows up to 30 photos, with camera capture, no GIFs and no preview.
     */
    public final void launchPhotoPicker() {
        Bundle extraBundle = new Bundle();
        Intent photoPickerIntent = new Intent();
        extraBundle.putInt("MAX_COUNT", 30);
        extraBundle.putBoolean("SHOW_CAMERA", true);
        extraBundle.putBoolean("SHOW_GIF", false);
        extraBundle.putBoolean("PREVIEW_ENABLED", false);
        boolean hasPermission = true;
        // The picker opens only when read-storage permission is already granted; otherwise only
        // the permission request is made, with request code 2.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, Permissions.REQUIRED, 2);
        }
        if (hasPermission) {
            photoPickerIntent.setClass(this, PhotoPickerActivity.class);
            photoPickerIntent.putExtras(extraBundle);
            startActivityForResult(photoPickerIntent, REQUEST_CODE);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker launches use REQUEST_CODE, so this branch also handles the add-photos
        // picker. Cancelling a picker finishes this activity only while the strip is empty.
        if (requestCode == REQUEST_CODE || requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    movieAddLayout.setVisibility(View.GONE);
                    recyclerContainer.setVisibility(View.VISIBLE);
                    photoAddButton.setVisibility(View.VISIBLE);
                    editPhotoButton.setVisibility(View.VISIBLE);
                }

                // The result replaces the whole strip rather than adding to it, so item indexes
                // restart at 0.
                originalPhotos.clear();
                selectedPaths.clear();
                items.clear();
                if (selectedPhotos != null) {
                    originalPhotos.addAll(selectedPhotos);
                    for (int i = 0; i < originalPhotos.size(); i++) {
                        // Each item's first argument is its index in the new list, e.g. three
                        // paths give indexes 0, 1 and 2.
                        items.add(new PhotoItem(i, originalPhotos.get(i)));
                    }

                }
                PhotoItem photoItem = items.get(0);
                // The preview always shows the first photo after a new selection.
                photoUri = Uri.fromFile(new File(photoItem.path));
                RequestOptions options = new RequestOptions();
                options
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);
                RequestBuilder<Drawable> request = Glide.with(this).load(photoUri);
                request.apply(options);
                // Glide first shows a copy at a tenth of the size while the full image loads, with
                // the placeholder before that and the error image on failure.
                request.thumbnail(0.1f);
                request.into(photoView);
                photoAdapter.notifyDataSetChanged();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (items.isEmpty())
                    finish();
            }
        }

        if (requestCode == EDIT_PHOTO_CODE && resultCode == RESULT_EDIT) {
            // The editor's returned list replaces the current selection the same way a picker
            // result does.
            selectedPhotos = data.getStringArrayListExtra("AFTER");
            originalPhotos.clear();
            selectedPaths.clear();
            items.clear();
            if (selectedPhotos != null) {
                originalPhotos.addAll(selectedPhotos);
                for (int i = 0; i < originalPhotos.size(); i++) {
                    items.add(new PhotoItem(i, originalPhotos.get(i)));
                }

            }
            // The strip and the preview both show the edited list.
            photoAdapter.notifyDataSetChanged();
            PhotoItem photoItem = items.get(0);
            photoUri = Uri.fromFile(new File(photoItem.path));
            RequestOptions options = new RequestOptions();
            options
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);
            RequestBuilder<Drawable> request = Glide.with(this).load(photoUri);
            request.apply(options);
            request.thumbnail(0.1f);
            request.into(photoView);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEditPhoto: {
                Intent editPhotoIntent = new Intent(SelectedPhotoActivity.this, EditPhotoActivity.class);
                ArrayList<String> paths = new ArrayList<>();
                // The editor gets the paths in the strip's current order, which can differ from
                // originalPhotos after dragging.
                for (int i = 0; i < items.size(); i++) {
                    paths.add(items.get(i).path);
                }
                editPhotoIntent.putStringArrayListExtra("PHOTO", paths);
                editPhotoIntent.putExtra("POSITION", position);
                startActivityForResult(editPhotoIntent, EDIT_PHOTO_CODE);
                break;
            }
            case R.id.movie_add: {

                launchPhotoPicker();
                break;
            }
            case R.id.movie_add_float: {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");

                progressDialog.show();
                photoAdapter.notifyDataSetChanged();
                selectedPaths.clear();
                for (int i = 0; i < items.size(); i++) {
                    selectedPaths.add(items.get(i).path);

                }
                photoAdapter.notifyDataSetChanged();

                // At least three photos are needed to build a video; with fewer, only a toast is
                // shown.
                if (selectedPaths.size() < 3) {
                    Toast.makeText(SelectedPhotoActivity.this, getString(R.string.more_than_3_photos), Toast.LENGTH_SHORT).show();
                } else {
                    Intent movieIntent = new Intent(this, MovieActivity.class);
                    Bundle selectedPhotosBundle = new Bundle();
                    selectedPhotosBundle.putStringArrayList("PHOTO", selectedPaths);
                    movieIntent.putExtras(selectedPhotosBundle);
                    startActivity(movieIntent);
                    // The ad is shown only if it has finished loading; otherwise the press goes
                    // straight to MovieActivity.
                    if (interstitialAd != null && interstitialAd.isLoaded())
                        interstitialAd.show();

                }


                break;
            }
            case R.id.photo_add_float: {
                Bundle extraBundle = new Bundle();
                Intent addPhotoIntent = new Intent();
                // The add picker allows 20 photos and gets the current list, and its result comes
                // back under REQUEST_CODE, so it replaces the strip.
                extraBundle.putInt("MAX_COUNT", 20);
                extraBundle.putBoolean("SHOW_CAMERA", true);
                extraBundle.putBoolean("PREVIEW_ENABLED", false);
                extraBundle.putStringArrayList("ORIGINAL_PHOTOS", originalPhotos);
                extraBundle.putBoolean("SHOW_GIF", false);
                boolean hasPermission = true;
                // As in launchPhotoPicker, without permission only the request is made and no
                // picker opens.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                }
                if (!hasPermission) {
                    ActivityCompat.requestPermissions(this, Permissions.REQUIRED, 2);
                }
                if (hasPermission) {
                    addPhotoIntent.setClass(this, PhotoPickerActivity.class);
                    addPhotoIntent.putExtras(extraBundle);
                    startActivityForResult(addPhotoIntent, REQUEST_CODE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new ad object is created and loaded on every resume, so an ad shown earlier is
        // replaced by a fresh one when the user comes back.
        interstitialAd = new InterstitialAd(SelectedPhotoActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener is set after loadAd is called; InterstitialCallback gets this activity.
        interstitialAd.setAdListener(new InterstitialCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the loading dialog from the movie button once the activity stops, for example
        // when MovieActivity covers it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
