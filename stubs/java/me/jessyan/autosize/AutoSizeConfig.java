// Stand-in for AndroidAutoSize (me.jessyan:autosize): replaces AutoSizeConfig, its global settings.
// The screen adaptation itself is not done: layouts keep their plain dp sizes.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean log;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }
}
