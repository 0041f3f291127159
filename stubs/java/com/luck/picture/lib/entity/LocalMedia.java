// Stand-in for PictureSelector 2.x LocalMedia: one picked file. This picker neither compresses nor
// crops, so isCompressed()/isCut() are false and their paths null.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;
    private final int mimeType;
    private final long duration;

    public LocalMedia(String path, String pictureType, int mimeType, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    /**
     * One of PictureMimeType's kinds, e.g. ofAudio().
     */
    public int getMimeType() {
        return mimeType;
    }

    /**
     * The MIME type text, e.g. "image/jpeg".
     */
    public String getPictureType() {
        return pictureType;
    }

    /**
     * Milliseconds, 0 for an image.
     */
    public long getDuration() {
        return duration;
    }
}
