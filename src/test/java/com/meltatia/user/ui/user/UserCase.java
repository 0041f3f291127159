package com.meltatia.user.ui.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.core.base.http.BaseCallbackWrapper;
import com.google.gson.JsonObject;
import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;
import com.meltatia.user.ui.MainActivity;

/** Helpers of the user-centre tests: the 我的 tab's entries, list rows and requests made directly. */
abstract class UserCase extends AppTestCase {

    /** A request answer nobody reads. */
    static final BaseCallbackWrapper<JsonObject> IGNORE = new BaseCallbackWrapper<JsonObject>() {
        // Left empty: these requests are made only for what they change.
        @Override
        public void onSuccess(JsonObject t) {
        }
    };

    /** Clicks an entry of the 我的 tab (the home tab reuses some ids) and builds what it opens. */
    static <A extends Activity> A open(int id) {
        // Index 4 of MainActivity.mFragments holds the tab these entries live on.
        click(MainActivity.mFragments[4].getView(), id);
        return follow();
    }

    /** Row pos of the first shown list in root. */
    static View row(View root, int pos) {
        // getChildAt returns the shown child at pos, or null past the shown rows.
        return ((ViewGroup) view(root, R.id.list_view)).getChildAt(pos);
    }
}
