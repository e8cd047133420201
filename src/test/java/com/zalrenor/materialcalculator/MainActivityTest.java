/*
 * Robolectric tests that drive MainActivity only through its views, as a user would: they type
 * into fields, pick spinner entries, click the calculate button and fire toolbar menu items. They
 * then check the shown text, the toasts and the intents the shadow application records. Before
 * each test, launch sets the app and activity fields that every helper reads. Each step that posts
 * work to the main looper is followed by idle(), so callbacks have run before any assertion.
 */
package com.zalrenor.materialcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private MainActivity activity;

    /** Starts the activity the way the launcher does: from the manifest's MAIN/LAUNCHER entry. */
    @Before
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest has no launcher entry, and the
        // next line then fails the test with a NullPointerException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume; the cast fails if the
        // launcher entry names any other activity.
        activity = (MainActivity) Robolectric.buildActivity(type, launcher).setup().get();
        idle();
    }

    /**
     * In Robolectric's paused looper mode, posted tasks such as spinner selection callbacks run
     * only when the main looper is idled.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This only sets the text, so a value is read only when the button is clicked.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /**
     * This fires the item as if it were tapped, then returns the next intent the shadow
     * application recorded, or null if none was started.
     */
    private Intent menu(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensCalculatorScreen() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Material Calculator", toolbar.getTitle().toString());
        assertEquals("Rate", toolbar.getMenu().findItem(R.id.Rating).getTitle().toString());
        // The positions used by select elsewhere index these lists: for example, 3 in the first
        // list is Copper and 2 in the second is Square.
        String[][] lists = {{"Steel", "Stainless Steel", "Brass", "Copper", "Aluminium"}, {"Round", "Hexagon", "Square"}};
        int[] spinners = {R.id.spinner, R.id.spinner2};
        for (int s = 0; s < 2; s++) {
            Spinner spinner = activity.findViewById(spinners[s]);
            assertEquals(lists[s].length, spinner.getCount());
            for (int i = 0; i < lists[s].length; i++) assertEquals(lists[s][i], spinner.getItemAtPosition(i));
        }
    }

    @Test
    public void choosingMaterialKeepsItAndToasts() {
        select(R.id.spinner, 3);
        assertEquals("Copper", activity.material);
        // The toast joins the new material with the shape spinner's default at position 0, Round.
        assertEquals("Copper Round Selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingShapeKeepsItAndToasts() {
        select(R.id.spinner2, 1);
        assertEquals("Hexagon", activity.shape);
        // The material spinner still holds its default, Steel, so it leads the toast.
        assertEquals("Steel Hexagon Selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculatesWeightsAndCosts() {
        type(R.id.editText3, "20");
        type(R.id.editText4, "100");
        type(R.id.editText5, "50");
        type(R.id.editText2, "10");
        type(R.id.editText, "5");
        type(R.id.editText6, "2");
        // The weight is expected with five decimals and a g suffix, and the other results with two
        // decimals; one result is negative for these inputs.
        activity.findViewById(R.id.button).performClick();
        assertEquals("245.07600g", shown(R.id.textView10));
        assertEquals("2.45", shown(R.id.textView12));
        assertEquals("2.40", shown(R.id.textView22));
        assertEquals("122.54", shown(R.id.textView25));
        assertEquals("-4.80", shown(R.id.textView26));
        assertEquals("117.74", shown(R.id.textView30));
    }

    @Test
    public void calculationFollowsChosenShapeAndMaterial() {
        type(R.id.editText3, "20");
        type(R.id.editText4, "100");
        // Size and length stay fixed, so only the shape (Square, then Hexagon) and the material
        // (Steel, then Brass at position 2) change the weight.
        select(R.id.spinner2, 2);
        activity.findViewById(R.id.button).performClick();
        assertEquals("312.00000g", shown(R.id.textView10));
        select(R.id.spinner, 2);
        select(R.id.spinner2, 1);
        activity.findViewById(R.id.button).performClick();
        assertEquals("294.44850g", shown(R.id.textView10));
    }

    @Test
    public void emptyOrUnreadableFieldsToastAndCountAsZero() {
        // A lone "." cannot be read as a number, and the other fields stay empty, so all four
        // prompts must appear and every result prints as zero.
        type(R.id.editText3, ".");
        activity.findViewById(R.id.button).performClick();
        for (String message : new String[]{"Enter Rod Size", "Enter Length", "Enter Material Rate", "Enter Qty"}) {
            assertTrue(message, ShadowToast.showedToast(message));
        }
        assertEquals("0.00000g", shown(R.id.textView10));
        assertEquals("0.00", shown(R.id.textView30));
    }

    @Test
    public void rateOpensStoreApp() {
        Intent intent = menu(R.id.Rating);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.zalrenor.materialcalculator", intent.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Masking checks only that both flags are set, so other flags may also be present.
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void rateFallsBackToWebPageWithoutStoreApp() {
        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.zalrenor.materialcalculator");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page gets a handler, and checkActivities makes starting an unresolvable
        // intent throw, so the market intent fails and the web intent is the one recorded.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(app).checkActivities(true);
        Intent intent = menu(R.id.Rating);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(page, intent.getData());
    }

    @Test
    public void shareOffersChooserWithAppText() {
        Intent chooser = menu(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Material Calculator App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Material Calculator Android App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the suffix is checked, so the text before the link is free to change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zalrenor.materialcalculator"));
    }
}
