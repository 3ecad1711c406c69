// Stands in for the chat SDK's push handling (com.sydedex, not served; chat and its host are not rebuilt).
// A chat push is one whose message carries a channel_id, the key the app's own chat-push code reads.
package com.sydedex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class HippoNotificationConfig {

    private static final String CHANNEL_ID = "chat";
    private int smallIcon = android.R.drawable.stat_notify_chat, largeIcon, priority;
    private boolean soundEnabled;

    public static void handleHippoPushNotification(Context context, Bundle bundle) {
    }

    private static JSONObject message(Map<String, String> data) {
        try {
            JSONObject json = new JSONObject(String.valueOf(data.get("message")));
            return json.has("channel_id") ? json : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isHippoNotification(Map<String, String> data) {
        return message(data) != null;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setNotificationSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Posts the message's title and text; a tap opens the app's launcher with the push data as extras. */
    public void showNotification(Context context, Map<String, String> data) {
        JSONObject json = message(data);
        if (json == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH));
        Intent open = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) open.putExtra(entry.getKey(), entry.getValue());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(json.optString("title"))
                .setContentText(json.optString("new_message"))
                .setPriority(priority)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (largeIcon != 0) builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        if (soundEnabled) builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        manager.notify((int) json.optLong("channel_id"), builder.build());
    }
}
