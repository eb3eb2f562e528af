/*
 * Each of the three seek bars calls onProgressChanged. That method rebuilds one ColorMatrix from
 * all three current values, whichever bar moved, and sets it as the colour filter of the editor's
 * source image, replacing the previous filter. The bars are looked up in onCreateView, which runs
 * before any change can arrive.
 */
package tunes;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;

/**
 * The Tune page: brightness, contrast and saturation (100 = unchanged) recolour the photo.
 */
public class TunesFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /** The screen whose photo is tuned (EditPhotoActivity). */
    public interface TunesListener {
    }

    public TunesListener host;
    public SeekBar brightness, contrast, saturation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editor_tunes, container, false);
        brightness = view.findViewById(R.id.editor_brightness);
        contrast = view.findViewById(R.id.editor_contrast);
        saturation = view.findViewById(R.id.editor_saturation);
        brightness.setOnSeekBarChangeListener(this);
        contrast.setOnSeekBarChangeListener(this);
        saturation.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives greyscale. postConcat applies the contrast and brightness matrix
        // after this saturation step.
        matrix.setSaturation(saturation.getProgress() / 100f);
        float scale = contrast.getProgress() / 100f;
        // The (1 - scale) * 128 term keeps mid-grey 128 fixed under contrast. Brightness 150 with
        // contrast 100 gives offset 0 + 50 * 2.55 = 127.5 on each colour channel.
        float offset = (1 - scale) * 128 + (brightness.getProgress() - 100) * 2.55f;
        matrix.postConcat(new ColorMatrix(new float[]{scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0}));
        ((EditPhotoActivity) host).photoEditorView.getSource().setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
