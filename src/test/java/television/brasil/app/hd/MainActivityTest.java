/*
 * Each test builds MainActivity through Robolectric, then drives it as a user would: clicking
 * rows, dialog buttons and menu items, and pressing back. Between steps it idles the main looper
 * so that posted work has run, such as the ad stub's answer and dialog listeners. Results are read
 * back from Robolectric shadows: started intents, shown dialogs and toasts, and the video URI.
 * Where a test depends on shared preferences or the network state, it sets them before the launch.
 */
package television.brasil.app.hd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of MainActivity and detalle, run on the sample database stubs/noti.json. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() drives create, start, resume and visible, so the returned activity is already on
     * screen.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a button of the newest dialog and lets its listener run. */
    private static void answer(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // A dialog button click only posts a message to the dialog's handler, so the listener runs
        // only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes an AlertDialog has been shown; the message is read from the newest one.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void launchShowsTitleAndLoadingDialogUntilTheAdLoads() {
        MainActivity activity = launch();
        assertEquals("Lista de Canales", activity.getTitle().toString());
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        // This id is the frame where AppCompat's AlertDialog puts a view given through setView, so
        // child 0 is the activity's own view.
        assertTrue(((ViewGroup) loading.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0) instanceof ProgressBar);
        // Robolectric reports a connected network by default, so the stub ad loads, and by the end
        // of setup the dialog must already be closed.
        assertFalse(loading.isShowing());
    }

    @Test
    public void listShowsOneRowPerChildInKeyOrderWhileVisible() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.myRecycleView);
        // Only rows laid out on screen count as children; the four sample rows all fit.
        String[] rows = new String[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((TextView) list.getChildAt(i).findViewById(R.id.post_title)).getText() + "|"
                    + ((TextView) list.getChildAt(i).findViewById(R.id.post_desc)).getText();
        }
        // The stub hands children over with integer keys first in numeric order, then other keys
        // as strings; for example, "2" comes before "10", and "01" comes after both.
        assertArrayEquals(new String[]{"SBT|Programas de auditório", "Record|Notícias e entretenimento",
                "Band|Esportes ao vivo", "Globo|Novelas, jornalismo e futebol"}, rows);
        controller.stop();
        // Once the activity is stopped, the adapter must report no items.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void noNetworkShowsErrorDialogWhoseButtonRecreates() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the ad stub reports a network error on the main thread.
        shadowOf(manager).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // button9 lives inside the error dialog's layout, and clicking it must recreate the
        // activity.
        error.findViewById(R.id.button9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isDestroyed());
        // After recreation the controller holds the new instance, so assertNotSame proves that a
        // fresh activity replaced the destroyed one.
        assertNotSame(activity, controller.get());
    }

    @Test
    public void tapOnARowOpensDetalleWithThatChannel() {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.myRecycleView);
        // The network goes, so the reload that follows the shown ad fails: no dialog may block the list.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Child 1 is the second row, which is Record in the sample order checked above.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(detalle.class.getName(), intent.getComponent().getClassName());
        assertEquals("Notícias e entretenimento", intent.getStringExtra("desc"));
        assertEquals("https://tv.example/record.png", intent.getStringExtra("imgs"));
        // The captured intent goes straight into a detalle launch, so the extras written by the
        // list are checked against what detalle reads.
        detalle screen = Robolectric.buildActivity(detalle.class, intent).setup().get();
        assertEquals("Record", screen.getTitle().toString());
        assertEquals("Notícias e entretenimento", ((TextView) screen.findViewById(R.id.desc)).getText().toString());
        // The shadow records the URI given to setVideoURI; nothing is actually streamed.
        assertEquals("https://tv.example/record/index.m3u8", shadowOf((VideoView) screen.findViewById(R.id.video)).getVideoURIString());
    }

    @Test
    public void ratingPromptOnTheThirdLaunch() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("valor", 0);
        // "mystar" counts launches: starting from 1, one launch raises it to 2 with no prompt, and
        // the next launch, finding 2, shows the prompt.
        prefs.edit().putInt("mystar", 1).commit();
        launch();
        assertEquals(2, prefs.getInt("mystar", -1));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        launch();
        assertEquals("Valora la app en Google Play!", message());
        // The negative answer resets the counter to 0.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, prefs.getInt("mystar", -1));
        // With the counter set back to 2, the next launch prompts again, and the positive answer
        // opens the store page.
        prefs.edit().putInt("mystar", 2).commit();
        MainActivity activity = launch();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=television.brasil.app.hd", store.getDataString());
    }

    @Test
    public void sideMenuOpensRunsItsItemsAndClosesOnBack() {
        MainActivity activity = launch();
        // The menu adds itself to the content frame after the inflated layout, which is why it
        // sits at index 1.
        ViewGroup menu = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        // Clicking the action bar's home item opens the side menu.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(menu.isShown());
        // The third menu item must close the menu and show the about dialog.
        menu.getChildAt(2).performClick();
        assertFalse(menu.isShown());
        assertEquals("CARLOS MENDOZA RUIZ", message());
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        answer(DialogInterface.BUTTON_POSITIVE);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Back with the menu open only closes it, so no exit prompt appears and the newest
        // AlertDialog is still the about dialog.
        activity.onBackPressed();
        assertFalse(menu.isShown());
        assertSame(about, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksToLeaveAndYesFinishes() {
        MainActivity activity = launch();
        // With the menu closed, back asks for confirmation, and yes must finish the activity.
        activity.onBackPressed();
        assertEquals("¿Realmente desea salir?", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactOpensAMailChooser() {
        MainActivity activity = launch();
        activity.findViewById(R.id.button11).performClick();
        // The contact button leads to a dialog whose positive button starts the mail chooser.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"contacto@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity activity = launch();
        activity.findViewById(R.id.button12).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // endsWith lets the shared text carry any lead-in before the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=television.brasil.app.hd"));
    }

    @Test
    public void versionButtonShowsTheVersion() {
        launch().findViewById(R.id.button10).performClick();
        // The version appears in a toast, read back through ShadowToast.
        assertEquals("Version 1.0", ShadowToast.getTextOfLatestToast());
    }
}
