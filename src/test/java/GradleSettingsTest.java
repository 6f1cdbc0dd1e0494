/*
 * Tests the settings script by running it with a source named 'test.gradle' and collecting its
 * plugin requests. One test checks the single request's id, version, line number and display name.
 * The other test runs the script, clears the cached Groovy call sites of both classes, runs it
 * again and checks that the same request still comes through.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.internal.resource.StringTextResource;
import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.junit.jupiter.api.Test;

class GradleSettingsTest {
    private static List<PluginRequestInternal> run() {
        GradleSettings script = new GradleSettings();
        script.setScriptSource(new TextResourceScriptSource(new StringTextResource("settings file 'test.gradle'", "")));
        script.run();
        List<PluginRequestInternal> requests = new ArrayList<>();
        // Copied into a list so the tests can check its size and read entries by index.
        script.getPluginRequests().forEach(requests::add);
        return requests;
    }

    /**
     * Reads the static $callSiteArray soft reference kept for Groovy call-site caching and clears
     * it, as a garbage collection under memory pressure would, so the next call has to build the
     * array again.
     */
    private static void clearCallSites(Class<?> type) throws ReflectiveOperationException {
        Field field = type.getDeclaredField("$callSiteArray");
        field.setAccessible(true);
        ((SoftReference<?>) field.get(null)).clear();
    }

    @Test
    void pluginsBlockRequestsTheEnterprisePlugin() {
        List<PluginRequestInternal> requests = run();
        assertEquals(1, requests.size());
        PluginRequestInternal request = requests.get(0);
        assertEquals("com.gradle.enterprise", request.getId().getId());
        assertEquals("3.7.1", request.getVersion());
        assertEquals(18, request.getLineNumber());
        assertEquals("settings file 'test.gradle'", request.getScriptDisplayName());
    }

    @Test
    void clearedCallSitesAreBuiltAgain() throws ReflectiveOperationException {
        run();
        clearCallSites(GradleSettings.class);
        clearCallSites(SettingsRunClosure.class);
        List<PluginRequestInternal> requests = run();
        assertEquals(1, requests.size());
        assertEquals("com.gradle.enterprise", requests.get(0).getId().getId());
    }
}
