// Stand-in for Umeng share's WBShareCallBackActivity (the Weibo share callback screen), which the
// app's WBShareActivity extends. No Weibo share is ever made here, so it has no result to deliver.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
