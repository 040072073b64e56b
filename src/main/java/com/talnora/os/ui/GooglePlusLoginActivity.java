package com.talnora.os.ui;

import com.talnora.googleplus.BaseGooglePluseSignInActivity;

/**
 * Google sign-in screen started by the SDK pages; the base does the work.
 */
public class GooglePlusLoginActivity extends BaseGooglePluseSignInActivity {
}
