// Stand-in for PictureSelector 2.x PictureMimeType: the kind of a picked file (1 image, 2 video, 3 audio).
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofAudio() {
        return 3;
    }

    /**
     * The kind of a MIME type text, e.g. "video/mp4" gives 2; anything else counts as an image.
     */
    public static int isPictureType(String pictureType) {
        if (pictureType.startsWith("video")) {
            return 2;
        } else if (pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return 1;
    }
}
