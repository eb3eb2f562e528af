// Stand-in for a colour picker library: the dialog's OK handler, joining the builder and its listener.
package w2;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    public final c_2 a;
    public final a_2 b;

    public b_2(c_2 builder, a_2 listener) {
        a = builder;
        b = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // a_2 declares no callback, so the chosen colour goes nowhere; the dialog closes itself
    }
}
