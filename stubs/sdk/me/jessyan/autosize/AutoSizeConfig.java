// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize, JitPack only): no density adaptation
// here, the cancel list is only kept.
package me.jessyan.autosize;

import java.util.HashSet;
import java.util.Set;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public static final class ExternalAdaptManager {
        private final Set<String> cancelAdaptList = new HashSet<>();

        public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
            cancelAdaptList.add(targetClass.getCanonicalName());
            return this;
        }
    }
}
