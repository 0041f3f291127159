// Stand-in for youth banner 1.x ImageLoaderInterface: makes a page view and fills it from a path.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
