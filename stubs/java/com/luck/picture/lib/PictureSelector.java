// Stand-in for PictureSelector 2.x PictureSelector: opens the system image picker
// (ACTION_GET_CONTENT) for result and turns its answer into LocalMedia with local file paths.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /**
     * Kept from the last opening: the result needs a context to copy content Uris, and the system
     * picker cannot limit the count itself.
     */
    private static Context sContext;
    private static int sMaxSelect;

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        sContext = fragment.getContext().getApplicationContext();
        return new PictureSelector(fragment);
    }

    /**
     * The answer comes to the fragment's onActivityResult with requestCode.
     */
    public void openGallery(int maxSelect, int requestCode) {
        sMaxSelect = maxSelect;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelect > 1);
        mFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads the ClipData items, or else the data Uri, keeping at most the count given to
     * openGallery. A file:// Uri keeps its path; a content:// one is copied into the cache dir.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(uris.size(), sMaxSelect))) {
            ContentResolver resolver = sContext.getContentResolver();
            String type = resolver.getType(uri);
            if (type == null) {
                type = "image/jpeg";
            }
            try {
                // Duration is always 0 here, even for a video, whereas the library's own picker
                // fills it in for videos.
                result.add(new LocalMedia(toFile(resolver, uri, type).getAbsolutePath(), type,
                        PictureMimeType.isPictureType(type), 0));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static File toFile(ContentResolver resolver, Uri uri, String type) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // e.g. "image/png" is stored as "picture123.png".
        File file = File.createTempFile("picture", "." + type.substring(type.indexOf('/') + 1), sContext.getCacheDir());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }
}
