package com.obvalin.appdata;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.maps.model.LatLng;
import com.obvalin.HomeActivity;
import com.obvalin.LauncherActivity;
import com.obvalin.R;
import com.obvalin.database.LogoutResolver;
import com.obvalin.database.RealmOperations;
import com.obvalin.dialog.NotificationDialog;
import com.obvalin.dialog.OptionsDialog;
import com.obvalin.dialog.TaskNotificationDialog;
import com.obvalin.fcm.MyFirebaseMessagingService;
import com.obvalin.listener.AWSUploadListener;
import com.obvalin.location.LocationUtils;
import com.obvalin.metering.FusedLocationFetcherBackgroundHigh;
import com.obvalin.model.AppNotification;
import com.obvalin.model.FleetInfo;
import com.obvalin.model.NewTask;
import com.obvalin.model.NewTaskData;
import com.obvalin.model.Task;
import com.obvalin.model.Translation;
import com.obvalin.model.aws.UploadLinkResponse;
import com.obvalin.receiver.UserActivityRecognitionReceiver;
import com.obvalin.retrofit2.RestClient;
import com.obvalin.structure.BaseApplication;
import com.obvalin.utility.Log;
import com.obvalin.utility.NetworkUtils;
import com.obvalin.utility.Prefs;
import com.obvalin.utility.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app-wide state: the session and fleet info (kept through Dependencies and Prefs), the user's
 * settings, the resumed activity, the task in hand, and the start and stop of location tracking.
 */
public class AppManager {
    private static final String TAG = "AppManager";
    private static final String LOGGED_IN = "obvalin_logged_in";
    private static final String FLEET_STATUS = "obvalin_fleet_status";
    private static final String LOCATION_MODE = "obvalin_location_mode";
    private static final String ROUTING = "obvalin_routing";
    private static final String INVOICING_MODULE = "obvalin_invoicing_module";
    private static final String CACHING = "obvalin_caching";
    private static final String UDP_MODE = "obvalin_udp_mode";
    private static final String AGENT_PAYMENT_TYPE = "obvalin_agent_payment_type";
    private static final String CREDENTIALS = "obvalin_login_email";
    private static final String LANGUAGE = "obvalin_language";
    private static final String NOTIFICATION_TONE = "obvalin_notification_tone";
    private static final String NOTIFICATION_TONE_NAME = "obvalin_notification_tone_name";
    private static final String NOTIFICATION_VIBRATION = "obvalin_notification_vibration";
    private static final String NAVIGATION_APP = "obvalin_navigation_app";
    private static final String MAP_STYLE_APP = "obvalin_map_style_app";

    private static AppManager instance;
    private static File obvalinDataDir;

    private FleetInfo fleetInfo;
    private Task currentTask;
    private ArrayList<Task> dayTasks = new ArrayList<>();
    private NewTaskData globalNewTaskData;
    private HashMap<String, CountDownTimer> timerList = new HashMap<>();
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private Constants.AppStatus appStatus;
    private boolean firebasePush;
    private FusedLocationFetcherBackgroundHigh locationFetcher;
    private OkHttpClient uploadClient;

    public static synchronized AppManager getInstance() {
        if (instance == null) instance = new AppManager();
        return instance;
    }

    public static File getObvalinDataDir() {
        return obvalinDataDir;
    }

    public static void setObvalinDataDir(File dir) {
        obvalinDataDir = dir;
    }

    /**
     * The fleet of the logged-in agent. After a restart it is read back from the saved login data.
     */
    public FleetInfo getFleetInfo() {
        if (fleetInfo == null) {
            try {
                fleetInfo = Dependencies.getFleetInfo(BaseApplication.get());
            } catch (RuntimeException ignored) {
                // The application is not created yet: nothing can be read.
            }
        }
        return fleetInfo;
    }

    public FleetInfo getFleetInfo(Context context) {
        if (fleetInfo == null) fleetInfo = Dependencies.getFleetInfo(context);
        return fleetInfo;
    }

    public void setFleetInfo(FleetInfo fleetInfo) {
        this.fleetInfo = fleetInfo;
    }

    public void setLoggedIn(Context context, boolean loggedIn) {
        Prefs.with(context).save(LOGGED_IN, loggedIn);
    }

    public boolean isLoggedIn(Context context) {
        return Prefs.with(context).getBoolean(LOGGED_IN, false);
    }

    public void saveCredentials(Context context, String email) {
        Prefs.with(context).save(CREDENTIALS, email);
    }

    public void loadCredentials(Context context, TextView etEmail) {
        String email = Prefs.with(context).getString(CREDENTIALS, null);
        if (email != null) etEmail.setText(email);
    }

    /**
     * Ends the session: tracking stops, the saved session and offline data go, and the launcher
     * opens as a new task. isSessionExpired also tells the user why.
     */
    public void invalidateSession(Activity activity, boolean isSessionExpired) {
        Context context = activity.getApplicationContext();
        setLoggedIn(context, false);
        setFleetStatus(context, false);
        Dependencies.saveAccessToken(context, null);
        Dependencies.saveLoginData(context, null);
        Dependencies.saveFleetId(context, null);
        Dependencies.INSTANCE.saveActionType(context, null);
        clearAgentPaymentType(context);
        RealmOperations.clearOfflineData(context);
        MyFirebaseMessagingService.clearNotification(context);
        fleetInfo = null;
        currentTask = null;
        globalNewTaskData = null;
        clearAllTimer();
        if (isSessionExpired)
            Toast.makeText(context, Restring.getString(context, R.string.please_re_login_session_expired), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(activity, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Asks for confirmation, then logs out on the server; the session ends once the server agrees.
     */
    public void askUserToLogout(final Activity activity) {
        new OptionsDialog.Builder(activity)
                .title(R.string.logout)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int purpose, Bundle backpack) {
                        LatLng latLng = LocationUtils.getLastLatLng(activity);
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", Dependencies.getAccessToken(activity));
                        params.put("latitude", String.valueOf(latLng.latitude));
                        params.put("longitude", String.valueOf(latLng.longitude));
                        RestClient.getApiInterface(activity).fleetLogout(params).enqueue(new LogoutResolver(activity));
                    }

                    @Override
                    public void performNegativeAction(int purpose, Bundle backpack) {
                    }
                })
                .build()
                .show();
    }

    public void setAgentPaymentType(Context context, String agentPaymentType) {
        Prefs.with(context).save(AGENT_PAYMENT_TYPE, agentPaymentType);
    }

    public String getAgentPaymentType(Context context) {
        return Prefs.with(context).getString(AGENT_PAYMENT_TYPE, "");
    }

    public void clearAgentPaymentType(Context context) {
        Prefs.with(context).remove(AGENT_PAYMENT_TYPE);
    }

    public void setLocationMode(Context context, int locationModeType) {
        Prefs.with(context).save(LOCATION_MODE, locationModeType);
    }

    public Constants.LocationMode getLocationMode(Context context) {
        return Constants.LocationMode.getLocationMode(Prefs.with(context).getInt(LOCATION_MODE, 1));
    }

    public void setRouting(Context context, boolean enabled) {
        Prefs.with(context).save(ROUTING, enabled);
    }

    public boolean isRoutingEnabled(Context context) {
        return Prefs.with(context).getBoolean(ROUTING, false);
    }

    public void setInvoicingModule(Context context, boolean enabled) {
        Prefs.with(context).save(INVOICING_MODULE, enabled);
    }

    public void setCaching(Context context, boolean enabled) {
        Prefs.with(context).save(CACHING, enabled);
    }

    public boolean isCachingEnable(Context context) {
        return Prefs.with(context).getBoolean(CACHING, false);
    }

    public void setUdpMode(Context context, boolean enabled) {
        Prefs.with(context).save(UDP_MODE, enabled);
    }

    public boolean isUdpEnable(Context context) {
        return Prefs.with(context).getBoolean(UDP_MODE, false);
    }

    /**
     * A task's change is kept offline, instead of being sent, while caching is on and the device
     * is offline.
     */
    public boolean isCachingRequiredForTask(Context context) {
        return isCachingEnable(context) && !NetworkUtils.isDeviceOnline(context);
    }

    /**
     * After a failed request: the change is kept offline when caching is on and the request failed
     * for want of a network.
     */
    public boolean isCachingRequiredForTask(Context context, int statusCode) {
        return isCachingEnable(context) && Codes.StatusCode.get(statusCode) == Codes.StatusCode.NETWORK_ERROR;
    }

    /**
     * True when a change can go somewhere: online, or offline with caching on. Otherwise the user
     * is told that there is no connection.
     */
    public boolean isNetworkOrCacheEnableForTask(Activity activity) {
        if (NetworkUtils.isDeviceOnline(activity) || isCachingEnable(activity)) return true;
        Utils.snackBar(activity, Restring.getString(activity, R.string.not_connected_to_internet_text));
        return false;
    }

    /**
     * Saves whether the agent is on duty; on duty tracks the location, off duty stops it.
     */
    public void setFleetStatus(Context context, boolean available) {
        Prefs.with(context).save(FLEET_STATUS, available);
        if (available) restartLocationUpdateService(context);
        else {
            stopFleetTracker(context);
            // Off duty nothing listens for rest or motion; a pause at rest keeps listening.
            Context app = context.getApplicationContext();
            ActivityRecognition.getClient(app).removeActivityTransitionUpdates(PendingIntent.getBroadcast(app, 0,
                    new Intent(app, UserActivityRecognitionReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        }
    }

    public boolean getFleetStatus(Context context) {
        return Prefs.with(context).getBoolean(FLEET_STATUS, false);
    }

    /**
     * (Re)starts the fused location updates, with the current location mode, while on duty, and
     * hears when the device comes to rest or moves again.
     */
    public void restartLocationUpdateService(Context context) {
        Context app = context.getApplicationContext();
        if (locationFetcher != null) locationFetcher.destroy();
        locationFetcher = null;
        if (!getFleetStatus(app)) return;
        locationFetcher = new FusedLocationFetcherBackgroundHigh(app);
        locationFetcher.connect(app);
        List<ActivityTransition> still = new ArrayList<>();
        for (int type : new int[]{ActivityTransition.ACTIVITY_TRANSITION_ENTER, ActivityTransition.ACTIVITY_TRANSITION_EXIT})
            still.add(new ActivityTransition.Builder().setActivityType(DetectedActivity.STILL).setActivityTransition(type).build());
        ActivityRecognition.getClient(app).requestActivityTransitionUpdates(new ActivityTransitionRequest(still), PendingIntent.getBroadcast(app, 0,
                new Intent(app, UserActivityRecognitionReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
    }

    /**
     * Stops the location updates. After a restart of the process the updates are found again
     * through their PendingIntent, which connect registers anew before destroy removes it.
     */
    public void stopFleetTracker(Context context) {
        Context app = context.getApplicationContext();
        if (locationFetcher == null) {
            locationFetcher = new FusedLocationFetcherBackgroundHigh(app);
            locationFetcher.connect(app);
        }
        locationFetcher.destroy();
        locationFetcher = null;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void resume(Activity activity) {
        this.activity = new WeakReference<>(activity);
        appStatus = Constants.AppStatus.IN_FOREGROUND;
        keepScreenOnSetting(getSetting(activity, Keys.Setting.KEEP_SCREEN_ON), activity);
    }

    public void pause(Activity activity) {
        appStatus = Constants.AppStatus.IN_BACKGROUND;
    }

    public Constants.AppStatus getAppStatus() {
        return appStatus;
    }

    public boolean isFirebasePush() {
        return firebasePush;
    }

    public void setFirebasePush(boolean firebasePush) {
        this.firebasePush = firebasePush;
    }

    public void keepScreenOnSetting(boolean keepScreenOn, Activity activity) {
        if (keepScreenOn) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void logFirebaseEvent(String event) {
        logFirebaseEvent(event, null);
    }

    /**
     * Analytics is not part of this build: the event is written to the log.
     */
    public void logFirebaseEvent(String event, Bundle params) {
        Log.d(TAG, "event " + event + (params == null ? "" : " " + params));
    }

    public boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permissions that saving and compressing images needs; none where the app's own storage
     * directory is used.
     */
    public String[] getImagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return new String[0];
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public boolean askUserToGrantPermission(Activity activity, String permission, String explanation, int requestCode) {
        return askUserToGrantPermission(activity, new String[]{permission}, explanation, requestCode);
    }

    public boolean askUserToGrantPermission(Activity activity, String[] permissions, String explanation, int requestCode) {
        return askUserToGrantPermission(activity, permissions, explanation, requestCode, false);
    }

    /**
     * True when all are granted. Otherwise they are requested (only the denied ones with
     * requestDeniedOnly) and the explanation is shown where the user has refused before.
     */
    public boolean askUserToGrantPermission(Activity activity, String[] permissions, String explanation, int requestCode, boolean requestDeniedOnly) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(activity, permission)) denied.add(permission);
        }
        if (denied.isEmpty()) return true;
        for (String permission : denied) {
            if (explanation != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Utils.snackBar(activity, explanation);
                break;
            }
        }
        ActivityCompat.requestPermissions(activity, requestDeniedOnly ? denied.toArray(new String[0]) : permissions, requestCode);
        return false;
    }

    public void setLanguageStrings(Context context, Translation translation, String languageCode) {
        Restring.saveStrings(context, translation);
        Prefs.with(context).save(LANGUAGE, languageCode);
    }

    public String getLanguage(Context context) {
        return Prefs.with(context).getString(LANGUAGE, Constants.AppLanguage.ENGLISH.getCode());
    }

    public boolean isEnglishLanguage(Context context) {
        return Constants.AppLanguage.ENGLISH.getCode().equals(getLanguage(context));
    }

    /**
     * What the fleet calls a task.
     */
    public String callTaskas(Context context) {
        FleetInfo info = getFleetInfo(context);
        return info != null ? info.getTaskName(context) : Restring.getString(context, R.string.task);
    }

    public boolean getSetting(Context context, Keys.Setting setting) {
        return Prefs.with(context).getBoolean(setting.getKey(), setting.getDefaultValue());
    }

    public void saveSetting(Context context, Keys.Setting setting, boolean enabled) {
        Prefs.with(context).save(setting.getKey(), enabled);
    }

    public String getNotificationTone(Context context) {
        return Prefs.with(context).getString(NOTIFICATION_TONE, null);
    }

    public void setNotificationTone(Context context, String toneUri) {
        Prefs.with(context).save(NOTIFICATION_TONE, toneUri);
    }

    public String getNotificationToneName(Context context) {
        return Prefs.with(context).getString(NOTIFICATION_TONE_NAME, null);
    }

    public void setNotificationToneName(Context context, String toneName) {
        Prefs.with(context).save(NOTIFICATION_TONE_NAME, toneName);
    }

    public int getNotificationVibration(Context context) {
        return Prefs.with(context).getInt(NOTIFICATION_VIBRATION, Constants.VibrationLevel.SYSTEM.getCode());
    }

    public void setNotificationVibration(Context context, int level) {
        Prefs.with(context).save(NOTIFICATION_VIBRATION, level);
    }

    public int getNavigationApp(Context context) {
        return Prefs.with(context).getInt(NAVIGATION_APP, Constants.NavigationApps.GOOGLEMAP.getCode());
    }

    public void setNavigationApp(Context context, int code) {
        Prefs.with(context).save(NAVIGATION_APP, code);
    }

    public int getMapStyleApp(Context context) {
        return Prefs.with(context).getInt(MAP_STYLE_APP, Constants.MapStyleApps.DAY_VIEW.getCode());
    }

    public void setMapStyleApp(Context context, int code) {
        Prefs.with(context).save(MAP_STYLE_APP, code);
    }

    public Task getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(Task currentTask) {
        this.currentTask = currentTask;
    }

    /**
     * The task in hand when it has this job id, else the copy saved offline.
     */
    public Task getCurrentTask(Context context, String jobId) {
        if (currentTask != null && currentTask.getJob_id().equals(jobId)) return currentTask;
        return RealmOperations.getTaskViaId(context, jobId);
    }

    /**
     * The tasks of the day that Home shows, as its list got them.
     */
    public void setDayTasks(ArrayList<Task> dayTasks) {
        this.dayTasks = dayTasks;
    }

    /**
     * The task's group among the day's tasks that Home shows; offline with caching on, among the
     * tasks saved offline.
     */
    public ArrayList<Task> getRelatedTaskList(Context context, Task parentTask) {
        ArrayList<Task> tasks = parentTask == null ? null : isCachingRequiredForTask(context) ? RealmOperations.getRelatedTask(context, parentTask)
                : RealmOperations.getRelatedTask(context, parentTask, dayTasks);
        return tasks == null ? new ArrayList<Task>() : tasks;
    }

    public NewTaskData getGlobalNewTaskData() {
        return globalNewTaskData;
    }

    public void setGlobalNewTaskData(NewTaskData globalNewTaskData) {
        this.globalNewTaskData = globalNewTaskData;
    }

    public HashMap<String, CountDownTimer> getTimerList() {
        return timerList;
    }

    public void setTimerList(HashMap<String, CountDownTimer> timerList) {
        this.timerList = timerList;
    }

    public void clearAllTimer() {
        if (timerList == null) return;
        for (CountDownTimer timer : timerList.values()) {
            if (timer != null) timer.cancel();
        }
        timerList.clear();
    }

    /**
     * Seconds left of a new task's offer, counted from when it reached the screen; at 0 it is
     * marked expired.
     */
    public long getTimeLeftInSeconds(NewTask task) {
        if (task.getPush_time() == 0) return task.getTime_left_in_seconds();
        long left = task.getParentJobTimer() - (System.currentTimeMillis() - task.getPush_time()) / 1000;
        task.setTimerExpired(left <= 0);
        return Math.max(left, 0);
    }

    /**
     * Adds the pushed tasks to the new tasks already loaded; false when none are loaded.
     */
    public boolean setNewTaskInGlobalTaskFromNotification(AppNotification notification) {
        List<NewTask> jobs = notification.getJobs();
        if (globalNewTaskData == null || jobs == null || jobs.isEmpty()) return false;
        long now = System.currentTimeMillis();
        for (NewTask task : jobs) {
            task.setPush_time(now);
            task.setParentJobTimer(task.getTime_left_in_seconds());
        }
        if (globalNewTaskData.getNewTasks() == null) globalNewTaskData.setNewTasks(new ArrayList<List<NewTask>>());
        globalNewTaskData.getNewTasks().add(new ArrayList<>(jobs));
        return true;
    }

    /**
     * Whether a push changes the home data: an assigned task that isn't already among the loaded
     * new tasks, a reassigned, deleted or updated task, a duty status change.
     */
    public boolean checkHomeApiRequiredForNotification(AppNotification notification) {
        switch (notification.getFlag()) {
            case Constants.NotificationFlags.JOB_ASSIGN:
                return !setNewTaskInGlobalTaskFromNotification(notification);
            case Constants.NotificationFlags.REASSIGN:
            case Constants.NotificationFlags.JOB_DELETED:
            case Constants.NotificationFlags.TASK_UPDATE:
            case Constants.NotificationFlags.FLEET_STATUS_CHANGED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Shows a push in the app: an assigned task as a popup to accept or decline, anything else as
     * a banner. A duty status change is applied as in the background.
     */
    public void showNotification(final AppNotification notification) {
        final Activity current = getActivity();
        if (current == null) return;
        if (notification.getFlag() == Constants.NotificationFlags.FLEET_STATUS_CHANGED)
            setFleetStatus(current, notification.getIs_available() == 1);
        current.runOnUiThread(() -> {
            int flag = notification.getFlag();
            if (flag == Constants.NotificationFlags.JOB_ASSIGN || flag == Constants.NotificationFlags.REASSIGN) {
                TaskNotificationDialog dialog = new TaskNotificationDialog.Builder(current).purpose(flag).notification(notification).build();
                if (dialog != null) dialog.show();
            } else {
                new NotificationDialog().showDialog(current, notification);
            }
        });
    }

    /**
     * Has the home screen, when it is the current screen, load its tasks again.
     */
    public void refreshHomeData(Context context, String reason, int extraLimit) {
        final Activity current = getActivity();
        Log.d(TAG, "refreshHomeData " + reason);
        if (current instanceof HomeActivity)
            current.runOnUiThread(() -> ((HomeActivity) current).refreshHomeData(reason, extraLimit));
    }

    /**
     * Uploads a file to the server's storage: getUploadLink gives the address to PUT it to and the
     * address it is then served from, which the listener receives on the main thread.
     */
    public void uploadFile(Context context, String path, String folder, final AWSUploadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String failed = Restring.getString(context, R.string.some_error_occurred);
        final File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            main.post(() -> listener.onError(failed));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", Dependencies.getAccessToken(context));
        params.put("folder", folder);
        params.put("file_name", file.getName());
        RestClient.getApiInterface(context).getUploadLink(params).enqueue(new Callback<UploadLinkResponse>() {
            @Override
            public void onResponse(Call<UploadLinkResponse> call, Response<UploadLinkResponse> response) {
                UploadLinkResponse link = response.body();
                if (link == null || link.getData() == null || Utils.isEmpty(link.getData().getUpload_url())) {
                    listener.onError(link == null || Utils.isEmpty(link.getMessage()) ? failed : link.getMessage());
                    return;
                }
                put(file, link.getData().getUpload_url(), link.getData().getFile_url(), listener, main, failed);
            }

            @Override
            public void onFailure(Call<UploadLinkResponse> call, Throwable t) {
                listener.onError(failed);
            }
        });
    }

    private void put(File file, String uploadUrl, final String fileUrl, final AWSUploadListener listener, final Handler main, final String failed) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        Request request = new Request.Builder()
                .url(uploadUrl)
                .put(RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)))
                .build();
        if (uploadClient == null) uploadClient = new OkHttpClient();
        uploadClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                main.post(() -> listener.onError(failed));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                main.post(() -> {
                    if (ok) listener.onUploaded(fileUrl);
                    else listener.onError(failed);
                });
            }
        });
    }
}
