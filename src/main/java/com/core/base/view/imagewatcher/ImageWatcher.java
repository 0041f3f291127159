/*
 * Full-screen picture viewer: a FrameLayout that starts hidden and holds a ViewPager. show stores
 * the url list, turns the clicked thumbnail's key into a page number, installs a fresh adapter and
 * index view, and makes the overlay visible. Each page the adapter creates asks the Loader for its
 * picture and shows the LoadingUIProvider's view meanwhile. Page changes, whether from swiping or
 * from show, go to the IndexProvider with the current list. ImageWatcherHelper fills the
 * package-private fields before the first show.
 */
package com.core.base.view.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Full-screen overlay: a pager of the big pictures over a black background, with the index view
 * on top. Tapping a picture closes it.
 */
public class ImageWatcher extends FrameLayout {

    /**
     * Supplies the page index view and is told every page change.
     */
    public interface IndexProvider {
        View initialView(Context context);

        /**
         * dataList is the list passed to the latest show.
         */
        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    /**
     * Loads one picture and reports the result through the callback.
     */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Drawable errorDrawable);
    }

    /**
     * Supplies the view shown on each page while its picture loads.
     */
    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    private final ViewPager mPager;
    private final Loader mLoader;
    /**
     * 0 means no error resource is set, in which case the Loader's errorDrawable is shown instead.
     */
    int mErrorImageRes;
    IndexProvider mIndexProvider;
    LoadingUIProvider mLoadingUIProvider;
    private View mIndexView;
    /**
     * Replaced on each show and read live by the adapter; if its size changes while visible, the
     * pager must get a new show to rebuild.
     */
    private List<Uri> mUrlList;

    public ImageWatcher(Context context, Loader loader) {
        super(context);
        mLoader = loader;
        setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Selecting the page the pager is already on does not fire onPageSelected, which is why
        // show also calls onPageChanged itself.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndexProvider != null) {
                    mIndexProvider.onPageChanged(ImageWatcher.this, position, mUrlList);
                }
            }
        });
        // Hidden until show; dismiss only hides it again, so the same view stays in the hierarchy
        // for the next show.
        setVisibility(GONE);
    }

    /**
     * Opens on the page of the clicked thumbnail; its key in the group is its index in urlList.
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        mUrlList = urlList;
        // The key, not the index, is the page. With keys 0, 1 and 2 and the third view clicked,
        // indexOfValue gives 2 and keyAt(2) gives page 2.
        int position = imageGroup.keyAt(imageGroup.indexOfValue(clicked));
        if (mIndexProvider != null) {
            // A fresh index view per show, so it is rebuilt for this list.
            removeView(mIndexView);
            mIndexView = mIndexProvider.initialView(getContext());
            addView(mIndexView);
        }
        // A new adapter makes the pager drop its old pages and rebuild from the new mUrlList;
        // setCurrentItem with false then jumps there without animation.
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        if (mIndexProvider != null) {
            mIndexProvider.onPageChanged(this, position, urlList);
        }
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            // A tap anywhere on the picture closes the whole watcher.
            imageView.setOnClickListener(v -> dismiss());
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View loadView = null;
            if (mLoadingUIProvider != null) {
                loadView = mLoadingUIProvider.initialView(getContext());
                // Added after the ImageView so it draws on top of the picture.
                page.addView(loadView);
                mLoadingUIProvider.start(loadView);
            }
            // The callback needs an effectively final reference; it is null when no
            // LoadingUIProvider is set.
            final View finalLoadView = loadView;
            // The callback holds this page's own imageView, so a result that arrives synchronously
            // or later still lands on the right page.
            mLoader.load(getContext(), mUrlList.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    stopLoading(finalLoadView);
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    stopLoading(finalLoadView);
                    if (mErrorImageRes != 0) {
                        // A non-zero mErrorImageRes takes precedence over the Loader's
                        // errorDrawable.
                        imageView.setImageResource(mErrorImageRes);
                    } else {
                        imageView.setImageDrawable(errorDrawable);
                    }
                }
            });
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void stopLoading(View loadView) {
        if (loadView != null) {
            // loadView is non-null only when a LoadingUIProvider existed as the page was built, so
            // the provider is there to stop it.
            mLoadingUIProvider.stop(loadView);
        }
    }
}
