// Stand-in for yokeyword Fragmentation ISupportFragment: the hooks SupportActivity and
// SupportFragment call on a fragment.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    void onSupportVisible();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    boolean onBackPressedSupport();
}
