// Stands in for the chat SDK's conversation and announcement screens (com.sydedex, not served; chat and its host
// are not rebuilt): a plain screen under the given title that lists nothing, as no chat host answers here.
package com.sydedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChannelsActivity extends Activity {

    public static void open(Activity from, String title, boolean announcements) {
        from.startActivity(new Intent(from, ChannelsActivity.class).putExtra("title", title).putExtra("announcements", announcements));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText(getTitle() + "\n\n" + (getIntent().getBooleanExtra("announcements", false) ? "No announcements yet" : "No conversations yet"));
        setContentView(empty);
    }
}
