/*
 * Checks several helpers without starting any screen: the pending-result registry, the API client
 * handler's message dispatch, the Property set rules and the shadow renderer's colour ramp. Each
 * test builds its objects directly and asserts on their public fields.
 */
package shell;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.os.Looper;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import api.Result;
import api.client.*;
import app.shadow.ShadowRenderer;
import property.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void registryCancelsOpenResultsAndDropsThem() {
        // addPendingResult puts the registry's resultCallback into each result's removalCallback,
        // so a result can remove itself later.
        PendingResultRegistry registry = new PendingResultRegistry(new HashMap<>());
        BasePendingResult<Result> open = new BasePendingResult<>(), done = new BasePendingResult<>();
        GoogleApiClientImpl client = new GoogleApiClientImpl();
        // done gets a live client reference and a result, the case that cancelAll leaves alone.
        done.apiClient = new WeakReference<>(client);
        done.hasResult = true;
        registry.addPendingResult(open);
        registry.addPendingResult(done);
        assertSame(registry.resultCallback, open.removalCallback.get());

        // cancelAll cancels open, removes it from the set and clears its removal callback.
        registry.cancelAll();
        assertTrue(open.canceled);
        assertFalse(registry.pendingResults.contains(open));
        assertNull(open.removalCallback.get());
        // a result already set on a live client is neither cancelled nor dropped
        assertFalse(done.canceled);
        assertTrue(registry.pendingResults.contains(done));
        // Removing done through the callback empties the set.
        registry.resultCallback.onResultRemoved(done);
        assertTrue(registry.pendingResults.isEmpty());
    }

    @Test
    public void handlerReconnectsOnOneResumesOnTwoAndLogsOthers() {
        GoogleApiClientImpl client = new GoogleApiClientImpl();
        // While the client is suspended, message 1 does not connect; message 2 lifts that, after
        // which message 1 connects and releases the client lock.
        client.suspended = true;
        GoogleApiClientHandler handler = new GoogleApiClientHandler(client, Looper.getMainLooper());
        handler.handleMessage(handler.obtainMessage(1));
        assertFalse(client.connected);
        handler.handleMessage(handler.obtainMessage(2));
        handler.handleMessage(handler.obtainMessage(1));
        assertTrue(client.connected);
        assertFalse(client.lock.isLocked());
        // Any other id is only logged under the GoogleApiClientImpl tag.
        handler.handleMessage(handler.obtainMessage(9));
        assertEquals("Unknown message id: 9", ShadowLog.getLogsForTag("GoogleApiClientImpl").get(0).msg);
    }

    @Test
    public void propertiesAreReadOnlyUnlessTypedOnesForward() {
        float[] box = new float[1];
        Property<float[], Integer> plain = new Property<float[], Integer>(Integer.class, "plain") {
            public Integer get(float[] o) { return 0; }
        };
        // A plain Property has no setter, so set throws; FloatProperty and IntProperty route set
        // to setFloatValue and setIntValue, which write into box.
        assertThrows(UnsupportedOperationException.class, () -> plain.set(box, 1));
        new FloatProperty<float[]>("f") {
            public void setFloatValue(float[] o, float v) { o[0] = v; }
            public Float get(float[] o) { return o[0]; }
        }.set(box, 2.5f);
        assertEquals(2.5f, box[0], 0);
        new IntProperty<float[]>("i") {
            public void setIntValue(float[] o, int v) { o[0] = v; }
            public Integer get(float[] o) { return 0; }
        }.set(box, 7);
        // 7 stored through the int setter reads back as 7f from the float array.
        assertEquals(7f, box[0], 0);
    }

    @Test
    public void shadowColoursFadeFromTheBaseColour() {
        ShadowRenderer r = new ShadowRenderer();
        // The base colour's RGB is kept while alpha steps down from 0x44 to 0x14 to 0: RED gives
        // 0x44FF0000, 0x14FF0000 and 0x00FF0000.
        r.applyBaseColor(Color.RED);
        assertEquals(0x44FF0000, r.startColor);
        assertEquals(0x14FF0000, r.midColor);
        assertEquals(0x00FF0000, r.endColor);
        // startPaint is set to startColor.
        assertEquals(0x44FF0000, r.startPaint.getColor());
    }
}
