package com.solvovio.client.view.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * JiaoZi's standard player (controls, thumbnail, full screen) playing through {@link PLJZMedia}.
 * The set-ups that name no media class use PLJZMedia rather than JiaoZi's default one.
 */
public class JzvdStdPL extends JzvdStd {

    /** Used by JiaoZi itself when it makes a copy of the player (full screen). */
    public JzvdStdPL(Context context) {
        super(context);
    }

    public JzvdStdPL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        setUp(jzDataSource, screen, PLJZMedia.class);
    }
}
