// Stand-in for kingja LoadSir SuccessCallback: the state that shows the original content.
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {

    /**
     * Never inflated: LoadLayout shows the wrapped content for this state.
     */
    @Override
    protected int onCreateView() {
        return 0;
    }
}
