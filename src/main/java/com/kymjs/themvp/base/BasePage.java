package com.kymjs.themvp.base;

import androidx.fragment.app.Fragment;

/**
 * A page of the main screen's pager: every {@link BaseFragment} is one.
 */
public abstract class BasePage extends Fragment {
}
