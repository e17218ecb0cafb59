package com.solvovio.client.module.organization_v2;

import android.os.Bundle;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

/**
 * Theatre home: the theatre banners above the list of theatres (TheaterModuleFragmentNew). A
 * theatre opens its organisation home page.
 */
public class TheaterHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theater_home);
        setTitle("剧院");
        setNoRight();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new TheaterModuleFragmentNew())
                    .commit();
        }
    }
}
