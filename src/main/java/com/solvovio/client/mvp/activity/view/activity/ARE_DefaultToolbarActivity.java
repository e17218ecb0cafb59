package com.solvovio.client.mvp.activity.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.a.c;
import com.chinalwb.are.styles.a.d;
import com.chinalwb.are.styles.a.e;
import com.chinalwb.are.styles.a.f;
import com.chinalwb.are.styles.a.g;
import com.chinalwb.are.styles.a.h;
import com.chinalwb.are.styles.a.i;
import com.chinalwb.are.styles.a.j;
import com.chinalwb.are.styles.a.l;
import com.chinalwb.are.styles.a.m;
import com.chinalwb.are.styles.a.n;
import com.chinalwb.are.styles.a.o;
import com.chinalwb.are.styles.a.p;
import com.chinalwb.are.styles.a.q;
import com.chinalwb.are.styles.a.r;
import com.chinalwb.are.styles.a.s;
import com.chinalwb.are.styles.a.t;
import com.chinalwb.are.styles.toolbar.b;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.event.HtmlSaveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * ARE Default Toolbar Activity.
 */
public class ARE_DefaultToolbarActivity extends BaseActivity {

    /**
     * createIntent and onCreate must use this same key, or the editor opens empty.
     */
    public static final String HTML_TEXT_EXTRA = "html_text";

    private b toolbar;
    private AREditText editText;

    public static Intent createIntent(Context context, String htmlText) {
        return new Intent(context, ARE_DefaultToolbarActivity.class)
                .putExtra(HTML_TEXT_EXTRA, htmlText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_are__default_toolbar);
        // initToolbar must run before the extra is applied, because it is what assigns editText.
        // In the other order the field would still be null.
        this.initToolbar();
        String html = getIntent().getStringExtra(HTML_TEXT_EXTRA);
        // A null or empty extra leaves the editor blank. Only the exact lowercase html and /html
        // tags are removed, so a tag like "<html lang=...>" passes through unchanged.
        if (!TextUtils.isEmpty(html)) {
            html = html.replace("<html>", "");
            html = html.replace("</html>", "");
            this.editText.a(html);
        }
    }

    private void initToolbar() {
        this.toolbar = (b) this.findViewById(R.id.areToolbar);
        g boldItem = new g();
        l italicItem = new l();
        t underlineItem = new t();
        q strikethroughItem = new q();
        i quoteItem = new i();
        h leadingMarginItem = new h();
        f bulletItem = new f();
        p listNumberItem = new p();
        o fontFamilyItem = new o();
        n fontSizeItem = new n();
        j foregroundColorItem = new j();
        m hrItem = new m();
        r imageItem = new r();
        s leftItem = new s();
        c centerItem = new c();
        com.chinalwb.are.styles.a.b rightItem = new com.chinalwb.are.styles.a.b();
        d hyperlinkItem = new d();
        e keyBoardItem = new e();

        this.toolbar.a(boldItem);
        this.toolbar.a(italicItem);
        this.toolbar.a(underlineItem);
        this.toolbar.a(strikethroughItem);
        this.toolbar.a(quoteItem);
        this.toolbar.a(leadingMarginItem);
        this.toolbar.a(bulletItem);
        this.toolbar.a(listNumberItem);
        this.toolbar.a(fontFamilyItem);
        this.toolbar.a(fontSizeItem);
        this.toolbar.a(foregroundColorItem);
        this.toolbar.a(hrItem);
        this.toolbar.a(imageItem);
        this.toolbar.a(leftItem);
        this.toolbar.a(centerItem);
        this.toolbar.a(rightItem);
        this.toolbar.a(hyperlinkItem);
        this.toolbar.a(keyBoardItem);

        // The editor is looked up after the toolbar and linked to that same toolbar instance.
        // onActivityResult forwards results to it.
        this.editText = (AREditText) this.findViewById(R.id.arEditText);
        this.editText.setToolbar(this.toolbar);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Save sends the editor's HTML as an HtmlSaveEvent to whichever screen is subscribed, then
     * closes. Nothing is passed back through setResult.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save) {
            String html = editText.getHtml();
            EventBus.getDefault().post(new HtmlSaveEvent(html));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every result is forwarded to the toolbar, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.toolbar.a(requestCode, resultCode, data);
    }

}
