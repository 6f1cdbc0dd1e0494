/*
 * A Gradle settings script whose run passes a SettingsRunClosure to the dynamically dispatched
 * plugins call. Call sites come from a static CallSiteArray that is built lazily, passed through
 * Gradle's Instrumented hook and held behind a soft reference, so it is rebuilt whenever it is
 * collected. The metaclass for this exact class is cached in a static ClassInfo.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.initialization.SettingsScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

public class GradleSettings extends SettingsScript implements ScriptOrigin {
    public static transient boolean __$stMC;
    private static final String signature = "d04989cab4a0f5012fa1a5e5d33196f7";
    private static final String originalClassName = "_BuildScript_";

    public String getOriginalClassName() {
        return originalClassName;
    }

    public String getContentHash() {
        return signature;
    }

    public GradleSettings() {
        super();

        // Fills the call-site cache at construction so the first run finds it ready.
        $getCallSiteArray();
    }

    public Object run() {
        CallSite[] arr = $getCallSiteArray();
        try {
            // Index 0 is the plugins name set in $createCallSiteArray_1. The closure gets this
            // script as both its owner and its this-object.
            return arr[0].callCurrent(this, 17, new SettingsRunClosure(this, this));
        } catch (Throwable e) {
            // Rethrows checked exceptions unchanged, so run need not declare them.
            throw UncheckedException.throwAsUncheckedException(e);
        }
    }

    protected MetaClass $getStaticMetaClass() {
        // Subclasses get their own metaclass instead of the ClassInfo cached for this class.
        if (this.getClass() != GradleSettings.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            ClassInfo localClassInfo = $staticClassInfo;
            if (localClassInfo == null) {
                localClassInfo = ($staticClassInfo = ClassInfo.getClassInfo(this.getClass()));
            }
            return localClassInfo.getMetaClass();
        }
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "plugins";
    }

    private static CallSiteArray $createCallSiteArray() {
        // The array size must cover every index $createCallSiteArray_1 fills.
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(GradleSettings.class, names);
    }

    // Call sites are cached behind a soft reference and rebuilt once collected.
    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = $instrumentedCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    private static CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray array = $createCallSiteArray();
        // Runs before caching, so each array that $getCallSiteArray hands out has been through the
        // hook.
        Instrumented.groovyCallSites(array);
        return array;
    }

    private static ClassInfo $staticClassInfo;
    private static SoftReference $callSiteArray;
}
