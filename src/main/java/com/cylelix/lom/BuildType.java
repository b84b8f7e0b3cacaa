/*
 * Maps the build configuration's type name to one of four kinds, each carrying the base name of
 * its configuration file; currentBuildType matches on that name and falls back to DEBUG.
 */
package com.cylelix.lom;

/**
 * The kind of build running, read from BuildConfig.BUILD_TYPE; each names the configuration file
 * (confs/common/<filename>.json) it uses.
 */
public enum BuildType {
    DEBUG("debug", "debug"),
    POPULATE("populate", "populate"),
    ADHOC("adhoc", "adhoc"),
    PRODUCTION("release", "production");

    private final String buildTypeName;
    private final String filename;

    BuildType(String buildTypeName, String filename) {
        this.buildTypeName = buildTypeName;
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * The match ignores case, so a BUILD_TYPE of "Release" gives PRODUCTION, and an unmatched one
     * such as "staging" gives DEBUG.
     */
    public static BuildType currentBuildType() {
        for (BuildType buildType : values()) {
            if (buildType.buildTypeName.equalsIgnoreCase(BuildConfig.BUILD_TYPE)) {
                return buildType;
            }
        }
        return DEBUG;
    }
}
