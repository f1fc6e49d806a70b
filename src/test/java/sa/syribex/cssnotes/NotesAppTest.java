/*
 * Robolectric tests that drive the app's screens against a local NotesServer over real HTTP.
 * Before each test the server is started if base is still null, and AppConstants.URL and
 * HEADING_ONE are pointed at it. Helpers start screens with string extras, type into the sign-in
 * or sign-up fields and click. They then poll with waitUntil until the OkHttp thread's reply has
 * been posted to the main looper. opened, toast and clickRow check the screen that started, the
 * toast shown or the row tapped.
 */
package sa.syribex.cssnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static sa.syribex.cssnotes.utils.AppPreferences.getSharedPrefValue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import notesserver.NotesServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sa.syribex.cssnotes.utils.AppConstants;
import sa.syribex.cssnotes.utils.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class NotesAppTest {
    private static String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtServer() throws Exception {
        if (base == null) {
            // Port 0 lets the server pick a free port, which is read back into the URL.
            base = "http://127.0.0.1:" + NotesServer.start(0).getAddress().getPort() + "/cssfreenotes/";
        }
        // Reset before every test, since signInAndSignUpShowTheirErrors points URL at another
        // path.
        AppConstants.URL = base;
        AppConstants.HEADING_ONE = base + "getHeadingOne";
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds: the real sleep lets the HTTP thread
        // progress and idleFor runs what it posted to the main looper. It returns quietly on
        // timeout, leaving the caller's assertion to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String fetch(String page) throws Exception {
        // Reads only the first line of the server's reply, without going through the app.
        return new Scanner(new URL(base + page).openStream()).nextLine();
    }

    private <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(context, screen);
        // extras are key/value pairs, e.g. "heading", "CSS" puts heading=CSS on the intent.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Activity type(Activity activity, String... texts) {
        // Texts fill email, password and confirm in that order; fewer texts leave the later fields
        // unchanged.
        int[] fields = {R.id.editEmail, R.id.editPassword, R.id.editConfirmPassword};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(texts[i]);
        }
        return activity;
    }

    private static Intent opened(Activity activity, Class<?> screen, String... extras) throws InterruptedException {
        // getNextStartedActivity consumes the intent, so each call checks the next started screen;
        // extras are compared as strings.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
        return intent;
    }

    private static String toast(Activity activity, int button) throws InterruptedException {
        // Reset first so a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent clickRow(Activity activity, int index, String text, Class<?> screen, String... extras) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycleviewHeading2);
        // Rows appear only once the reply has been bound, so this also waits for the request.
        waitUntil(() -> list.getChildCount() > index);
        assertEquals(text, ((TextView) list.getChildAt(index)).getText().toString());
        list.getChildAt(index).performClick();
        return opened(activity, screen, extras);
    }

    @Test
    public void signInSavesTheIdAndOpensTheNotes() throws Exception {
        // Creates the account directly on the server first; the reply is an array with one object,
        // whose brackets are stripped to read the expected id.
        String answer = fetch("addUser?user=reader@notes.test&password=secret");
        Activity activity = type(start(SignInActivity.class), "reader@notes.test", "secret");
        assertEquals("Login", ((SignInActivity) activity).getSupportActionBar().getTitle().toString());
        activity.findViewById(R.id.buttonLogin).performClick();
        // The progress dialog must be up while the request is in flight and gone once the notes
        // screen opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        opened(activity, NotesMainActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(new JSONObject(answer.substring(1, answer.length() - 1)).getString("id"), getSharedPrefValue(context, "id"));
        // With an id stored, a fresh sign-in screen goes straight to the notes.
        opened(start(SignInActivity.class), NotesMainActivity.class);
    }

    @Test
    public void signUpSavesTheNewIdAndRefusesATakenEmail() throws Exception {
        Activity signIn = start(SignInActivity.class);
        signIn.findViewById(R.id.textViewSignup).performClick();
        opened(signIn, SignUpActivity.class);
        Activity activity = type(start(SignUpActivity.class), "writer@notes.test", "pw", "pw");
        activity.findViewById(R.id.buttonSignUp).performClick();
        opened(activity, NotesMainActivity.class);
        assertFalse(getSharedPrefValue(context, "id").isEmpty());
        // A second sign-up with the same email must reach the JSONException branch of
        // SignUpActivity, giving the already registered toast.
        assertEquals("This email is already registered", toast(type(start(SignUpActivity.class), "writer@notes.test", "x", "x"), R.id.buttonSignUp));
    }

    @Test
    public void signInAndSignUpShowTheirErrors() throws Exception {
        Activity signIn = type(start(SignInActivity.class), "", "");
        signIn.findViewById(R.id.buttonLogin).performClick();
        // With both fields empty, the required-field error is read from the password field.
        assertEquals("This field is required", ((EditText) signIn.findViewById(R.id.editPassword)).getError().toString());
        type(signIn, "reader@", "secret").findViewById(R.id.buttonLogin).performClick();
        assertEquals("Invalid email address", ((EditText) signIn.findViewById(R.id.editEmail)).getError().toString());
        type(signIn, "nobody@notes.test");
        assertEquals("Please Enter Correct Username and Password", toast(signIn, R.id.buttonLogin));
        // From here requests go to a path that yields SERVER_ERROR, meaning a null result; the
        // next @Before restores URL.
        AppConstants.URL = base.replace("cssfreenotes", "down");
        assertEquals(AppConstants.SERVER_ERROR, toast(signIn, R.id.buttonLogin));
        start(Heading2Activity.class, "heading", "CSS");
        // The heading screens hit the same path; the test waits for their dialogs to close and
        // checks that the failed Heading3Activity started nothing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Activity failed = start(Heading3Activity.class, "heading2", "CSS");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(failed).peekNextStartedActivity());
        assertEquals(AppConstants.PASSWORD_MISMATCH, toast(type(start(SignUpActivity.class), "a@notes.test", "pw", "px"), R.id.buttonSignUp));
        // Clearing the active network makes Network.haveNetworkConnection false for the rest of
        // this test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(AppConstants.NO_INTERNET, toast(signIn, R.id.buttonLogin));
        ShadowToast.reset();
        start(Heading2Activity.class, "heading", "CSS");
        // Heading2Activity shows the no-connection toast while it is being set up.
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headingOneListsTheNotesAndItsMenuOpensAboutUsAndSignsOut() throws Exception {
        // Stores an id so the later sign-out has something to remove.
        AppPreferences.saveSharedPrefValue(context, "id", "1");
        NotesMainActivity activity = start(NotesMainActivity.class);
        clickRow(activity, 1, "Box model", Heading2Activity.class, "parent", "CSS", "heading", "Box model");
        // The shared list holds the three top-level rows the server returned.
        assertEquals(3, AppConstants.allBooks.size());
        shadowOf(activity).clickMenuItem(NotesMainActivity.MENU_ABOUT_US);
        Activity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, opened(activity, AboutUsActivity.class)).setup().get();
        assertEquals(context.getString(R.string.about_us), ((TextView) aboutUs.findViewById(R.id.textViewDetail)).getText().toString());
        shadowOf(activity).clickMenuItem(NotesMainActivity.MENU_SIGN_OUT);
        opened(activity, SignInActivity.class);
        // Sign-out must clear the id, which then reads back as an empty string.
        assertEquals("", getSharedPrefValue(context, "id"));
    }

    @Test
    public void headingTwoAndThreeOpenTheNextScreenWithTheirHeadings() throws Exception {
        // Each level passes its headings on: row 1 under Selectors is Pseudo-classes, whose row 0
        // is :hover.
        clickRow(start(Heading2Activity.class, "parent", "CSS", "heading", "Selectors"), 1, "Pseudo-classes",
                Heading3Activity.class, "parent", "CSS", "heading1", "Selectors", "heading2", "Pseudo-classes");
        clickRow(start(Heading3Activity.class, "parent", "CSS", "heading1", "Selectors", "heading2", "Pseudo-classes"), 0, ":hover",
                WebViewActivity.class, "parentHeading", "CSS", "heading1", "Selectors", "heading2", "Pseudo-classes", "heading3", ":hover");
        // A heading2 with no third level opens WebViewActivity directly with an empty heading3 and
        // finishes itself.
        Activity noHeadingThree = start(Heading3Activity.class, "heading1", "Selectors", "heading2", "Class selectors");
        opened(noHeadingThree, WebViewActivity.class, "heading2", "Class selectors", "heading3", "");
        assertTrue(noHeadingThree.isFinishing());
    }

    @Test
    public void theNoteLoadsItsContentAndTheUpArrowClosesIt() throws Exception {
        Activity activity = start(WebViewActivity.class, "heading1", "Selectors", "heading2", "Pseudo-classes", "heading3", ":hover");
        // The WebView is the only child of the content view, since WebViewActivity sets it as the
        // whole layout.
        String url = shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
        // Only ":" needs encoding here, turning ":hover" into "%3Ahover".
        assertEquals(base + "getContent?heading1=Selectors&heading2=Pseudo-classes&heading3=%3Ahover", url);
        assertTrue(fetch(url.substring(base.length())).startsWith("<h1>:hover</h1>"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preferencesSaveReadRemoveAndCacheJson() throws Exception {
        // Nothing is cached yet, so reading the cache throws.
        assertThrows(Exception.class, () -> AppPreferences.getCashe(context));
        AppPreferences.saveSharedPrefValue(context, "id", "7");
        assertEquals("7", getSharedPrefValue(context, "id"));
        // A key never saved reads as an empty string.
        assertEquals("", getSharedPrefValue(context, "other"));
        AppPreferences.removeFromSharedPreferences(context);
        assertEquals("", getSharedPrefValue(context, "id"));
        JSONObject json = new JSONObject().put("heading1", "Selectors");
        AppPreferences.casheJson(context, json);
        // The cached object must come back with the same JSON text.
        assertEquals(json.toString(), AppPreferences.getCashe(context).toString());
    }
}
