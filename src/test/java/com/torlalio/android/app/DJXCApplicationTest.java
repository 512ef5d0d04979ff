/*
 * Checks that the manifest's application class boots as DJXCApplication, that its instance getter
 * returns it, and that ApiHttpClient then holds a client.
 */
package com.torlalio.android.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.torlalio.android.api.ApiHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DJXCApplicationTest {
    @Test
    public void bootsFromTheManifestAndHandsApiHttpClientItsClient() {
        assertSame(DJXCApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(RuntimeEnvironment.getApplication(), DJXCApplication.getInstance());
        assertNotNull(ApiHttpClient.getHttpClient());
    }
}
