/*
 * Checks that Ypopnvhfyuynvnvn, the Application the manifest names, stores a value under the key
 * DeviceInfo reports as device_id on its first start, and leaves a value already stored there
 * alone.
 */
package popok.poulin.popitok.posuter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import popok.util.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class YpopnvhfyuynvnvnTest {

    @Test
    public void startStoresADeviceIdOnlyWhileNoneIsStored() {
        // Robolectric has already run onCreate of the manifest's Application on empty preferences
        Ypopnvhfyuynvnvn app = (Ypopnvhfyuynvnvn) RuntimeEnvironment.getApplication();
        assertFalse(KeyValueStore.getValue(app, "00000000000000000000", "shar_fl").contains("empty"));

        KeyValueStore.putValue(app, "00000000000000000000", "kept-id", "shar_fl");
        // Calling onCreate by hand reruns the start on preferences already holding "kept-id",
        // which must survive.
        app.onCreate();
        assertEquals("kept-id", KeyValueStore.getValue(app, "00000000000000000000", "shar_fl"));
    }
}
