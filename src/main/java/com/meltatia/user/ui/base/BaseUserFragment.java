/*
 * User-app fragment base that adds no members of its own to BaseFragment.
 */
package com.meltatia.user.ui.base;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;

public abstract class BaseUserFragment<T extends BaseAppDelegate> extends BaseFragment<T> {

}
