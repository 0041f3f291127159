// Stand-in for RxPermissions (rxpermissions2) RxPermissions: asks the platform for permissions on
// each upstream emission, through a headless child fragment of the host fragment that receives
// onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Fragment mFragment;
    private boolean mLogging;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    /**
     * Emits one Permission per name, in order, for every upstream item. Names already granted
     * are answered at once; the others after the platform's answer.
     */
    public <T> ObservableTransformer<T, Permission> ensureEach(String... permissions) {
        return upstream -> upstream.flatMap(o -> request(permissions));
    }

    private Observable<Permission> request(String[] permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> pending = new ArrayList<>();
        PermissionsFragment fragment = getPermissionsFragment();
        for (String name : permissions) {
            if (isGranted(mFragment, name)) {
                results.add(Observable.just(new Permission(name, true)));
            } else {
                pending.add(name);
                results.add(fragment.subject(name));
            }
        }
        if (!pending.isEmpty()) {
            if (mLogging) {
                Log.d(TAG, "request " + pending);
            }
            fragment.requestPermissions(pending.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concatEager(results);
    }

    private PermissionsFragment getPermissionsFragment() {
        FragmentManager manager = mFragment.getChildFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.mLogging = mLogging;
        return fragment;
    }

    private static boolean isGranted(Fragment fragment, String name) {
        return ContextCompat.checkSelfPermission(fragment.getContext(), name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * AsyncSubjects keep the answer for a late subscriber: the platform may answer inside
     * requestPermissions, e.g. with empty arrays while another request is open.
     */
    public static class PermissionsFragment extends Fragment {
        private final Map<String, AsyncSubject<Permission>> mSubjects = new HashMap<>();
        private boolean mLogging;

        AsyncSubject<Permission> subject(String name) {
            // A second request for a name still pending replaces its subject, so the first
            // subscriber never gets an answer; the library reuses the pending subject and does not
            // ask again.
            AsyncSubject<Permission> subject = AsyncSubject.create();
            mSubjects.put(name, subject);
            return subject;
        }

        /**
         * Answers every pending name with the platform's state, which also covers an interrupted
         * request (empty arrays).
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<Map.Entry<String, AsyncSubject<Permission>>> pending = new ArrayList<>(mSubjects.entrySet());
            mSubjects.clear();
            for (Map.Entry<String, AsyncSubject<Permission>> entry : pending) {
                boolean granted = isGranted(this, entry.getKey());
                if (mLogging) {
                    Log.d(TAG, entry.getKey() + " granted=" + granted);
                }
                entry.getValue().onNext(new Permission(entry.getKey(), granted));
                entry.getValue().onComplete();
            }
        }
    }
}
