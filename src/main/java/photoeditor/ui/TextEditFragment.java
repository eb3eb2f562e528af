/*
 * Builds a text-styling panel with alignment buttons, a horizontal font list, bold, italic and
 * all-caps toggles, and a button that opens a color-wheel dialog. Each style or alignment control
 * turns its state into an integer code and passes it to EditPhotoActivity through applyTextStyle
 * or applyAlignment by casting editListener, so that field must hold the activity before any of
 * those controls is used. The bold and italic listeners each read the other toggle, so the code
 * they send reflects both states together. The fragment itself serves as the FontAdapter's
 * FontListener and as the shared click handler for the three alignment buttons.
 */
package photoeditor.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FontAdapter;

import callbacks.EditorCallback;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.EditPhotoActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view.RoundFrameLayout;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.view.ToggleImageButton;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class TextEditFragment extends Fragment implements View.OnClickListener, FontAdapter.FontListener {

    public RecyclerView fontRecyclerView;
    public FontAdapter fontAdapter;
    /**
     * It is cast to EditPhotoActivity on each style or alignment change, so it must refer to that
     * activity before any toggle or alignment button fires.
     */
    public EditorCallback editListener;

    /**
     * The three buttons share one listener, onClick, which tells them apart by view id.
     */
    public ImageView alignLeftButton, alignCenterButton, alignRightButton;

    public ToggleImageButton boldButton, italicButton, allCapsButton;

    public RoundFrameLayout colorPickerButton;

    public TextEditFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_text, container, false);
        alignLeftButton = view.findViewById(R.id.btn_align_left);
        alignCenterButton = view.findViewById(R.id.btn_align_center);
        alignRightButton = view.findViewById(R.id.btn_align_right);


        fontRecyclerView = view.findViewById(R.id.recyclerFont);
        // The list's own size does not depend on its adapter's contents, so item changes do not
        // make RecyclerView re-measure it.
        fontRecyclerView.setHasFixedSize(true);
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The fragment is passed as the adapter's FontListener.
        fontAdapter = new FontAdapter(getContext(), this);
        fontRecyclerView.setAdapter(fontAdapter);

        // The click listeners are registered right after lookup. The toggles and the color button
        // are looked up and wired further down.
        alignLeftButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        alignCenterButton.setOnClickListener(this);

        boldButton = view.findViewById(R.id.btn_bold);
        italicButton = view.findViewById(R.id.btn_italic);
        allCapsButton = view.findViewById(R.id.btn_all_caps);
        colorPickerButton = view.findViewById(R.id.btn_picker_color_text);

        // Every tap builds a new dialog and new sliders from scratch, so no picker state carries
        // over between openings.
        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // color picker dialog with a flower wheel, lightness slider and alpha slider
                ColorPickerDialogBuilder pickerBuilder = new ColorPickerDialogBuilder(getContext());
                pickerBuilder.builder.setTitle("Select color");
                ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
                pickerBuilder.colorPickerView.setRenderer(renderer);
                pickerBuilder.colorPickerView.setDensity(12);
                ColorPickerClickListener positiveListener = new ColorPickerClickListener() {};
                AlertDialog.Builder dialogBuilder = pickerBuilder.builder;
                PositiveButtonListener positiveClickListener = new PositiveButtonListener(pickerBuilder, positiveListener);
                // OK passes the builder and positiveListener to PositiveButtonListener. Cancel's
                // listener does nothing, so that button only dismisses the dialog, as AlertDialog
                // buttons do by default.
                dialogBuilder.setPositiveButton("OK", positiveClickListener);
                DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                dialogBuilder.setNegativeButton("Cancel", negativeListener);
                Context context = dialogBuilder.getContext();
                ColorPickerView pickerView = pickerBuilder.colorPickerView;
                Integer[] initialColors = pickerBuilder.initialColors;
                // getStartOffset picks an index into initialColors. That index becomes the
                // picker's colorSelection and chooses the starting color.
                int selectedIndex = pickerBuilder.getStartOffset(initialColors);
                pickerView.initialColors = initialColors;
                pickerView.colorSelection = selectedIndex;
                Integer initialColor = initialColors[selectedIndex];
                // A null slot falls back to -1, which as an ARGB int is 0xFFFFFFFF, opaque white.
                pickerView.setInitialColor(initialColor == null ? -1 : initialColor, true);
                pickerBuilder.colorPickerView.setShowBorder(true);
                // The slider height comes from a dimen resource. The slider is created and added
                // to pickerContainer before it is linked to the picker view.
                LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
                (pickerBuilder.lightnessSlider = new LightnessSlider(context)).setLayoutParams(lightnessParams);
                // pickerContainer lays the sliders out in the order they are added, lightness
                // first and alpha second.
                pickerBuilder.pickerContainer.addView(pickerBuilder.lightnessSlider);
                pickerBuilder.colorPickerView.setLightnessSlider(pickerBuilder.lightnessSlider);
                // The lightness slider starts from the same color that getStartColor derives from initialColors.
                pickerBuilder.lightnessSlider.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColors));
                pickerBuilder.lightnessSlider.setShowBorder(true);
                // The alpha slider follows the same steps. It is added after the lightness slider,
                // so it comes after it in pickerContainer's child order.
                LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
                (pickerBuilder.alphaSlider = new AlphaSlider(context)).setLayoutParams(alphaParams);
                pickerBuilder.pickerContainer.addView(pickerBuilder.alphaSlider);
                pickerBuilder.colorPickerView.setAlphaSlider(pickerBuilder.alphaSlider);
                pickerBuilder.alphaSlider.setColor(pickerBuilder.getStartColor(pickerBuilder.initialColors));
                pickerBuilder.alphaSlider.setShowBorder(true);
                // The dialog is created only after both sliders are added and linked, so it opens
                // with the wheel and both sliders in place.
                pickerBuilder.builder.create().show();
            }
        });

        // style codes: 1 bold and italic, 2 bold, 3 italic, 4 normal, 5/6 all caps on/off
        boldButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Italic's state is read at the moment bold changes, so the code sent combines the
                // new bold state with the current italic state.
                boolean isItalic = italicButton.isChecked();
                int operation = 4;
                if (isChecked) {
                    if (isItalic) {
                        operation = 1;
                    } else {
                        operation = 2;
                    }

                } else {
                    if (isItalic) {
                        operation = 3;
                    } else {
                        operation = 4;
                    }

                }
                ((EditPhotoActivity) editListener).applyTextStyle(operation);
            }
        });

        // This mirrors the bold listener with the roles swapped: italic on with bold on gives 1,
        // on alone gives 3, off with bold on gives 2, and off with bold off gives 4.
        italicButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Bold's state is read at the moment italic changes, so the code sent combines
                // both toggles.
                boolean isBold = boldButton.isChecked();
                int operation = 4;
                if (isChecked) {
                    if (isBold ) {
                        operation = 1; // both
                    } else {
                        if(boldButton.isChecked()){
                            return;
                        }
                        operation = 3;
                    }

                } else {
                    if (isBold) {
                        operation = 2;
                    } else {
                        if(boldButton.isChecked()){
                            return;
                        }
                        operation = 4;
                    }

                }
                ((EditPhotoActivity) editListener).applyTextStyle(operation);
            }
        });

        // All caps is sent as its own code, separate from the bold and italic codes, so toggling
        // it does not resend the weight or slant code.
        allCapsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((EditPhotoActivity) editListener).applyTextStyle(isChecked ? 5 : 6);
            }
        });
        return view;
    }

    /**
     * Maps the clicked button's id to an alignment code: left gives 1, center gives 2, right gives
     * 3. Any other id returns without calling applyAlignment.
     */
    @Override
    public void onClick(View v) {
        // Each matched case overwrites this value, and the default case returns, so the initial 1
        // never reaches applyAlignment on its own.
        int alignment = 1;
        switch (v.getId()) {
            case R.id.btn_align_left:
                alignment = 1;
                break;
            case R.id.btn_align_right:
                alignment = 3;
                break;
            case R.id.btn_align_center:
                alignment = 2;
                break;
            default:
                return;
        }
        ((EditPhotoActivity) editListener).applyAlignment(alignment);
    }


}
