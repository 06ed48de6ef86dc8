// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where a camera shot would be stored.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    /**
     * @param isPublic  whether the shot goes to public storage
     * @param authority FileProvider authority that shares the file
     * @param directory folder of the shot
     */
    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
