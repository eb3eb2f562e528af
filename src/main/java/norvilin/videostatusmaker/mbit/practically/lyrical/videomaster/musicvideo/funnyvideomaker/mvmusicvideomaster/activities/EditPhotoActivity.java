/*
 * Runs a photo-editing screen that loads one image from a path list passed in the launching
 * Intent, overlays text, emoji and stickers through four tabbed fragments, and saves the composed
 * result as a JPEG. onCreate must run first: it builds the PhotoEditor over the PhotoEditorView,
 * makes this activity the listener for the editor and each fragment, and routes the buttons to
 * onClick. onClick adds text up to a cap, opens the exit dialog, saves, and undoes or redoes by
 * moving views between the editor's addedViews and redoViews lists, setting viewCount from
 * addedViews' size. applyTextStyle and applyAlignment act on the textView field, which must be
 * non-null before either is called.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.photoeditor.PhotoEditorView;

import photoeditor.ui.EmojiFragment;
import photoeditor.ui.TextEditFragment;

import dialogs.ExitDialog;
import dialogs.OptionsDialog;

import com.bumptech.glide.Glide;

import stickers.StickerFragment;

import tunes.TunesFragment;

import photoeditor.DrawingView;
import photoeditor.DrawingViewListener;
import photoeditor.PhotoEditListener;
import photoeditor.PhotoEditor;
import photoeditor.SaveSettings;
import photoeditor.ViewTag;

import listeners.SaveListener;
import listeners.TabChangeListener;

import callbacks.EditorCallback;

public class EditPhotoActivity extends AppCompatActivity implements View.OnClickListener, PhotoEditListener, TunesFragment.TunesListener, EmojiFragment.PhotoEditorHost,
        StickerFragment.StickerListener, EditorCallback, OptionsDialog.OptionsListener {
    /**
     * The editor draws its overlays onto this view; both fields are assigned in onCreate before
     * any button can fire.
     */
    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;

    /**
     * Set from the editor's addedViews size in the undo and redo branches; btnAddText adds text
     * only while it is below 6.
     */
    public int viewCount;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Target of applyTextStyle and applyAlignment; textStyle records the last style code from 1 to
     * 4, because codes 5 and 6 only toggle caps and leave it unchanged.
     */
    public TextView textView;
    public Typeface typeface;
    public int textStyle;

    /**
     * Runtime.gc is only a request to the VM, which may ignore it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);

        // Set after setContentView so the editing surface fills the screen without the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        photoEditorView = findViewById(R.id.imgPhotoEditor);
        PhotoEditor.PhotoEditorBuilder builder = new PhotoEditor.PhotoEditorBuilder(this, photoEditorView);
        // Lets the user pinch-scale text overlays, and gives new text the asset font slabo.ttf
        // unless another is set.
        builder.pinchTextScalable = true;
        builder.defaultTextTypeface = Typeface.createFromAsset(this.getAssets(), "slabo.ttf");
        photoEditor = new PhotoEditor(builder, null);
        // Editor callbacks come back here; the undo and redo branches cast this listener to
        // EditPhotoActivity, so they depend on this assignment.
        photoEditor.photoEditListener = this;

        this.tabLayout = findViewById( R.id.tablayoutPhoto );
        this.viewPager = findViewById( R.id.viewpagerPhoto );
        // Tabs are created only once the adapter is set below, so the getTabAt(0..3) calls must
        // stay after setAdapter.
        this.tabLayout.setupWithViewPager( this.viewPager );
        // Fragments and titles are added in matching order, so title i labels page i; each
        // fragment gets this activity as its host or listener.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter( getSupportFragmentManager() );
        TextEditFragment textEditFragment = new TextEditFragment();
        tabPagerAdapter.fragments.add( textEditFragment );
        tabPagerAdapter.titles.add( "Text" );
        textEditFragment.editListener = this;
        TunesFragment tunesFragment = new TunesFragment();
        tabPagerAdapter.fragments.add( tunesFragment );
        tabPagerAdapter.titles.add( "Tunes" );
        tunesFragment.host = this;
        EmojiFragment emojiFragment = new EmojiFragment();
        tabPagerAdapter.fragments.add( emojiFragment );
        tabPagerAdapter.titles.add( "Emoji" );
        emojiFragment.host = this;
        StickerFragment stickerFragment = new StickerFragment();
        tabPagerAdapter.fragments.add( stickerFragment );
        tabPagerAdapter.titles.add( "Sticker" );
        stickerFragment.host = this;
        viewPager.setAdapter( tabPagerAdapter );
        // A limit of 4 with four pages keeps every page alive, so switching tabs does not recreate
        // a fragment.
        viewPager.setOffscreenPageLimit( 4 );
        // Custom tab views replace the plain titles; the second one shows "Tune" even though the
        // adapter title is "Tunes".
        TextView textTab = ( TextView ) LayoutInflater.from( this ).inflate( R.layout.custom_tab, null );
        textTab.setText( "Text" );
        textTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_text_font, 0, 0 );
        tabLayout.getTabAt( 0 ).setCustomView( textTab );
        TextView tuneTab = ( TextView ) LayoutInflater.from( this ).inflate( R.layout.custom_tab, null );
        tuneTab.setText( "Tune" );
        tuneTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_tune, 0, 0 );
        tabLayout.getTabAt( 1 ).setCustomView( tuneTab );
        TextView emojiTab = ( TextView ) LayoutInflater.from( this ).inflate( R.layout.custom_tab, null );
        emojiTab.setText( "Emoji" );
        emojiTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_emoji, 0, 0 );
        tabLayout.getTabAt( 2 ).setCustomView( emojiTab );
        TextView stickerTab = ( TextView ) LayoutInflater.from( this ).inflate( R.layout.custom_tab, null );
        stickerTab.setText( "Sticker" );
        stickerTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_sticker, 0, 0 );
        tabLayout.getTabAt( 3 ).setCustomView( stickerTab );
        // The tab change listener is given this activity.
        TabChangeListener tabChangeListener = new TabChangeListener( this );
        tabLayout.addOnTabSelectedListener( tabChangeListener );
        findViewById( R.id.btnFinishPhoto ).setOnClickListener( this );
        findViewById( R.id.btnUndo ).setOnClickListener( this );
        findViewById( R.id.btnRedo ).setOnClickListener( this );
        findViewById( R.id.btnAddText ).setOnClickListener( this );
        findViewById( R.id.btnBackPhoto ).setOnClickListener( this );
        // The launching Intent must carry a PHOTO string list with more than POSITION entries
        // (POSITION defaults to 0), or the get call below fails.
        this.intent = getIntent();
        this.photoPath = this.intent.getStringArrayListExtra( "PHOTO" );
        this.position = this.intent.getIntExtra( "POSITION", 0 );
        Glide.with( this ).load(this.photoPath.get(this.position)).into(this.photoEditorView.getSource());
        // Places an initial hint text in holo_red_light; later texts from btnAddText are white.
        photoEditor.addText(getString(R.string.doubletap), getResources().getColor(android.R.color.holo_red_light));

        ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        // The tab strip is the TabLayout's only child, so this hides the first tab (Text); the
        // second tab is then selected so the screen does not open on the hidden page.
        tabLayout.getTabAt(1).select();
    }

    public Intent intent = null;

    public int initialState = 0;
    /**
     * The activity loads only the entry at position in photoPath.
     */
    public ArrayList<String> photoPath = new ArrayList<>();
    public int position = 0;
    /**
     * These start at 1, the same index onCreate selects.
     */
    public int selectedIndex = 1, defaultIndex = 1;
    public int defaultTab = 1;


    @Override
    @SuppressLint("ResourceType")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddText:
                // viewCount from 0 to 5 allows another text; at 6 or more a toast is shown
                // instead.
                if (viewCount < 6) {
                    photoEditor.addText(getString(R.string.doubletap), getResources().getColor(android.R.color.white));
                    return;
                }
                Toast.makeText(this, getString(R.string.maxtext), Toast.LENGTH_SHORT).show();
                return;
            case R.id.btnBackPhoto:
                Dialog exitDialog = new ExitDialog(this);
                // A transparent window background leaves only the dialog's own layout visible.
                exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                exitDialog.show();
                return;
            case R.id.btnFinishPhoto:
                File file;
                // Images go to a StoryMaker folder under the external storage root; if it neither
                // exists nor can be created, file stays null and a try-again toast is shown.
                File dir = new File(Environment.getExternalStorageDirectory() + "/StoryMaker");
                if (dir.exists() || dir.mkdirs()) {
                    // The name is MI_ plus day, month, year, then hours, minutes and seconds, plus
                    // .jpg, so two saves within the same second produce the same name.
                    file = new File(dir.getPath() + File.separator + "MI_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg");
                } else {
                    file = null;
                }
                if (file == null) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // createNewFile's false result (file already exists) is ignored; only an
                    // IOException reaches the catch.
                    file.createNewFile();
                    SaveSettings.SaveSettingsBuilder saveSettingsBuilder = new SaveSettings.SaveSettingsBuilder();
                    saveSettingsBuilder.clearViewsEnabled = true;
                    saveSettingsBuilder.transparencyEnabled = true;
                    SaveSettings saveSettings = new SaveSettings(saveSettingsBuilder, null);

                    // The save starts only if the storage permission is granted; the indented
                    // return is outside the if, so both outcomes return here without feedback and
                    // never fall into the redo case.
                    if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                            == PackageManager.PERMISSION_GRANTED)
                        photoEditor.saveImage(file.getAbsolutePath(), saveSettings, new SaveListener(this));
                        return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
            // Redo looks at the newest entry of redoViews; an empty list does nothing.
            case R.id.btnRedo: {
                PhotoEditor editor = this.photoEditor;
                if (editor.redoViews.size() > 0) {
                    List<View> redoViews = editor.redoViews;
                    View lastView = redoViews.get(redoViews.size() - 1);
                    // For a brush entry, one stroke path moves from redoPaths back to drawnPaths
                    // and the listener is told; in this branch redoViews itself is left unchanged.
                    if (lastView instanceof DrawingView) {
                        // The last undone step was a brush stroke: restore the stroke path
                        DrawingView drawingView = editor.drawingView;
                        if (drawingView != null) {
                            if (!drawingView.redoPaths.empty()) {
                                drawingView.drawnPaths.push(drawingView.redoPaths.pop());
                                drawingView.invalidate();
                            }
                            DrawingViewListener changeListener = drawingView.changeListener;
                            if (changeListener != null) {
                                changeListener.onViewAdd(drawingView);
                            }
                        }
                        return;
                    }
                    // Any other view is put back on the canvas and in addedViews; viewCount is
                    // updated only when its tag is a ViewTag.
                    redoViews.remove(redoViews.size() - 1);
                    editor.parentView.addView(lastView);
                    editor.addedViews.add(lastView);
                    Object tag = lastView.getTag();
                    PhotoEditListener listener = editor.photoEditListener;
                    if (listener != null && tag != null && tag instanceof ViewTag) {
                        ((EditPhotoActivity) listener).viewCount = editor.addedViews.size();
                    }
                }
                editor.redoViews.size();
                return;
            }
            // Undo looks at the newest entry of addedViews; an empty list does nothing.
            case R.id.btnUndo: {
                PhotoEditor editor = this.photoEditor;
                if (editor.addedViews.size() > 0) {
                    List<View> addedViews = editor.addedViews;
                    View lastView = addedViews.get(addedViews.size() - 1);
                    // For a brush entry, one stroke path moves from drawnPaths to redoPaths, then
                    // the entry moves from addedViews to redoViews through the drawing view's
                    // listener; that cast requires the listener to be a PhotoEditor.
                    if (lastView instanceof DrawingView) {
                        // The last step was a brush stroke: take back the stroke path
                        DrawingView drawingView = editor.drawingView;
                        if (drawingView != null) {
                            if (!drawingView.drawnPaths.empty()) {
                                drawingView.redoPaths.push(drawingView.drawnPaths.pop());
                                drawingView.invalidate();
                            }
                            DrawingViewListener changeListener = drawingView.changeListener;
                            if (changeListener != null) {
                                PhotoEditor owner = (PhotoEditor) changeListener;
                                if (owner.addedViews.size() > 0) {
                                    List<View> ownerViews = owner.addedViews;
                                    View removedView = ownerViews.remove(ownerViews.size() - 1);
                                    // A DrawingView is not taken off the parent, so the drawing
                                    // canvas stays in place for other strokes.
                                    if (!(removedView instanceof DrawingView)) {
                                        owner.parentView.removeView(removedView);
                                    }
                                    owner.redoViews.add(removedView);
                                }
                                PhotoEditListener listener = owner.photoEditListener;
                                if (listener != null) {
                                    ((EditPhotoActivity) listener).viewCount = owner.addedViews.size();
                                    owner.addedViews.size();
                                }
                            }
                        }
                        return;
                    }
                    // Any other view leaves both addedViews and the canvas and goes to redoViews;
                    // for example, with [A, B] added, undo leaves [A], viewCount 1, redoViews [B].
                    addedViews.remove(addedViews.size() - 1);
                    editor.parentView.removeView(lastView);
                    editor.redoViews.add(lastView);
                    PhotoEditListener listener = editor.photoEditListener;
                    if (listener != null) {
                        ((EditPhotoActivity) listener).viewCount = editor.addedViews.size();
                        Object tag = lastView.getTag();
                        if (tag != null && tag instanceof ViewTag) {
                            editor.addedViews.size();
                        }
                    }
                }
                editor.addedViews.size();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Codes 1 to 3 combine bold and/or italic with the current family; code 4 builds a NORMAL
     * variant of that family so earlier bold or italic is dropped; 5 and 6 switch all caps on or
     * off; any other value does nothing.
     */
    public void applyTextStyle(int style) {
        switch (style) {
            case 1:
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                this.textStyle = style;
                return;
            case 2:
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                this.textStyle = style;
                return;
            case 3:
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                this.textStyle = style;
                return;
            case 4:
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
                this.textStyle = style;
                return;
            case 5:
                this.textView.setAllCaps(true);
                return;
            case 6:
                this.textView.setAllCaps(false);
                return;
            default:
                return;
        }
    }

    /**
     * 1 is left, 2 is center, 3 is right, and other values leave gravity unchanged; Gravity.CENTER
     * also centers vertically, while LEFT and RIGHT carry no vertical bits.
     */
    public void applyAlignment(int alignment) {
        if (alignment == 1) {
            this.textView.setGravity(Gravity.LEFT);
        } else if (alignment == 2) {
            this.textView.setGravity(Gravity.CENTER);
        } else if (alignment == 3) {
            this.textView.setGravity(Gravity.RIGHT);
        }
    }


}
