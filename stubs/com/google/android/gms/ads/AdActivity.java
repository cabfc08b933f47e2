// Stand-in for Google Mobile Ads' full-screen ad screen (the ads SDK is not served here).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
