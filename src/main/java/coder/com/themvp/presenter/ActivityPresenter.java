/*
 * Makes an Activity the controller for a view delegate. onCreate builds the delegate from the
 * class the subclass returns and has it inflate its root view with no parent. It then installs
 * that view as the content and lets the delegate set up its widgets. The static factory is also
 * used by FragmentPresenter.
 */
package coder.com.themvp.presenter;

import android.os.Bundle;

import coder.com.themvp.view.IDelegate;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 作为控制层，视图交给 getDelegateClass() 给出的代理
 */
public abstract class ActivityPresenter<T extends IDelegate> extends SupportActivity {
    protected T viewDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = newDelegate(getDelegateClass());
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        setContentView(viewDelegate.getRootView());
        viewDelegate.initWidget();
    }

    protected abstract Class<T> getDelegateClass();

    static <T> T newDelegate(Class<T> cls) {
        try {
            // Needs a public no-argument constructor on the delegate class; a checked reflection
            // error becomes an unchecked RuntimeException.
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create IDelegate error", e);
        }
    }
}
