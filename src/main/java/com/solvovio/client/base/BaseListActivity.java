/*
 * Subclass of BaseActivity that adds no members or behavior.
 */
package com.solvovio.client.base;

public class BaseListActivity extends BaseActivity {
}
