/*
 * Copies a TextView's text into an EditText and writes the edited words back only on OK; closing
 * any other way leaves the TextView unchanged.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

/**
 * Edits the words of a text on the photo.
 */
public class OptionsDialog extends Dialog {

    /** The screen that opens the dialog (EditPhotoActivity). */
    public interface OptionsListener {
    }

    public OptionsDialog(OptionsListener listener, final TextView textView) {
        // The listener doubles as the dialog's Context, so it must be a Context; any other
        // OptionsListener throws ClassCastException here.
        super((Context) listener);
        setContentView(R.layout.editor_options_dialog);
        final EditText editText = findViewById(R.id.editor_options_text);
        editText.setText(textView.getText());
        findViewById(R.id.editor_options_ok).setOnClickListener(v -> {
            // toString keeps only the characters, so any styling spans in the field are not
            // copied.
            textView.setText(editText.getText().toString());
            dismiss();
        });
    }
}
