// Stand-in for a colour picker library: the dialog builder holding the picker view and its sliders.
package w2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public final AlertDialog.Builder a;
    public final LinearLayout b;
    public final v2.c_2 c;
    public y2.c_2 d;
    public y2.b_2 e;
    /** Initial colour slots; none is set. */
    public final Integer[] h = {null, null, null, null, null};

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setGravity(Gravity.CENTER_HORIZONTAL);
        c = new v2.c_2(context);
        int size = Math.round(250 * context.getResources().getDisplayMetrics().density);
        b.addView(c, new LinearLayout.LayoutParams(size, size));
        a.setView(b);
    }

    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** Index of the first set colour, or 0. */
    public int c(Integer[] colors) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != null) return i;
        }
        return 0;
    }

    /** The colour at index c(colors), or white. */
    public int b(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[c(colors)];
        return color == null ? -1 : color;
    }
}
