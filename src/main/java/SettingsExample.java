/*
 * Runs the settings script once outside a real build and prints each plugin request it recorded,
 * then the script's original class name and content hash. The script source has to be set before
 * run(), and requests are read only after run().
 */
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.internal.resource.StringTextResource;
import org.gradle.plugin.management.internal.PluginRequestInternal;

// Example host: plays Gradle's part for the settings script (source, run, plugin requests).
public class SettingsExample {
    public static void main(String[] args) {
        // The path only feeds the display name in the source, and defaults to settings.gradle when
        // no argument is given.
        String path = args.length > 0 ? args[0] : "settings.gradle";
        GradleSettings script = new GradleSettings();
        script.setScriptSource(new TextResourceScriptSource(new StringTextResource("settings file '" + path + "'", "")));
        script.run();
        for (PluginRequestInternal request : script.getPluginRequests()) {
            System.out.println(request.getId() + " " + request.getVersion() + " line " + request.getLineNumber() + " in " + request.getScriptDisplayName());
        }
        System.out.println("origin " + script.getOriginalClassName() + " " + script.getContentHash());
    }
}
