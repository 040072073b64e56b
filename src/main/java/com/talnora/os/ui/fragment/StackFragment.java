package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.os.control.Controls;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.ChildContent;

/**
 * Holds the stack of SDK pages in its child fragment manager. The first page, always tagged
 * "INDEX", follows Controls.getPlatformLoginType(): 10001 account setting, otherwise the index page;
 * 10003 puts the forced bind page ("BIND") and 10004 the role page ("SHOWROLE") on top of it, as
 * startFragment does. The mode holds for these pages only and is then cleared.
 */
public class StackFragment extends Fragment {

	/**
	 * Fixed id of the ChildContent. Child transactions use it as their container id, so both
	 * places must use the same value.
	 */
	private static final int CHILD_CONTENT_ID = 789457;

	private ChildContent childContent;

	public StackFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		childContent = new ChildContent(getActivity(), CHILD_CONTENT_ID);
		return childContent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// After recreation the child manager restores the INDEX page itself, so the page is added
		// only when it is missing.
		if (getChildFragmentManager().findFragmentByTag("INDEX") == null) {
			int type = Controls.instance().getPlatformLoginType();
			// The type is cleared right after it is read, so the mode applies only to this first
			// build.
			Controls.instance().setPlatformLoginType(0);
			Fragment first = type == 10001 ? new BindOrLogoutFragment() : new IndexFragment();
			getChildFragmentManager().beginTransaction().add(CHILD_CONTENT_ID, first, "INDEX").commit();
			if (type == 10003) {
				((PageContainer) getActivity()).addFragment(new BindAccountFragment(), "BIND");
			} else if (type == 10004) {
				((PageContainer) getActivity()).addFragment(new ShowRoleFragment(), "SHOWROLE");
			}
		}
	}

	/** The container the pages are put into. */
	public ChildContent getChildContent() {
		return childContent;
	}

	/** Back to the previous page. */
	public void goBack() {
		// This pops the child back stack only. The first page is added here without a back stack
		// entry.
		getChildFragmentManager().popBackStack();
	}
}
