/*
 * Renders activities inside a Robolectric JVM test and saves each one as a PNG screenshot. all
 * reads a comma-separated list of class names from the "acts" system property. For each name, run
 * builds and sets up the activity, and shot lays out and draws its decor view into a 480 by 800
 * bitmap. A failure on one activity is printed, and the loop goes on to the next.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Shots {
    /**
     * The view is measured with EXACTLY specs and laid out at the same 480x800 box before drawing,
     * so the tree has real sizes when it draws into the bitmap of that size.
     */
    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        // The output is named shot_ plus name plus .png in a fixed directory. That directory must
        // already exist, or FileOutputStream throws and run prints FAIL for this name.
        try (FileOutputStream o = new FileOutputStream("/tmp/dev/res1/shot_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    /**
     * Catching Throwable keeps one failing activity, whether from an exception or an error, from
     * stopping the loop in all. Each name prints a line that starts with OK or FAIL.
     */
    void run(Class<? extends Activity> c, String name) {
        try {
            // setup() takes the activity through create, start and resume, so its views exist and
            // its initial requests have been sent before the shot is taken.
            Activity a = Robolectric.buildActivity(c).setup().get();
            shot(a, name);
            System.out.println("OK " + name);
        } catch (Throwable t) { System.out.println("FAIL " + name + " " + t); t.printStackTrace(System.out); }
    }
    @Test public void all() throws Exception {
        String[] names = System.getProperty("acts").split(",");
        // Each entry is a class name relative to the fixed package prefix, and the part after its
        // last dot becomes the file name. For example, "activities.OrderNotesActivity" is saved as
        // OrderNotesActivity. An entry with no dot gives lastIndexOf -1, so substring(0) keeps the
        // whole entry. If "acts" is unset, getProperty returns null and split throws.
        for (String n : names) run((Class<? extends Activity>) Class.forName("com.torlalio.android." + n), n.substring(n.lastIndexOf('.') + 1));
    }
}
