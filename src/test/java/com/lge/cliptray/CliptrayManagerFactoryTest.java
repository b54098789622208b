/*
 * Checks that makeDefault builds one manager and reuses it, and that it gives null when it has
 * nothing to build from. The second test does this by clearing the package-visible static fields,
 * then restoring them.
 */
package com.lge.cliptray;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.lge.systemservice.core.cliptraymanager.CliptrayManager;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CliptrayManagerFactoryTest {

    @Test
    public void makeDefaultLoadsTheSystemServiceManagerOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ICliptrayManager manager = CliptrayManagerFactory.makeDefault(context);

        assertTrue(manager instanceof CliptrayManager);
        // A different Context still gets the same instance, so the cache does not depend on the
        // context passed in.
        assertSame(manager, CliptrayManagerFactory.makeDefault(new ContextWrapper(context)));
    }

    @Test
    public void makeDefaultReturnsNullWhenTheSystemServiceClassIsMissing() {
        // The cached constructor and instance are saved and put back in finally, so tests that run
        // later in the same JVM still find the loaded manager.
        Constructor loaded = CliptrayManagerFactory.sCliptrayManagerConstructor;
        ICliptrayManager cached = CliptrayManagerFactory.sDefault;
        CliptrayManagerFactory.sCliptrayManagerConstructor = null;
        CliptrayManagerFactory.sDefault = null;
        try {
            // With no cached manager and no constructor, makeDefault returns null rather than
            // loading the constructor again.
            assertNull(CliptrayManagerFactory.makeDefault(RuntimeEnvironment.getApplication()));
        } finally {
            CliptrayManagerFactory.sCliptrayManagerConstructor = loaded;
            CliptrayManagerFactory.sDefault = cached;
        }
    }
}
