package com.torlalio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import com.torlalio.android.api.ApiHttpClient;
import com.torlalio.android.app.DJXCApplication;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Android host for the app under Robolectric: starts the replacement backend and points the app at it,
 * opens the launcher activity, builds each activity the app starts, hands results back, and drives the screen
 * with actions (click:id, text:id=value, code:id (the SMS code of the latest toast), ime:id (the keyboard's action key),
 * register:phone=password (a new student, from the main screen),
 * tab:index, back (the key's down and up), menu:id, item:list=pos (a spinner: select), item:list=row/subrow (the same list id
 * inside a row), longitem:list=pos,
 * dialog:positive|negative|row (of the showing dialog's list), date:yyyy-mm-dd (the showing date picker), grant, deny,
 * pull:list (pull to refresh), network:off|on, server:off|on, pick:file, intent:uri-or-class, wait, shot:file, dump).
 */
public class AppHost {
    private static BackendServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    private final StringBuilder log = new StringBuilder();
    private int toastsSeen;
    private Dialog dialogSeen;
    private Activity outsideCaller;
    private int outsideRequest = -1;
    private Intent outsideIntent;

    public static BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("api.base", server.apiBase());
        }
        return server;
    }

    /** What a new process of the app starts with, though Robolectric keeps the statics of earlier tests. */
    private static void newProcess() {
        // each Robolectric sandbox has its own server: point the app at this one
        System.setProperty("api.base", server().apiBase());
        DJXCApplication.setIsShowKickedOffDialog(false);
        CountingPool.install();
    }

    /** Starts the app the way a launcher does: the MAIN/LAUNCHER activity the manifest names. */
    public AppHost launch() {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        open(main, -1);
        return settle();
    }

    /** Opens an activity from an outside intent: a class name, or a URI that the manifest's filters take. */
    public AppHost intent(String target) {
        newProcess();
        Intent intent = target.contains("://") ? new Intent(Intent.ACTION_VIEW, Uri.parse(target))
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), target);
        open(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        return settle();
    }

    /** From the start, a new student registers through 我的 → 登录 → 注册 with the SMS code the backend issued. */
    public AppHost registerStudent(String phone, String password) {
        return launch().run("register:" + phone + "=" + password);
    }

    /** The register action: from the main screen, 我的 → 登录 → 注册 with the SMS code the backend issued. */
    private void register(String phone, String password) {
        run("tab:3;click:menu_settings;click:btnRegister;text:phoneNumber=" + phone + ";click:sendVerifyCode;code:verifyCode"
                + ";text:nickName=学员" + phone.substring(7) + ";text:password=" + password
                + ";text:confirmPassword=" + password + ";click:agreementCheckbox;click:btnRegister");
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public String log() {
        return log.toString();
    }

    private void say(String line) {
        log.append(line).append('\n');
        System.out.println(line);
    }

    // ---- activities -------------------------------------------------------------------------------

    private void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            say("permission request: " + java.util.Arrays.toString(
                    intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                outsideCaller = top();
                outsideRequest = requestCode;
                outsideIntent = intent;
                say("started outside the app: " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        ActivityInfo activityInfo;
        try {
            activityInfo = app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("not in the manifest: " + component.getClassName());
        }
        if (activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(component.getClassName())) {
                    while (stack.size() > i + 1) {
                        close(stack.size() - 1, false);
                    }
                    stack.get(i).newIntent(intent);
                    resumeTop();
                    return;
                }
            }
        }
        Activity previous = top();
        if (previous != null) {
            controllerOf(previous).pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            requestCodes.add(requestCode);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (previous != null && !previous.isFinishing()) {
            controllerOf(previous).stop();
            stopped.add(previous);
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    private void close(int index, boolean deliver) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        if (stopped.remove(activity)) {
            controller.destroy();
        } else {
            controller.pause().stop().destroy();
        }
        if (deliver && requestCode >= 0 && index > 0) {
            shadowOf(stack.get(index - 1).get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private void resumeTop() {
        Activity top = top();
        if (top != null && !top.isFinishing()) {
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            if (stopped.remove(top)) {
                c.restart().start().resume();
            }
        }
    }

    /** Runs what the app has queued: starts, finishes, results, HTTP answers; then reports the screen. */
    public AppHost settle() {
        for (int round = 0; round < 200; round++) {
            idle();
            boolean changed = false;
            // Robolectric logs each start in both lists (plain starts with request code -1): take it once.
            ShadowActivity.IntentForResult next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                open(next.intent, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    close(i, true);
                    if (wasTop) {
                        resumeTop();
                    }
                    changed = true;
                }
            }
            if (!changed && !busy()) {
                break;
            }
        }
        report();
        return this;
    }

    /** Whether an HTTP call is under way (in the client's counting pool, or its answer being parsed), or a payment. */
    private static boolean busy() {
        if (ApiHttpClient.client != null && ApiHttpClient.client.getThreadPool() instanceof CountingPool
                && ((CountingPool) ApiHttpClient.client.getThreadPool()).calls.get() > 0) {
            return true;
        }
        // JsonHttpResponseHandler parses each answer on a thread of its own, and the app pays on threads of its own
        // (just started, or running), outside the pool.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            if (thread.getValue().length == 0 && !thread.getKey().isDaemon()) {
                return true;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.loopj.android.http.JsonHttpResponseHandler$")
                        || frame.getClassName().startsWith("com.torlalio.android.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The app's HTTP pool: one worker runs the calls one at a time, the others queued (the client shares one HttpContext
     * among its calls, so calls at once can take each other's connection); each call is counted until it has run
     * (ThreadPoolExecutor's counts miss a call being handed on).
     */
    private static class CountingPool extends ThreadPoolExecutor {
        final AtomicInteger calls = new AtomicInteger();

        CountingPool() {
            super(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            allowCoreThreadTimeOut(true);
        }

        static void install() {
            if (!(ApiHttpClient.client.getThreadPool() instanceof CountingPool)) {
                ApiHttpClient.client.setThreadPool(new CountingPool());
            }
        }

        @Override
        public void execute(Runnable call) {
            calls.incrementAndGet();
            super.execute(call);
        }

        @Override
        protected void afterExecute(Runnable call, Throwable thrown) {
            calls.decrementAndGet();
        }
    }

    /** Idles the main looper (100 ms of its clock a turn) until no HTTP call is pending for three turns; bounded. */
    private static void idle() {
        int quiet = 0;
        // a call still pending after 300 turns gets up to 30 s more on a loaded machine
        long until = System.currentTimeMillis() + 30_000;
        for (int i = 0; (i < 300 || busy() && System.currentTimeMillis() < until) && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(busy() ? 20 : 5);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void report() {
        Activity top = top();
        say("top: " + (top == null ? "(none)" : top.getClass().getSimpleName() + " \"" + top.getTitle() + "\""));
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
            dialogSeen = dialog;
            StringBuilder texts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            say("dialog:" + texts);
        }
    }

    // ---- actions ----------------------------------------------------------------------------------

    /** Runs actions separated by ';'. */
    public AppHost run(String actions) {
        for (String action : actions.split(";")) {
            action = action.trim();
            if (!action.isEmpty()) {
                say("> " + action);
                act(action);
                settle();
            }
        }
        return this;
    }

    private void act(String action) {
        int colon = action.indexOf(':');
        String verb = colon < 0 ? action : action.substring(0, colon);
        String arg = colon < 0 ? "" : action.substring(colon + 1);
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : null;
        String name = value == null ? arg : arg.substring(0, arg.indexOf('='));
        switch (verb) {
            case "click":
                view(name).performClick();
                break;
            case "text":
                ((TextView) view(name)).setText(value);
                break;
            case "ime":
                // the keyboard's action key (its imeOptions action, e.g. Go) on a text field
                TextView field = (TextView) view(arg);
                field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                break;
            case "tab":
                layout();
                find(top().getWindow().getDecorView(), android.widget.TabHost.class).getTabWidget()
                        .getChildTabViewAt(Integer.parseInt(arg)).performClick();
                break;
            case "code":
                ((TextView) view(arg)).setText(ShadowToast.getTextOfLatestToast().replaceAll("\\D+", ""));
                break;
            case "back":
                // the key's down and up, as the device dispatches them: a screen may take the key, else onBackPressed()
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "menu":
                shadowOf(top()).clickMenuItem(id(name));
                break;
            case "item":
                // ROW/SUBROW: row SUBROW of the list (of the same id) inside row ROW
                String[] rows = value.split("/");
                clickItem(rows.length == 1 ? view(name) : visible(recyclerRow(view(name), Integer.parseInt(rows[0])), id(name)),
                        Integer.parseInt(rows[rows.length - 1]));
                break;
            case "longitem":
                longClickItem((AbsListView) view(name), Integer.parseInt(value));
                break;
            case "date":
                String[] ymd = arg.split("-");
                ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(Integer.parseInt(ymd[0]),
                        Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                break;
            case "dialog":
                if (arg.matches("\\d+")) {
                    clickItem(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AbsListView.class), Integer.parseInt(arg));
                    break;
                }
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton("positive".equals(arg)
                        ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                break;
            case "grant":
            case "deny":
                answerPermissions("grant".equals(verb));
                break;
            case "pick":
                pick(arg);
                break;
            case "intent":
                intent(arg);
                break;
            case "register":
                register(name, value);
                break;
            case "pull":
                pull(find(view(arg), android.support.v4.widget.SwipeRefreshLayout.class));
                break;
            case "network":
                network("on".equals(arg));
                break;
            case "server":
                // off: the app's calls find no server (a closed port of this machine) and fail
                System.setProperty("api.base", "on".equals(arg) ? server().apiBase() : "http://127.0.0.1:1/app/api/");
                break;
            case "wait":
                idle();
                break;
            case "shot":
                shot(arg);
                break;
            case "dump":
                dump();
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + action);
        }
    }

    /** A finger pulls the list down from its top and lets go, as a pull to refresh. */
    private static void pull(View layout) {
        long time = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_UP, 100, 600, 0));
        // the spinner's view animation, which ends by handing the pull to the listener, runs only as the screen is drawn
        try {
            java.lang.reflect.Field end = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            end.setAccessible(true);
            ((android.view.animation.Animation.AnimationListener) end.get(layout)).onAnimationEnd(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static android.net.NetworkInfo online;

    /** The device's network: off (no active network) or on again. */
    private static void network(boolean on) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (!on && manager.getActiveNetworkInfo() != null) {
            online = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? online : null);
    }

    private void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Answers the last intent that left the app with the file: a camera writes it where it was asked to, a gallery hands its URI. */
    private void pick(String file) {
        Uri output = outsideIntent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            shadowOf(outsideCaller).callOnActivityResult(outsideRequest, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new java.io.File(file))));
            return;
        }
        try (java.io.OutputStream out = outsideCaller.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(outsideCaller).callOnActivityResult(outsideRequest, Activity.RESULT_OK, null);
    }

    public static int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.torlalio.android");
        if (id == 0) {
            // a platform id, such as the list of a stand-in's dialog (android.R.id.list)
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no such id: " + name);
        }
        return id;
    }

    /** The visible view with that id name, in the showing dialog first, then on the top activity. */
    public View view(String name) {
        int id = id(name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View found = visible(dialog.getWindow().getDecorView(), id);
            if (found != null) {
                return found;
            }
        }
        layout();
        View found = visible(top().getWindow().getDecorView(), id);
        if (found == null) {
            throw new IllegalArgumentException("no visible view " + name + " on " + top().getClass().getSimpleName());
        }
        return found;
    }

    private static View visible(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visible(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A long press on a row, as the platform turns it into the list's context menu (a dialog of entries). */
    private void longClickItem(AbsListView list, int position) {
        layout();
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
    }

    private void clickItem(View list, int position) {
        if (list instanceof android.widget.AbsSpinner) {
            ((android.widget.AbsSpinner) list).setSelection(position);
            layout();
            return;
        }
        if (list instanceof AbsListView) {
            AbsListView listView = (AbsListView) list;
            listView.performItemClick(listView.getAdapter().getView(position, null, listView), position,
                    listView.getAdapter().getItemId(position));
            return;
        }
        recyclerRow(list, position).performClick();
    }

    /** The view of a RecyclerView's row, scrolled into sight. */
    private View recyclerRow(View list, int position) {
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list : find(list, RecyclerView.class);
        recycler.scrollToPosition(position);
        layout();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void layout() {
        View decor = top().getWindow().getDecorView();
        // Twice: a RecyclerView whose adapter changed lays its rows out on the second pass.
        for (int pass = 0; pass < 2; pass++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
        }
    }

    // ---- output -----------------------------------------------------------------------------------

    /** The visible texts of the screen (or of the showing dialog), one per line with its id name. */
    public String dump() {
        layout();
        StringBuilder out = new StringBuilder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        dump(root, out);
        say(out.toString());
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof android.support.v4.widget.SwipeRefreshLayout && ((android.support.v4.widget.SwipeRefreshLayout) view).isRefreshing()) {
            out.append("  (refreshing)\n");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (name != null || shown.length() > 0) {
                out.append("  ").append(name == null ? "-" : name).append(": ").append(shown.replace('\n', ' '));
                if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
                    out.append(" [checked]");
                }
                out.append('\n');
            }
        } else if (name != null && (!(view instanceof ViewGroup) || view.isClickable())) {
            out.append("  ").append(name).append(" (").append(view.getClass().getSimpleName()).append(")\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A PNG of the current screen (needs GraphicsMode NATIVE). */
    public void shot(String file) {
        layout();
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        say("shot: " + file);
    }
}
