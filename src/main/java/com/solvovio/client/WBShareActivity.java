/*
 * Subclass with no members of its own, so all behaviour comes from Umeng's
 * WBShareCallBackActivity.
 */
package com.solvovio.client;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
