/*
 * Hosts a rich-text editor screen. The caller passes HTML through createIntent, and the editor is
 * wired to a toolbar of formatting items and filled with that HTML. The save menu action posts the
 * edited HTML as an HtmlSaveEvent on the default EventBus, then closes the screen. initToolbar
 * sets the toolbar and edit text fields, and the save action and onActivityResult both use them,
 * so initToolbar has to run in onCreate before either can be reached.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Keyboard;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_LeadingMargin;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontFamily;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.event.HtmlSaveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * ARE Default Toolbar Activity.
 */
public class ARE_DefaultToolbarActivity extends BaseActivity {

    /**
     * Extra key shared by createIntent and onCreate. Both must use it for the HTML to arrive.
     */
    public static final String HTML_TEXT_EXTRA = "html_text";

    private ARE_ToolbarDefault toolbar;
    private AREditText editText;

    /**
     * Builds the launch intent. A null or empty htmlText opens an empty editor, because onCreate
     * then skips loading.
     */
    public static Intent createIntent(Context context, String htmlText) {
        return new Intent(context, ARE_DefaultToolbarActivity.class)
                .putExtra(HTML_TEXT_EXTRA, htmlText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_are__default_toolbar);
        // initToolbar must come before the HTML is loaded, since it is what assigns editText.
        this.initToolbar();
        String html = getIntent().getStringExtra(HTML_TEXT_EXTRA);
        // Only the exact lowercase <html> and </html> tags are removed before parsing, so
        // "<html><p>Hi</p></html>" becomes "<p>Hi</p>". Other wrapper tags, or these tags in other
        // letter cases, reach fromHtml unchanged.
        if (!TextUtils.isEmpty(html)) {
            html = html.replace("<html>", "");
            html = html.replace("</html>", "");
            this.editText.fromHtml(html);
        }
    }

    /**
     * Creates one instance of each formatting item and registers all of them with the toolbar in a
     * fixed sequence. It then attaches the toolbar to the edit text so the items act on its
     * content.
     */
    private void initToolbar() {
        this.toolbar = (ARE_ToolbarDefault) this.findViewById(R.id.areToolbar);
        ARE_ToolItem_Bold boldItem = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic italicItem = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underlineItem = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough strikethroughItem = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Quote quoteItem = new ARE_ToolItem_Quote();
        ARE_ToolItem_LeadingMargin leadingMarginItem = new ARE_ToolItem_LeadingMargin();
        ARE_ToolItem_ListBullet bulletItem = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_ListNumber listNumberItem = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_FontFamily fontFamilyItem = new ARE_ToolItem_FontFamily();
        ARE_ToolItem_FontSize fontSizeItem = new ARE_ToolItem_FontSize();
        ARE_ToolItem_FontColor foregroundColorItem = new ARE_ToolItem_FontColor();
        ARE_ToolItem_Hr hrItem = new ARE_ToolItem_Hr();
        ARE_ToolItem_Image imageItem = new ARE_ToolItem_Image();
        ARE_ToolItem_AlignmentLeft leftItem = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter centerItem = new ARE_ToolItem_AlignmentCenter();
        // The right-alignment item is written with its full class name because it is not among the
        // imports.
        com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight rightItem = new com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Link hyperlinkItem = new ARE_ToolItem_Link();
        ARE_ToolItem_Keyboard keyBoardItem = new ARE_ToolItem_Keyboard();

        this.toolbar.addToolbarItem(boldItem);
        this.toolbar.addToolbarItem(italicItem);
        this.toolbar.addToolbarItem(underlineItem);
        this.toolbar.addToolbarItem(strikethroughItem);
        this.toolbar.addToolbarItem(quoteItem);
        this.toolbar.addToolbarItem(leadingMarginItem);
        this.toolbar.addToolbarItem(bulletItem);
        this.toolbar.addToolbarItem(listNumberItem);
        this.toolbar.addToolbarItem(fontFamilyItem);
        this.toolbar.addToolbarItem(fontSizeItem);
        this.toolbar.addToolbarItem(foregroundColorItem);
        this.toolbar.addToolbarItem(hrItem);
        this.toolbar.addToolbarItem(imageItem);
        this.toolbar.addToolbarItem(leftItem);
        this.toolbar.addToolbarItem(centerItem);
        this.toolbar.addToolbarItem(rightItem);
        this.toolbar.addToolbarItem(hyperlinkItem);
        this.toolbar.addToolbarItem(keyBoardItem);

        this.editText = (AREditText) this.findViewById(R.id.arEditText);
        this.editText.setToolbar(this.toolbar);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save) {
            // Reads the current content as HTML and posts it to any subscriber of HtmlSaveEvent.
            // The screen then finishes, so no result intent is set.
            String html = editText.getHtml();
            EventBus.getDefault().post(new HtmlSaveEvent(html));
            finish();
            return true;
        }

        // Any other menu item falls back to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to the toolbar so its tool items can process it. super
        // is not called here.
        this.toolbar.onActivityResult(requestCode, resultCode, data);
    }

}
