/*
 * Drives the sign-in screens end to end under Robolectric. Each test builds a real activity, fills
 * or clicks its views, then waits for the asynchronous outcome and reads it from the stored
 * settings, toasts, dialogs or the activity's result code. Accounts are created beforehand through
 * get against the server the app talks to. The network is cut or restricted by swapping the
 * JVM-wide ProxySelector, which each such test restores in a finally block. Third-party sign-in is
 * simulated by answering the provider request that the Google or Facebook screen starts, using a
 * token built by idToken.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.model.UserModel;
import com.jalderia.dictionary.android.model.events.StickyBookmarkUpdate;
import com.jalderia.dictionary.android.ui.activity.UserRegistrationActivity;
import com.jalderia.dictionary.android.ui.activity.auth.FacebookLoginActivity;
import com.jalderia.dictionary.android.ui.activity.auth.GoogleSignInActivity;
import com.jalderia.dictionary.android.ui.activity.auth.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public class AuthTest extends AppTest {

    /**
     * Holds the last LoginActivity built by login or signIn, kept as a field so the lambdas passed
     * to waitFor can read it after the helper returns.
     */
    private LoginActivity login;

    private void login(String email, String password) {
        // Each call builds a fresh activity, so a second login in the same test does not reuse the
        // first screen's state.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
    }

    /** An ID token as the identity provider issues it: its claims name the account. */
    static String idToken(String uid, String email, String name) {
        // Values are spliced in without JSON escaping, so they must not contain quotes or
        // backslashes; for uid g-7 the claims start with {"sub":"g-7".
        String claims = "{\"sub\":\"" + uid + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // The token has three dot-separated segments: a fixed first segment, the claims in
        // URL-safe Base64 without line breaks, and an empty last segment, so it carries no
        // signature.
        return "eyJhbGciOiJub25lIn0." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + ".";
    }

    @Test
    public void loginStoresTheUserSendsThePushTokenAndStartsTheSync() throws Exception {
        get("/api/register?source=api&username=budi@example.org&password=rahasia&name=Budi");
        // This uses the account registered just above, so the server accepts the login.
        login("budi@example.org", "rahasia");
        // The login screen finishes only after the server has answered, so the checks below see
        // the stored user.
        waitFor(() -> login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SettingData settings = settings();
        assertEquals("budi@example.org", settings.email);
        assertEquals("Budi", settings.full_name);
        // A sticky event stays on the bus until it is removed, so finding one here shows that the
        // login started the sync.
        assertNotNull(EventBus.getDefault().getStickyEvent(StickyBookmarkUpdate.class));
        // The server exposes the push token it received for a user as a system property keyed by
        // that user's id, so a match with this device's token shows the token was sent.
        waitFor(() -> FirebaseInstanceId.getInstance().getToken().equals(System.getProperty("stubserver.push_token." + settings.user_id)));
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndAFailedRequestTheNetworkError() {
        // No account exists for this address, so the server refuses and its own message is
        // toasted.
        login("nobody@example.org", "x");
        waitFor(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is stored on refusal: user_id 0 means signed out.
        assertEquals(0, settings().user_id);

        // No network: every connection is refused
        ProxySelector direct = ProxySelector.getDefault();
        // Routes every connection through a proxy at that local address, so the request fails at
        // the network level instead of getting a server reply.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 9)));
        try {
            login("nobody@example.org", "x");
            // The failed request shows the app's generic network string, not a server message.
            waitFor(() -> login.getString(R.string.msg_network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The default selector is JVM-wide, so it is put back even when the wait fails;
            // otherwise later tests would run without a network.
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void forgotPasswordSendsTheEnteredAddressAndShowsTheReply() throws Exception {
        get("/api/register?source=api&username=lupa@example.org&password=a&name=Lupa");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.link_forgot).performClick();
        MaterialDialog input = latestDialog();
        input.getInputEditText().setText("lupa@example.org");
        press(input, DialogAction.POSITIVE);
        waitFor(() -> shownDialog("A new password has been sent to lupa@example.org") != null);
    }

    @Test
    public void registrationListsEveryMissingFieldThenRegistersAValidForm() throws Exception {
        UserRegistrationActivity form = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        // Submitting the empty form shows one dialog that names each missing field, and it also
        // flags the e-mail field itself.
        form.findViewById(R.id.button_signup).performClick();
        String missing = latestDialog().getContentView().getText().toString();
        assertTrue(missing, missing.contains("E-mail is required") && missing.contains("Password is required"));
        assertEquals("Required field", ((EditText) form.findViewById(R.id.editText_username)).getError().toString());

        ((EditText) form.findViewById(R.id.editText_username)).setText("dewi@example.org");
        ((EditText) form.findViewById(R.id.editText_password)).setText("kopi=manis&susu");
        ((EditText) form.findViewById(R.id.editText_password_conf)).setText("kunci2");
        // The confirmation differs from the password, so this submit is rejected before any
        // request is sent.
        form.findViewById(R.id.button_signup).performClick();
        assertTrue(latestDialog().getContentView().getText().toString().contains("Password confirmation does not match"));

        ((EditText) form.findViewById(R.id.editText_password_conf)).setText("kopi=manis&susu");
        ((EditText) form.findViewById(R.id.editText_name)).setText("Dewi");
        // The password travels encrypted: plain http is refused
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector refused = ProxySelector.of(new InetSocketAddress("127.0.0.1", 9));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Plain http URIs get the refusing proxy and all others get the saved default, so
                // registration succeeds only over another scheme such as https.
                return (uri.getScheme().equals("http") ? refused : direct).select(uri);
            }

            // ProxySelector requires this method; a failure surfaces through the app's own request
            // instead.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            form.findViewById(R.id.button_signup).performClick();
            // The form finishes once the server has accepted the registration.
            waitFor(form::isFinishing);
        } finally {
            ProxySelector.setDefault(direct);
        }
        assertEquals("dewi@example.org", settings().email);
        // The password contains = and &. Logging in with them percent-encoded (%3D, %26) and
        // getting status 0 shows they were stored whole, not cut at either character.
        assertTrue(get("/api/login?email=dewi@example.org&password=kopi%3Dmanis%26susu").contains("\"status\":0"));

        // A second form for the same e-mail: the server refuses the duplicate and its message is
        // toasted.
        UserRegistrationActivity again = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.editText_username)).setText("dewi@example.org");
        ((EditText) again.findViewById(R.id.editText_password)).setText("k");
        ((EditText) again.findViewById(R.id.editText_password_conf)).setText("k");
        again.findViewById(R.id.button_signup).performClick();
        waitFor(() -> "dewi@example.org is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The sign-in screen started from LoginActivity, answered by the host with the given result. */
    private Intent signIn(int button, Class<? extends Activity> screen, int resultCode, Intent answer) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        // This is the intent LoginActivity started for the sign-in screen; it is reused below as
        // the request being answered.
        Intent started = shadowOf(login).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        // The sign-in screen starts its own provider request for a result. Answering it with
        // resultCode and answer is how the test gives the provider's reply.
        ShadowActivity.IntentForResult providerRequest = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(providerRequest.intent, resultCode, answer);
        waitFor(activity::isFinishing);
        // Only a successful screen result is relayed to LoginActivity, as the framework would
        // return it to the activity that started the screen; a cancelled one never reaches it.
        if (shadowOf(activity).getResultCode() == Activity.RESULT_OK) {
            shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        }
        // This is null when the screen finished without setting a result intent, as in the
        // cancelled case.
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void googleSignInRegistersTheAccountAsGooglePlus() {
        // Both extras carry the account id g-7, once plain and once as the token's sub claim.
        Intent result = signIn(R.id.fab_google_login, GoogleSignInActivity.class, Activity.RESULT_OK,
                new Intent().putExtra("id", "g-7").putExtra("idToken", idToken("g-7", "rina@example.org", "Rina")));
        // The screen returns the user built from the token's claims, so its name is Rina.
        assertEquals("Rina", ((UserModel) result.getParcelableExtra("user")).name);
        // LoginActivity closes only after it has registered the account with the server.
        waitFor(() -> login.isFinishing());
        assertEquals("rina@example.org", settings().email);
    }

    @Test
    public void aFailedGoogleSignInClosesWithNoUser() {
        // A cancelled provider answer with no data: the screen closes with no result intent and
        // nothing is stored.
        Intent result = signIn(R.id.fab_google_login, GoogleSignInActivity.class, Activity.RESULT_CANCELED, null);
        assertEquals(null, result);
        assertEquals(0, settings().user_id);
    }

    @Test
    public void facebookSignInRegistersTheAccountAsFacebook() {
        // Facebook's answer carries only the token extra; the name and e-mail come from its
        // claims.
        signIn(R.id.fab_facebook_login, FacebookLoginActivity.class, Activity.RESULT_OK,
                new Intent().putExtra("token", idToken("fb-9", "tono@example.org", "Tono")));
        waitFor(() -> login.isFinishing());
        assertEquals("tono@example.org", settings().email);
        assertEquals("Tono", settings().full_name);
    }

    @Test
    public void aFacebookErrorToastsAndCloses() {
        // The result is RESULT_OK but has no token extra, so the screen toasts the failure instead
        // of registering anyone.
        signIn(R.id.fab_facebook_login, FacebookLoginActivity.class, Activity.RESULT_OK, new Intent());
        assertEquals("Facebook connection failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, settings().user_id);
    }
}
